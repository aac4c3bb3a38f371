/*
 * Drives a multi-layout news list in which getItemViewType maps each NewsInfoBean's itype to one
 * of eight view type ids. getView then inflates the matching holder, or takes it back from a
 * recycled row's tag, and binds title, source, thumbnails and a news-type icon. Two pairs of ids
 * share a layout and holder: text-only with link, and single-thumb with collection-picture. Every
 * row loads images through one ImageLoader with shared display options that cache in memory and on
 * disk. The type icon follows NewsApplication.isNightMode at bind time.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.NewsInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NewsListAdapter2 extends BaseAdapter {


    /**
     * These are the view type ids returned by getItemViewType. They must stay within 0..7 because
     * getViewTypeCount reports 8 and the list requires every id to be below that count.
     */
    private final static int ITYPE_TO_TYPEID_RIGHT_THUMB = 5;
    private final static int ITYPE_TO_TYPEID_SINGLE_THUMB = 1;
    private final static int ITYPE_TO_TYPEID_MULTI_THUMB = 2;
    private final static int ITYPE_TO_TYPEID_COLLECTPIC_ITEM = 3;
    private final static int ITYPE_TO_TYPEID_TEXT_ONLY = 0;
    private final static int ITYPE_TO_TYPEID_LEFT_THUMB = 6;
    private final static int ITYPE_TO_TYPEID_TEXT_MIDDLE = 7;
    private final static int ITYPE_TO_TYPEID_LINK_ITEM = 4;
    private LayoutInflater inflater;

    /**
     * The caller's list is held by reference, and a null list yields zero rows, so no getView call
     * reaches it.
     */
    private ArrayList<NewsInfoBean> newsList;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public NewsListAdapter2(Context context, ArrayList<NewsInfoBean> newsList) {
        super();
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(context);
        this.newsList = newsList;
        // Built once and shared by every row. The default news image covers loading, failure and a
        // null or empty URL, which the multi-thumb branch relies on to clear unused slots.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.news_default_image)
                .showImageOnFail(R.drawable.news_default_image)
                .showImageOnLoading(R.drawable.news_default_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .decodingOptions(createDecodeOptions())
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Decoding in RGB_565 halves memory compared with ARGB_8888, so a 300×200 thumbnail needs
     * 120,000 bytes instead of 240,000.
     */
    private BitmapFactory.Options createDecodeOptions(){
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
        return decodeOptions;
    }

    /**
     * newsType 1 and unknown values hide the icon. 2 shows video, 3 shows gallery and 9 shows
     * subject, each using its "_on" drawable while isNightMode is set. A null view is ignored.
     */
    private void setNewsTypeIcon(int newsType, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Clears any background left by an earlier bind of a recycled row.
        imageView.setBackgroundResource(0);
        if (newsType == 1) {
            // Resource 0 removes the drawable as well as hiding the view.
            imageView.setImageResource(0);
            imageView.setVisibility(View.GONE);
        } else if (newsType == 2) {
            // Night mode is read on each call, so rebinding a row after the flag changes switches
            // the drawable.
            if (NewsApplication.isNightMode) {
                imageView.setImageResource(R.drawable.video_on);
            } else {
                imageView.setImageResource(R.drawable.video);
            }
            imageView.setVisibility(View.VISIBLE);
        } else if (newsType == 3) {
            if (NewsApplication.isNightMode) {
                imageView.setImageResource(R.drawable.gallery_on);
            } else {
                imageView.setImageResource(R.drawable.gallery);
            }
            imageView.setVisibility(View.VISIBLE);
        } else if(newsType == 9){
            if (NewsApplication.isNightMode) {
                imageView.setImageResource(R.drawable.news_subject_on);
            } else {
                imageView.setImageResource(R.drawable.news_subject);
            }
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setBackgroundResource(0);
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null only when the list itself is null; an index outside the list throws from
     * ArrayList.get.
     */
    public NewsInfoBean getNewsInfo(int index) {
        return newsList != null ? newsList.get(index) : null;
    }

    @Override
    public int getCount() {
        return newsList != null ? newsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getNewsInfo(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This must cover every id getItemViewType can return; the ids run 0..7, hence 8.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, itype 5 maps to LINK_ITEM (4), itype 6 to RIGHT_THUMB (5) and itype 8 to
        // TEXT_MIDDLE (7). itype 0 or any value above 8 falls back to TEXT_ONLY (0).
        NewsInfoBean news = newsList.get(position);
        int itype = news.getItype();
        return itype == 1 ? ITYPE_TO_TYPEID_TEXT_ONLY :
                itype == 2 ? ITYPE_TO_TYPEID_SINGLE_THUMB :
                itype == 3 ? ITYPE_TO_TYPEID_MULTI_THUMB :
                itype == 4 ? ITYPE_TO_TYPEID_COLLECTPIC_ITEM :
                itype == 5 ? ITYPE_TO_TYPEID_LINK_ITEM :
                itype == 6 ? ITYPE_TO_TYPEID_RIGHT_THUMB :
                itype == 7 ? ITYPE_TO_TYPEID_LEFT_THUMB :
                itype == 8 ? ITYPE_TO_TYPEID_TEXT_MIDDLE : ITYPE_TO_TYPEID_TEXT_ONLY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type decides which holder variable gets filled and which bind branch runs, and only
        // the holder for this type is non-null afterwards.
        int type = getItemViewType(position);
        TextOnlyHolder textOnlyHolder = null;
        SingleThumbHolder singleThumbHolder = null;
        MultiImageHolder multiImageHolder = null;
        LeftThumbHolder leftThumbHolder = null;
        RightThumbHolder rightThumbHolder = null;
        TextContentHolder textContentHolder = null;
        NewsInfoBean item = getNewsInfo(position);
        // There is no view to reuse, so this inflates the type's layout, looks up its child views
        // once and keeps them in a new holder set as the tag.
        if (convertView == null) {
            switch (type) {
                case ITYPE_TO_TYPEID_TEXT_ONLY:
                // LINK_ITEM falls through to the text-only layout, so link rows look like text
                // rows.
                case ITYPE_TO_TYPEID_LINK_ITEM:
                    textOnlyHolder = new TextOnlyHolder();
                    convertView = inflater.inflate(R.layout.list_text_only, parent, false);
                    textOnlyHolder.title = (TextView) convertView.findViewById(R.id.list_body_title);
                    textOnlyHolder.source = (TextView) convertView.findViewById(R.id.list_body_afterword);
                    textOnlyHolder.typeIcon = (ImageView) convertView.findViewById(R.id.list_body_bottom_p);
                    convertView.setTag(textOnlyHolder);
                    break;
                case ITYPE_TO_TYPEID_SINGLE_THUMB:
                // Collection-picture rows share the single-thumb layout and holder.
                case ITYPE_TO_TYPEID_COLLECTPIC_ITEM:
                    singleThumbHolder = new SingleThumbHolder();
                    convertView = inflater.inflate(R.layout.list_single_thumb, parent, false);
                    singleThumbHolder.title = (TextView) convertView.findViewById(R.id.list_body_title);
                    singleThumbHolder.source = (TextView) convertView.findViewById(R.id.list_body_afterword);
                    singleThumbHolder.thumb = (ImageView) convertView.findViewById(R.id.singleThumb);
                    singleThumbHolder.typeIcon = (ImageView) convertView.findViewById(R.id.list_body_bottom_p);
                    convertView.setTag(singleThumbHolder);
                    break;

                case ITYPE_TO_TYPEID_MULTI_THUMB:
                    multiImageHolder = new MultiImageHolder();
                    convertView = inflater.inflate(R.layout.list_multi_thumb, parent, false);
                    multiImageHolder.image1 = (ImageView) convertView.findViewById(R.id.singleThumb);
                    multiImageHolder.image2 = (ImageView) convertView.findViewById(R.id.gapAndThumb1);
                    multiImageHolder.image3 = (ImageView) convertView.findViewById(R.id.gapAndThumb2);
                    multiImageHolder.title = (TextView) convertView.findViewById(R.id.list_body_title);
                    multiImageHolder.source = (TextView) convertView.findViewById(R.id.list_body_afterword);
                    multiImageHolder.typeIcon = (ImageView) convertView.findViewById(R.id.list_body_bottom_p);
                    convertView.setTag(multiImageHolder);
                    break;

                case ITYPE_TO_TYPEID_RIGHT_THUMB:
                    rightThumbHolder = new RightThumbHolder();
                    convertView = inflater.inflate(R.layout.list_right_thumb, parent, false);
                    rightThumbHolder.title = (TextView) convertView.findViewById(R.id.list_body_title);
                    rightThumbHolder.thumb = (ImageView) convertView.findViewById(R.id.rightThumb);
                    rightThumbHolder.typeIcon = (ImageView) convertView.findViewById(R.id.list_body_bottom_p);
                    rightThumbHolder.source = (TextView) convertView.findViewById(R.id.list_body_afterword);
                    convertView.setTag(rightThumbHolder);
                    break;
                case ITYPE_TO_TYPEID_LEFT_THUMB:
                    leftThumbHolder = new LeftThumbHolder();
                    convertView = inflater.inflate(R.layout.list_left_thumb, parent, false);
                    leftThumbHolder.title = (TextView) convertView.findViewById(R.id.list_body_title);
                    leftThumbHolder.thumb = (ImageView) convertView.findViewById(R.id.rightThumb);
                    leftThumbHolder.typeIcon = (ImageView) convertView.findViewById(R.id.list_body_bottom_p);
                    leftThumbHolder.source = (TextView) convertView.findViewById(R.id.list_body_afterword);
                    convertView.setTag(leftThumbHolder);
                    break;

                case ITYPE_TO_TYPEID_TEXT_MIDDLE:
                    textContentHolder = new TextContentHolder();
                    // Text-with-content rows add a content TextView that the bind step shows or
                    // hides per item.
                    convertView = inflater.inflate(R.layout.list_text_content, parent, false);
                    textContentHolder.title = (TextView) convertView.findViewById(R.id.list_body_title);
                    textContentHolder.content = (TextView) convertView.findViewById(R.id.list_body_content);
                    textContentHolder.title = (TextView) convertView.findViewById(R.id.list_body_title);
                    textContentHolder.typeIcon = (ImageView) convertView.findViewById(R.id.list_body_bottom_p);
                    textContentHolder.source = (TextView) convertView.findViewById(R.id.list_body_afterword);
                    convertView.setTag(textContentHolder);
                    break;

                // Not reached, because getItemViewType only returns the eight ids handled above.
                default:
                    break;
            }
        } else {
            // For a recycled view, the list hands back only rows of the same view type, so the tag
            // is the holder this type created and the cast matches.
            switch (type) {
                case ITYPE_TO_TYPEID_TEXT_ONLY:
                case ITYPE_TO_TYPEID_LINK_ITEM:
                    textOnlyHolder = (TextOnlyHolder) convertView.getTag();
                    break;
                case ITYPE_TO_TYPEID_SINGLE_THUMB:
                case ITYPE_TO_TYPEID_COLLECTPIC_ITEM:
                    singleThumbHolder = (SingleThumbHolder) convertView.getTag();
                    break;
                case ITYPE_TO_TYPEID_MULTI_THUMB:
                    multiImageHolder = (MultiImageHolder) convertView.getTag();
                    break;
                case ITYPE_TO_TYPEID_RIGHT_THUMB:
                    rightThumbHolder = (RightThumbHolder) convertView.getTag();
                    break;

                case ITYPE_TO_TYPEID_LEFT_THUMB:
                    leftThumbHolder = (LeftThumbHolder) convertView.getTag();
                    break;

                case ITYPE_TO_TYPEID_TEXT_MIDDLE:
                    textContentHolder = (TextContentHolder) convertView.getTag();
                    break;

                default:
                    break;
            }
        }

        // The bind step runs for fresh and recycled rows alike, so each shown value must be set
        // here rather than at inflation.
        switch (type) {
            case ITYPE_TO_TYPEID_TEXT_ONLY:
            case ITYPE_TO_TYPEID_LINK_ITEM:
                textOnlyHolder.title.setText(item.getTitle());
                textOnlyHolder.source.setText(item.getSource());
                // Link rows reach here too and get the same icon logic from news_type, whatever
                // their itype.
                setNewsTypeIcon(item.getNews_type(), textOnlyHolder.typeIcon);
                break;
            case ITYPE_TO_TYPEID_SINGLE_THUMB:
            case ITYPE_TO_TYPEID_COLLECTPIC_ITEM:
                singleThumbHolder.title.setText(item.getTitle());
                singleThumbHolder.source.setText(item.getSource());
                // This requires at least one entry in thumbs, and only the first URL is shown for
                // single-thumb and collection-picture rows.
                imageLoader.displayImage(item.thumbs[0], singleThumbHolder.thumb, displayOptions);
                setNewsTypeIcon(item.getNews_type(), singleThumbHolder.typeIcon);
                break;

            case ITYPE_TO_TYPEID_MULTI_THUMB:
                multiImageHolder.title.setText(item.getTitle());
                multiImageHolder.source.setText(item.getSource());
                // Only three image views exist, so thumbs may hold at most three URLs. With fewer,
                // the remaining views show the default image.
                int length = item.thumbs.length;
                // With two URLs, image1 and image2 load them and image3 gets a null URI, which
                // showImageForEmptyUri turns into the default image.
                ImageView[] multiImageViews = new ImageView[]{multiImageHolder.image1, multiImageHolder.image2, multiImageHolder.image3};
                for (int i = 0; i < length; i++) {
                    imageLoader.displayImage(item.thumbs[i], multiImageViews[i], displayOptions);
                }
                // Without this loop a recycled row would keep a third picture from the item it
                // showed before.
                for (int i = length; i < multiImageViews.length; i++) {
                    imageLoader.displayImage(null, multiImageViews[i], displayOptions);
                }
                setNewsTypeIcon(item.getNews_type(), multiImageHolder.typeIcon);
                break;
            case ITYPE_TO_TYPEID_RIGHT_THUMB:
                rightThumbHolder.title.setText(item.getTitle());
                rightThumbHolder.source.setText(item.getSource());
                // Right- and left-thumb rows also take only thumbs[0] and need at least one entry.
                imageLoader.displayImage(item.thumbs[0], rightThumbHolder.thumb, displayOptions);
                setNewsTypeIcon(item.getNews_type(), rightThumbHolder.typeIcon);
                break;

            case ITYPE_TO_TYPEID_LEFT_THUMB:
                leftThumbHolder.title.setText(item.getTitle());
                leftThumbHolder.source.setText(item.getSource());
                imageLoader.displayImage(item.thumbs[0], leftThumbHolder.thumb, displayOptions);
                setNewsTypeIcon(item.getNews_type(), leftThumbHolder.typeIcon);
                break;

            case ITYPE_TO_TYPEID_TEXT_MIDDLE:
                textContentHolder.title.setText(item.getTitle());
                // TextUtils.isEmpty treats null and "" alike, and both hide the content line.
                if (TextUtils.isEmpty(item.getContent())) {
                    textContentHolder.content.setVisibility(View.GONE);
                } else {
                    // Visibility is set back explicitly because a recycled row may have been
                    // hidden by an earlier item with no content.
                    textContentHolder.content.setVisibility(View.VISIBLE);
                    textContentHolder.content.setText(item.getContent());
                }
                textContentHolder.source.setText(item.getSource());
                setNewsTypeIcon(item.getNews_type(), textContentHolder.typeIcon);
                break;

            default:
                break;
        }
        return convertView;
    }
}
