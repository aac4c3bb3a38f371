/*
 * Binds a list of NewsInfoBean items to list rows, picking one of four row layouts from each
 * item's itype: a date header, text only, one image or three images. getItemViewType maps itype to
 * a view type. getView inflates the matching layout once and caches its child views in a
 * NewsItemHolder2 stored as the row's tag. Each bind of a news row then rewrites its text, day or
 * night colors and thumbnails. The list is held by reference and shared with callers, and
 * setNewsList and increaseCommentCount refresh the rows through notifyDataSetChanged.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.util.DateUtils;
import com.fennelin.news.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 新闻列表适配器
 */
public class NewsListAdapter extends BaseAdapter {
	/**
	 * View-type ids returned by getItemViewType. Only 0 to 3 are produced, and getViewTypeCount
	 * returns 4, so every produced id stays below it, as ListView requires for recycling.
	 */
	private final int TYPE_DATE = 0;
    private final int TYPE_TEXT = 1;
    private final int TYPE_SINGLE_IMAGE = 2;
    private final int TYPE_TRIPLE_IMAGE = 3;
    private final int TYPE_OTHER = 4;

	/**
	 * Process-wide ImageLoader singleton, fetched once in the constructor.
	 */
	private ImageLoader imageLoader;

	/**
	 * Read only when a row is first inflated, so setShowMoreButton affects rows inflated
	 * afterwards, not recycled rows already built.
	 */
	private boolean showMoreButton;
	private LayoutInflater inflater;
	private Context context;

	/**
	 * Options passed to every thumbnail load; refreshImageOptions replaces them, and binds that
	 * follow use the new options.
	 */
	private DisplayImageOptions imageOptions;

	/**
	 * Held by reference: setNewsList stores the caller's list, and increaseCommentCount changes
	 * its beans in place. It is null until setNewsList, and getCount reports 0 then, so ListView
	 * makes no calls to getView or getItemViewType, which index it directly.
	 */
	public ArrayList<NewsInfoBean> newsList;

    public NewsListAdapter(Context context) {
    	imageLoader = ImageLoader.getInstance();
        showMoreButton = true;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Builds the options before any bind, so loadThumbs never sees them null.
        refreshImageOptions();
    }

    /**
     * Turns the server's <em> markers into colored font tags for Html.fromHtml, using a darker
     * blue at night. Example in day mode: a<em>b</em>c becomes a<font color= '#199BF3'>b</font>c.
     */
    private String highlightKeyword(String title, boolean night) {
        if (title.contains("<em>")) {
            if (night) {
                title = title.replaceAll("<em>", "<font color= '#2878AD'>");
            } else {
                title = title.replaceAll("<em>", "<font color= '#199BF3'>");
            }
            return title.replaceAll("</em>", "</font>");
        }
        return "";
    }

    /**
     * Loads thumbnails by raw itype: 2 fills avatarView from thumbs[0], and 3 fills avatarView,
     * iconView and badgeView from thumbs[0] to thumbs[2]. Any other value loads nothing, and
     * callers must supply at least as many URLs as the type uses.
     */
    private void loadThumbs(int type, NewsItemHolder2 holder, String[] thumbs) {
        switch (type) {
            case TYPE_SINGLE_IMAGE:
            	imageLoader.displayImage(thumbs[0],holder.avatarView,imageOptions);
               break;
            case TYPE_TRIPLE_IMAGE:
            	imageLoader.displayImage(thumbs[0],holder.avatarView,imageOptions);
            	imageLoader.displayImage(thumbs[1],holder.iconView,imageOptions);
             	imageLoader.displayImage(thumbs[2],holder.badgeView,imageOptions);
               break;
            default:
               break;
        }
    }

    /**
     * Indexes newsList directly; valid positions are 0 to getCount()-1.
     */
    public NewsInfoBean getNewsInfo(int position) {
        return newsList.get(position);
    }

    /**
     * Rebuilds imageOptions from the factory; rows already on screen keep their images until they
     * are bound again.
     */
    public void refreshImageOptions() {
        imageOptions = ImageOptionsFactory.listImageOptions();
    }


    /**
     * Stores the list and triggers a full rebind through notifyDataSetChanged.
     */
    public void setNewsList(ArrayList<NewsInfoBean> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
        Log.i("tt", "news content change");
    }

    /**
     * Only flips the flag and does not call notifyDataSetChanged; see showMoreButton for which
     * rows it reaches.
     */
    public void setShowMoreButton(boolean b) {
        this.showMoreButton = b;
    }

