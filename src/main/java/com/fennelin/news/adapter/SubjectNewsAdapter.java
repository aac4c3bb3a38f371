/*
 * Renders a subject page that mixes section headers and news entries. setData supplies the entries
 * and the list of section tags. Each SubjectNews maps to one of three view types: a header, a text
 * article or an article with a thumbnail. getView inflates and caches a holder only for a fresh
 * row, then always rebinds text, separator visibility, and day or night colours chosen by
 * NewsApplication.isNightMode. Whether an entry's separator shows depends on the next entry,
 * passed along through the static nextIsSection flag set at the start of getView.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.SpecialSubjectNewsActivity;
import com.fennelin.news.bean.SubjectNews;
import com.fennelin.news.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SubjectNewsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    /**
     * Null until setData is called; getCount then reports zero. getItem, isEnabled and
     * getItemViewType index it directly and expect it to be set.
     */
    private ArrayList<SubjectNews> subjectNews;
    /**
     * Only its size is used, shown as the "/N" total in header rows.
     */
    private ArrayList<String> tags;

    private ImageLoader imageLoader;
    /**
     * Built once from ImageOptionsFactory.styledImageOptions and reused for every thumbnail load.
     */
    private DisplayImageOptions displayOptions;

    /**
     * Static, so every instance of this adapter shares it. getView recomputes it from the next
     * entry before using it, except at the last position, where it keeps its old value. There
     * isLast hides the separator anyway.
     */
    private static boolean nextIsSection;

    public SubjectNewsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageOptionsFactory.styledImageOptions(context);
    }

    /**
     * Replaces both lists by reference and redraws. If tags is null or empty, header rows keep
     * their previous count text.
     */
    public void setData(ArrayList<SubjectNews> newsList, ArrayList<String> sections) {
        this.subjectNews = newsList;
        this.tags = sections;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subjectNews != null ? subjectNews.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return subjectNews.get(position);
    }

    @Override
    public boolean isEnabled(int position) {
        // subjectNewsType 1 marks a section header, and header rows cannot be clicked.
        return subjectNews.get(position).subjectNewsType != 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Three view types: 0 header, 1 text article, 2 thumbnail article. getItemViewType must
        // return only these values.
        return 3;
    }

    @Override
    public int getItemViewType(int pos) {
        SubjectNews news = subjectNews.get(pos);
        // subjectNewsType 1 gives type 0. Type 2 with itype 2 or 3 gives type 2, and any other
        // itype gives 1. Any other subjectNewsType falls back to 0 and is drawn as a header.
        // Example: a type 2 entry with itype 3 becomes a thumbnail row.
        if (news.subjectNewsType == 1)
            return 0;
        else if (news.subjectNewsType == 2) {
            if (news.getItype() == 1)
                return 1;
            else if (news.getItype() == 2)
                return 2;
            else if (3 == news.getItype())
                return 2;
            else
                return 1;
        } else
            return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean isLast = false;

        // Marks the final entry, whose separator is always hidden.
        if ((position) == (subjectNews.size() - 1)) isLast = true;

        // Looks one entry ahead. Example: with entries [header, article, header], position 1 sets
        // nextIsSection to true, so its separator is hidden.
        if (position + 1 < subjectNews.size()) {
            if (subjectNews.get(position + 1).subjectNewsType == 1)
                nextIsSection = true;
            else
                nextIsSection = false;
        }

        // Only the holder that matches itemType gets assigned. The other two stay null and are
        // never touched below.
        SubjectArticleHolder articleHolder = null;
        SubjectThumbHolder thumbHolder = null;
        SubjectHeaderHolder headerHolder = null;

        SubjectNews news = subjectNews.get(position);
        int itemType = getItemViewType(position);

        // Fresh rows inflate their type's layout and cache views in a holder. Recycled rows come
        // from the same type, so their tag casts straight to the matching holder.
        if (convertView == null) {
            switch (itemType) {
                case 0:
                    headerHolder = new SubjectHeaderHolder();
                    convertView = inflater.inflate(R.layout.subject_header_item, null);

                    headerHolder.tagView = (TextView) convertView.findViewById(R.id.tag_name);
                    headerHolder.countView = (TextView) convertView.findViewById(R.id.tag_count);
                    headerHolder.titleView = (TextView) convertView.findViewById(R.id.header_title);
                    headerHolder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
                    headerHolder.rightDivider = convertView.findViewById(R.id.header_divider_right);
                    headerHolder.leftDivider = convertView.findViewById(R.id.header_divider_left);

                    convertView.setTag(headerHolder);

                    break;

                case 1:
                    articleHolder = new SubjectArticleHolder();
                    convertView = inflater.inflate(R.layout.subject_news_article_item, null);

                    articleHolder.thumbView = (ImageView) convertView.findViewById(R.id.news_icon);
                    articleHolder.sourceView = (TextView) convertView.findViewById(R.id.news_source);
                    articleHolder.titleView = (TextView) convertView.findViewById(R.id.news_title);
                    // separatorTop and dividerBottom are both looked up by R.id.divider_bottom, so
                    // they hold the same view. The visibility and colour calls below all act on
                    // that one view.
                    articleHolder.separatorTop = convertView.findViewById(R.id.divider_bottom);
                    articleHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);

                    articleHolder.dividerLeft = convertView.findViewById(R.id.divider_left);
                    articleHolder.dividerRight = convertView.findViewById(R.id.divider_right);
                    articleHolder.dividerBottom = convertView.findViewById(R.id.divider_bottom);

                    // the separator is hidden before a section header and after the last item
                    if (nextIsSection || isLast) {
                        articleHolder.separatorTop.setVisibility(View.GONE);
                    } else {
                        articleHolder.separatorTop.setVisibility(View.VISIBLE);
                    }

                    articleHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);

                    convertView.setTag(articleHolder);

                    break;

                case 2:
                    thumbHolder = new SubjectThumbHolder();
                    convertView = inflater.inflate(R.layout.subject_news_thumb_item, null);

                    thumbHolder.thumbView = (ImageView) convertView.findViewById(R.id.thumb_icon);
                    thumbHolder.iconView = (ImageView) convertView.findViewById(R.id.news_icon);
                    thumbHolder.sourceView = (TextView) convertView.findViewById(R.id.news_source);
                    thumbHolder.titleView = (TextView) convertView.findViewById(R.id.news_title);
                    thumbHolder.separatorTop = convertView.findViewById(R.id.divider_bottom);

                    thumbHolder.dividerLeft = convertView.findViewById(R.id.divider_left);
                    thumbHolder.dividerRight = convertView.findViewById(R.id.divider_right);
                    thumbHolder.dividerBottom = convertView.findViewById(R.id.divider_bottom);

                    // Same visibility rule as article rows. The bind step below applies it again
                    // for fresh and recycled rows alike.
                    if (nextIsSection || isLast) {
                        thumbHolder.separatorTop.setVisibility(View.GONE);
                    } else {
                        thumbHolder.separatorTop.setVisibility(View.VISIBLE);
                    }

                    thumbHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);

                    convertView.setTag(thumbHolder);

                    break;
            }
        } else {
            // No lookups happen here; all binding runs in the switch below.
            switch (itemType) {
                case 0:
                    headerHolder = (SubjectHeaderHolder) convertView.getTag();
                    break;

                case 1:
                    articleHolder = (SubjectArticleHolder) convertView.getTag();
                    break;

                case 2:
                    thumbHolder = (SubjectThumbHolder) convertView.getTag();
                    break;
            }
        }

        // Binding runs for every row, so each branch sets every text, visibility and colour it
        // uses. Otherwise a recycled row would keep values from its previous position.
        switch (itemType) {
            case 0:
                // Shows the number tagIndexMap holds for this entry's tag. If the map itself is
                // null, the previous text stays.
                if (SpecialSubjectNewsActivity.tagIndexMap != null) {
                    headerHolder.tagView.setText("" + String.valueOf(SpecialSubjectNewsActivity.tagIndexMap.get(news.tag)));
                }
                // With three tags the count reads "/3".
                if (tags != null && tags.size() > 0) {
                    headerHolder.countView.setText("/" + tags.size());
                }

                // When isNightMode is true the *_night resources are applied, otherwise the
                // *_day ones.
                if (NewsApplication.isNightMode) {
                    headerHolder.headerLayout.setBackgroundColor(context.getResources().getColor(R.color.red_header_bg_night));
                    headerHolder.rightDivider.setBackgroundColor(context.getResources().getColor(R.color.red_header_divider_night));
                    headerHolder.leftDivider.setBackgroundColor(context.getResources().getColor(R.color.red_header_left_divider_night));
                    headerHolder.tagView.setTextColor(context.getResources().getColor(R.color.red_header_divider_night));
                    headerHolder.countView.setTextColor(context.getResources().getColor(R.color.red_header_night_night));
                    headerHolder.titleView.setTextColor(context.getResources().getColor(R.color.red_header_night_night));
                } else {
                    headerHolder.headerLayout.setBackgroundColor(context.getResources().getColor(R.color.red_header_bg_day));
                    headerHolder.rightDivider.setBackgroundColor(context.getResources().getColor(R.color.red_header_divider_day));
                    headerHolder.leftDivider.setBackgroundColor(context.getResources().getColor(R.color.divider_day));
                    headerHolder.tagView.setTextColor(context.getResources().getColor(R.color.red_header_divider_day));
                    headerHolder.countView.setTextColor(context.getResources().getColor(R.color.red_header_text_day));
                    headerHolder.titleView.setTextColor(context.getResources().getColor(R.color.red_header_text_day));
                }

                // The header title is the tag text itself.
                headerHolder.titleView.setText(news.tag);
                break;

            case 1:
                // Prefixing an empty string turns a null source or title into the text "null"
                // rather than passing null to setText.
                articleHolder.sourceView.setText("" + news.getSource());
                articleHolder.titleView.setText("" + news.getTitle());

                if (nextIsSection || isLast) {
                    articleHolder.separatorTop.setVisibility(View.GONE);
                } else {
                    articleHolder.separatorTop.setVisibility(View.VISIBLE);
                }

                // Night mode swaps the row's selector drawable as well as its divider and text
                // colours.
                if (NewsApplication.isNightMode) {
                    articleHolder.rootLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_item_selector2));

                    articleHolder.dividerLeft.setBackgroundColor(context.getResources().getColor(R.color.divider_night));
                    articleHolder.titleView.setTextColor(context.getResources().getColor(R.color.tv_title_night));
                    articleHolder.sourceView.setTextColor(context.getResources().getColor(R.color.tv_subtitle_night));
                    articleHolder.dividerRight.setBackgroundColor(context.getResources().getColor(R.color.divider_night));
                    articleHolder.dividerBottom.setBackgroundColor(context.getResources().getColor(R.color.tv_comment_divider_night));

                } else {
                    articleHolder.rootLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_item_selector));

                    articleHolder.dividerLeft.setBackgroundColor(context.getResources().getColor(R.color.divider_day));
                    articleHolder.titleView.setTextColor(context.getResources().getColor(R.color.tv_title_day));
                    articleHolder.sourceView.setTextColor(context.getResources().getColor(R.color.tv_subtitle_day));
                    articleHolder.dividerRight.setBackgroundColor(context.getResources().getColor(R.color.divider_day));
                    articleHolder.dividerBottom.setBackgroundColor(context.getResources().getColor(R.color.tv_comment_divider_day));
                }
                break;

            case 2:
                // A trailing space is added after the source text.
                thumbHolder.sourceView.setText(news.getSource() + " ");
                thumbHolder.titleView.setText("" + news.getTitle());

                // Only the first thumbnail URL is shown. With none, the image view is cleared.
                if (news.thumbs != null && news.thumbs.length > 0) {
                    imageLoader.displayImage(news.thumbs[0], thumbHolder.thumbView, displayOptions);
                } else {
                    // Cancelling first stops a pending load from an earlier position from filling
                    // this recycled view after it is cleared.
                    imageLoader.cancelDisplayTask(thumbHolder.thumbView);
                    thumbHolder.thumbView.setImageDrawable(null);
                }

                if (nextIsSection || isLast) {
                    thumbHolder.separatorTop.setVisibility(View.GONE);
                } else {
                    thumbHolder.separatorTop.setVisibility(View.VISIBLE);
                }

                if (NewsApplication.isNightMode) {
                    thumbHolder.rootLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_item_selector2));

                    thumbHolder.dividerLeft.setBackgroundColor(context.getResources().getColor(R.color.divider_night));
                    thumbHolder.titleView.setTextColor(context.getResources().getColor(R.color.tv_title_night));
                    thumbHolder.sourceView.setTextColor(context.getResources().getColor(R.color.tv_subtitle_day));
                    thumbHolder.sourceView.setTextColor(context.getResources().getColor(R.color.tv_subtitle_night));
                    thumbHolder.dividerRight.setBackgroundColor(context.getResources().getColor(R.color.divider_night));
                    thumbHolder.dividerBottom.setBackgroundColor(context.getResources().getColor(R.color.tv_comment_divider_night));
                } else {
                    // Day mode restores the default selector and day colours, undoing any night
                    // styling a recycled row carried.
                    thumbHolder.rootLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_item_selector));

                    thumbHolder.dividerLeft.setBackgroundColor(context.getResources().getColor(R.color.divider_day));
                    thumbHolder.titleView.setTextColor(context.getResources().getColor(R.color.tv_title_day));
                    thumbHolder.sourceView.setTextColor(context.getResources().getColor(R.color.tv_subtitle_day));
                    thumbHolder.dividerRight.setBackgroundColor(context.getResources().getColor(R.color.divider_day));
                    thumbHolder.dividerBottom.setBackgroundColor(context.getResources().getColor(R.color.tv_comment_divider_day));
                }

                break;
        }

        // The returned view is the one inflated or recycled above, for any itemType from 0 to 2.
        return convertView;
    }
}