    /**
     * Adds one to the stored comment_num of the bean at position, so 5 becomes 6, then refreshes
     * so the count view shows it. An out-of-range position changes nothing but still triggers the
     * refresh.
     */
    public void increaseCommentCount(int position) {
        if(( position >= 0) && (position < getCount())) {
            NewsInfoBean newsInfo = newsList.get(position);
            int countAtPosition = newsInfo.getComment_num();
            newsInfo.setComment_num(countAtPosition+1);
        }
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return getNewsInfo(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 // The view type picks which layout to inflate. ListView only hands back a convertView
		 // built for the same type, so the cached holder matches the layout.
		 int type = getItemViewType(position);
		NewsItemHolder2 holder = null;

        // First use of this row view: inflate the layout for its type and look up its child views
        // once, keeping them in the holder stored as the view's tag.
        if (null == convertView) {
            holder = new NewsItemHolder2();
            
            // Date headers reuse tagView and countView for the month and day labels and set none
            // of the news fields.
            if (type == TYPE_DATE) {
            	convertView = inflater.inflate(R.layout.item_date, parent, false);
            	holder.tagView = (TextView) convertView.findViewById(R.id.date_item_month);
            	holder.countView = (TextView) convertView.findViewById(R.id.date_item_day);
            } else {
                // Per-type views come first: the text layout has only a bottom divider, the
                // one-image layout adds one image and the image divider, and the three-image
                // layout adds three images and a header layout. Fields a layout lacks stay null,
                // which is why later binds check the type before touching them.
                switch (type) {
                case TYPE_TEXT:
                    convertView = inflater.inflate(R.layout.item_text_list, parent,
                                    false);
                    holder.bottomDivider =  convertView.findViewById(R.id.news_item_bottom_divider);
                    break;
                case TYPE_SINGLE_IMAGE:
                    convertView = inflater.inflate(R.layout.item_simple_list,
                                    parent, false);
                    holder.avatarView = (ImageView)convertView
                                    .findViewById(R.id.news_item_image);
                    holder.dividerView = convertView.findViewById(R.id.news_item_bottom_img_divider);
                    holder.bottomDivider =  convertView.findViewById(R.id.news_item_bottom_divider);
                    break;
                case TYPE_TRIPLE_IMAGE:
                    convertView = inflater.inflate(R.layout.item_group_list,
                                    parent, false);
                    holder.avatarView = (ImageView)convertView
                                    .findViewById(R.id.news_item_image);
                    holder.iconView = (ImageView)convertView
                                    .findViewById(R.id.news_item_image2);
                    holder.badgeView = (ImageView)convertView
                                    .findViewById(R.id.news_item_image3);
                    holder.dividerView = convertView.findViewById(R.id.news_item_bottom_img_divider);
                    holder.contentLayout = (LinearLayout)convertView
                                    .findViewById(R.id.news_item_image_layout);
                    holder.bottomDivider =  convertView.findViewById(R.id.news_item_bottom_divider);
                    break;
                default:

                    break;
                }
                // Views common to every news layout; the footer, title, source, time and comment
                // count are written on each bind.
                holder.footerLayout = (LinearLayout)convertView
                                .findViewById(R.id.news_item_footer_layout);
                holder.titleView = (TextView)convertView
                                .findViewById(R.id.news_item_title);
                holder.thumbView = (ImageView)convertView
                                .findViewById(R.id.news_item_thumb);
                // Hidden once at inflation and never shown again by this adapter.
                holder.thumbView.setVisibility(View.GONE);
                holder.sourceView = (TextView)convertView
                                .findViewById(R.id.news_item_source);
                holder.timeView = (TextView)convertView
                                .findViewById(R.id.news_item_time);
                holder.previewView = (ImageView)convertView
                                .findViewById(R.id.news_item_preview);
                holder.commentCountView = (TextView)convertView
                                .findViewById(R.id.news_item_comment_count);
                holder.subtitleView = (TextView)convertView
                                .findViewById(R.id.news_item_subtitle);
                holder.photoView = (ImageView)convertView
                		.findViewById(R.id.news_item_photo);
                holder.moreButton = (ImageButton) convertView
                        .findViewById(R.id.news_item_more_button);
                if (!showMoreButton) {
                    // INVISIBLE rather than GONE, so the row keeps the button's space.
                    holder.moreButton.setVisibility(View.INVISIBLE);
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (NewsItemHolder2)convertView.getTag();
        }

        // Binding branches on the raw itype: 0 is a date header, and any other value is bound as a
        // news row.
        if (newsList.get(position).getItype() != TYPE_DATE) {
       	 	holder.commentCountView.setText(String.valueOf(newsList.get(position).getComment_num()));
    		// The title passes through highlightKeyword and Html.fromHtml, so search matches show
    		// in the current mode's highlight color.
    		holder.titleView.setText(Html.fromHtml(highlightKeyword(newsList.get(position).getTitle(), NewsApplication.isNightMode)));
    		holder.sourceView.setText(newsList.get(position).getSource());
    		holder.timeView.setText(com.fennelin.news.util.DateUtils
                    .formatSmartTime(newsList.get(position).getTime()));
    		
    		// 日夜颜色适配
    		if (NewsApplication.isNightMode) {
                // isNightMode selects the _night resources. All colors are reapplied on every
                // bind, since a recycled row may still carry the other mode's colors.
                holder.footerLayout.setBackgroundDrawable(context.getResources()
                                .getDrawable(R.drawable.btn_news_share_night));
                holder.timeView.setTextColor(context.getResources()
                                .getColor(R.color.news_item_time_night));
                holder.sourceView.setTextColor(context.getResources()
                                .getColor(R.color.news_item_time_night));
                holder.titleView.setTextColor(context.getResources()
                                .getColor(R.color.news_item_title_night));
                holder.commentCountView.setTextColor(context.getResources()
                                .getColor(R.color.news_item_time_night));
                holder.bottomDivider.setBackgroundColor(context.getResources()
                                .getColor(R.color.news_item_divider_night));
            } else {
                holder.footerLayout.setBackgroundDrawable(context.getResources()
                                .getDrawable(R.drawable.btn_news_share));
                holder.timeView.setTextColor(context.getResources()
                                .getColor(R.color.news_item_time));
                holder.sourceView.setTextColor(context.getResources()
                                .getColor(R.color.news_item_time));
                holder.titleView.setTextColor(context.getResources()
                                .getColor(R.color.news_item_title));
                holder.commentCountView.setTextColor(context.getResources()
                                .getColor(R.color.news_item_time));
                holder.bottomDivider.setBackgroundColor(context.getResources()
                                .getColor(R.color.news_item_divider));
            }

            // contentLayout exists only in the three-image layout, so it is colored only for that
            // type.
            if (type == TYPE_TRIPLE_IMAGE) {
                if (NewsApplication.isNightMode) {
                    holder.contentLayout.setBackgroundColor(context
                                    .getResources().getColor(
                                                    R.color.news_item_image_header_night));
                } else {
                    holder.contentLayout.setBackgroundColor(context
                                    .getResources().getColor(
                                                    R.color.news_item_image_header));
                }
            }

            // dividerView exists only in the image layouts; for text rows it is null.
            if (type == TYPE_SINGLE_IMAGE || type == TYPE_TRIPLE_IMAGE) {
                if (NewsApplication.isNightMode) {
                    holder.dividerView.setBackgroundColor(context
                                    .getResources().getColor(
                                                    R.color.news_item_image_divider_night));
                } else {
                    holder.dividerView.setBackgroundColor(context
                                    .getResources().getColor(
                                                    R.color.news_item_image_divider));
                }
            }
            // Sets the more-button icon from the item's expand flag on each bind, since a recycled
            // row may still show the other state.
            holder.moreButton
            .setImageResource(newsList.get(position).isIs_expand() ? R.drawable.btn_news_more_expand
                            : R.drawable.btn_more);

            // Uses the raw itype, not the mapped view type. An itype of 2 or 3 loads thumbnails,
            // while an itype such as 5, which getItemViewType draws as a text row, reaches the
            // default case in loadThumbs and loads nothing.
            if ( newsList.get(position).getItype() > 1) {
                loadThumbs(newsList.get(position).getItype(), holder, newsList.get(position).thumbs);
            }
        } else {
        	// getDayLabels gives the header labels: element 0 goes to the month view and element 1
        	// to the day view.
        	String[] date = DateUtils.getDayLabels(newsList.get(position).getTime());
    		holder.tagView.setText(date[0]);
        	holder.countView.setText(date[1]);
        }
        return convertView;

	}
	
	@Override
	public int getViewTypeCount() {
		// Must stay greater than every id getItemViewType returns, which is at most 3; a new row
		// type needs this count raised with it.
		return 4;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Maps itype 0 to 3 onto the same view type; any other value, such as 7 or -1, is drawn as
		// a text row.
		int item_type ;
        if( newsList.get(position).getItype()==0)
        	item_type= TYPE_DATE;
        else if( newsList.get(position).getItype()==1)
      	  item_type=TYPE_TEXT; 
        else if( newsList.get(position).getItype()==2)
      	  item_type=TYPE_SINGLE_IMAGE;
        else if( newsList.get(position).getItype()==3)
      	  item_type=TYPE_TRIPLE_IMAGE;
        else
        	item_type=TYPE_TEXT;
        return item_type;
	}


}
