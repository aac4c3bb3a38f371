/*
 * Backs a news ListView in one of two modes chosen by the constructor. The four-argument
 * constructor builds a channel list, where each item's itype from 0 to 11 picks one of twelve row
 * layouts. The one-argument constructor sets searchMode, and getView then hands every row to
 * getSearchResultView, which uses four layouts. setNewsList installs the data and refreshes the
 * list. Each getView inflates a layout only when no recycled view is given, caches its child views
 * in a holder stored as the view's tag, and then rebinds every field and click listener for the
 * current position. NewsApplication.isNightMode is read on every bind to pick day or night
 * resources.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.bean.NewsPKExtraInfoBean;
import com.fennelin.news.bean.ShareBean;
import com.fennelin.news.comment.ShareDialog;
import com.fennelin.news.content.NewsListFragment;
import com.fennelin.news.util.DateUtils;
import com.fennelin.news.util.DensityUtils;
import com.fennelin.news.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 新闻列表适配器
 */
public class NewsListAdapter extends BaseAdapter {

    /**
     * Used to create the inflater and to resolve colors and drawables on every bind.
     */
    Context context;

    /**
     * Built from context in both constructors; every row layout is inflated through it.
     */
    private LayoutInflater inflater;

    /**
     * Stays null until setNewsList is called, and getCount reports 0 while it is null.
     * getItemViewType, getView and getNewsInfo index it directly, so they rely on the ListView
     * asking only for positions below getCount.
     */
    public ArrayList<NewsInfoBean> newsList;
    /**
     * The ImageLoader singleton, shared by this adapter and all its rows.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set to newsImageOptions by the channel constructor and listImageOptions by the search
     * constructor; setNewsList resets it to newsImageOptions in both modes.
     */
    private DisplayImageOptions displayOptions;
    /**
     * True only after setNewsList receives a non-null, non-empty list; false for null or empty
     * input.
     */
    public boolean hasData = false;
    /**
     * Given by the channel constructor; the search constructor leaves it null.
     */
    OnItemActionListener listener;
    /** Told by a joke row's vote, collect and comment buttons; the list fragment. */
    NewsItemListener itemListener;
    /**
     * Created on the first share request and reused for later shares, so one dialog instance
     * serves the whole adapter.
     */
    private ShareDialog shareDialog;

    /**
     * Set only by the channel constructor; showShareDialog builds the dialog from this fragment's
     * activity.
     */
    NewsListFragment fragment;

    /**
     * Compared with "sportlive" when date rows are bound; only channel-mode rows read it.
     */
    private String channelType;

    /**
     * Set by the one-argument constructor: the list shows search results, with keywords marked,
     * in the date, text, single-image and triple-image rows of NewsItemHolder2.
     */
    private boolean searchMode;
    /**
     * Set true by the search constructor. It is read only when a search row is first inflated, so
     * changing it later affects only rows inflated afterwards.
     */
    private boolean showMoreButton;
    /**
     * These four constants are used only in search mode, where they equal the itype values 0 to 3
     * and serve as view types.
     */
    private final int TYPE_DATE = 0;
    private final int TYPE_TEXT = 1;
    private final int TYPE_SINGLE_IMAGE = 2;
    private final int TYPE_TRIPLE_IMAGE = 3;

    /**
     * Channel-mode constructor. The fragment is stored twice, once as itself and once as the
     * NewsItemListener, so the fragment passed in must implement that interface.
     */
    public NewsListAdapter(Context context, OnItemActionListener listener, NewsListFragment fragment, String channelType) {
        this.context = context;
        this.listener = listener;
        this.fragment = fragment;
        // Joke-row buttons report to the same fragment that hosts the list.
        this.itemListener = fragment;
        this.channelType = channelType;
        inflater = LayoutInflater.from(context);
        displayOptions = ImageOptionsFactory.newsImageOptions();
    }

    /**
     * Search-mode constructor. It leaves listener, fragment, itemListener and channelType unset.
     * getView returns through getSearchResultView before any channel-row code that uses them.
     */
    public NewsListAdapter(Context context) {
        searchMode = true;
        // The more button starts visible; call setShowMoreButton(false) before rows are inflated
        // to hide it.
        showMoreButton = true;
        this.context = context;
        inflater = LayoutInflater.from(context);
        displayOptions = ImageOptionsFactory.listImageOptions();
    }

    /**
     * Does not refresh the list itself; rows that are already inflated keep their current
     * visibility.
     */
    public void setShowMoreButton(boolean b) {
        this.showMoreButton = b;
    }

    /**
     * Adds one to the item's comment_num and redraws. A position outside 0 to getCount()-1 skips
     * the increment but still triggers the redraw, and getCount returns 0 for a null list, so the
     * check also covers that case. In channel mode only itype 5 rows show comment_num; rows of
     * types 1, 2, 3, 6, 7 and 8 show getLikeSize instead.
     */
    public void increaseCommentCount(int position) {
        if ((position >= 0) && (position < getCount())) {
            NewsInfoBean newsInfo = newsList.get(position);
            newsInfo.setComment_num(newsInfo.getComment_num() + 1);
        }
        // Redraws even when nothing changed, so any external edit to newsList also becomes
        // visible.
        notifyDataSetChanged();
    }

    /**
     * Marks 1 and 2 show an icon in the first slot, while 3, 4 and 8 use the second slot, and 0
     * hides both. Any other mark changes nothing, so a recycled row keeps the icons of the row it
     * last showed. When NewsApplication.isNightMode is set, the night_ drawables are used.
     */
    private void setTypeIcons(int mark, ImageView type1, ImageView type2) {
        switch (mark) {
            case 1:
                type1.setVisibility(View.VISIBLE);
                type2.setVisibility(View.GONE);
                if (NewsApplication.isNightMode) {
                    type1.setImageResource(R.drawable.night_comment_02);
                } else {
                    type1.setImageResource(R.drawable.new_comment_02);
                }
                break;
            case 2:
                type1.setVisibility(View.VISIBLE);
                type2.setVisibility(View.GONE);
                if (NewsApplication.isNightMode) {
                    type1.setImageResource(R.drawable.night_hot_02);
                } else {
                    type1.setImageResource(R.drawable.hot_02);
                }
                break;
            case 3:
                type1.setVisibility(View.GONE);
                type2.setVisibility(View.VISIBLE);
                if (NewsApplication.isNightMode) {
                    type2.setImageResource(R.drawable.night_original_02);
                } else {
                    type2.setImageResource(R.drawable.original_02);
                }
                break;
            case 4:
                type1.setVisibility(View.GONE);
                type2.setVisibility(View.VISIBLE);
                if (NewsApplication.isNightMode) {
                    type2.setImageResource(R.drawable.night_picking_02);
                } else {
                    type2.setImageResource(R.drawable.picking_02);
                }
                break;
            case 0:
                type1.setVisibility(View.GONE);
                type2.setVisibility(View.GONE);
                break;
            case 8:
                type1.setVisibility(View.GONE);
                type2.setVisibility(View.VISIBLE);
                if (NewsApplication.isNightMode) {
                    type2.setImageResource(R.drawable.night_topic_02);
                } else {
                    type2.setImageResource(R.drawable.topic_02);
                }
                break;
        }
    }

    /**
     * itemType is the item's itype and thumbs its image URLs. Each slot reads an index, and a
     * too-short array raises ArrayIndexOutOfBoundsException, which is printed and ends that case.
     * Example for itemType 3 with two URLs: the first and second images load, thumbs[2] throws,
     * and the third image keeps whatever the recycled view last showed.
     */
    private void displayThumbnails(int itemType, NewsItemHolder holder, String[] thumbs) {
        switch (itemType) {
            case 2:
                // Types 2 and 6 put their single image into different holder views: firstImage for
                // the small thumbnail layout, bigImage for the large one.
                try {
                    imageLoader.displayImage(thumbs[0], holder.firstImage, displayOptions);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    imageLoader.displayImage(thumbs[0], holder.firstImage, displayOptions);
                    imageLoader.displayImage(thumbs[1], holder.secondImage, displayOptions);
                    imageLoader.displayImage(thumbs[2], holder.thirdImage, displayOptions);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    imageLoader.displayImage(thumbs[0], holder.firstImage, displayOptions);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    imageLoader.displayImage(thumbs[0], holder.bigImage, displayOptions);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    imageLoader.displayImage(thumbs[0], holder.gifImage, displayOptions);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            // Game rows pass the team icons here. A length of 2 fills both logos, a length of 1
            // fills only the left one, and null or any other length loads nothing, so the logos
            // keep their recycled images.
            case 11:
                try {
                    if (thumbs != null) {
                        if (thumbs.length == 2) {
                            imageLoader.displayImage(thumbs[0], holder.leftLogoImage, displayOptions);
                            imageLoader.displayImage(thumbs[1], holder.rightLogoImage, displayOptions);
                        } else if (thumbs.length == 1) {
                            imageLoader.displayImage(thumbs[0], holder.leftLogoImage, displayOptions);
                        }
                    }

                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A static entry point to the private animateVote, callable from other classes in the package.
     */
    static void startVoteAnimation(NewsListAdapter adapter, NewsItemHolder holder, int position, int type) {
        adapter.animateVote(holder, position, type);
    }

    /**
     * A static entry point to the private showShareDialog, callable from other classes in the
     * package.
     */
    static void openShareDialog(NewsListAdapter adapter, NewsInfoBean bean) {
        adapter.showShareDialog(bean);
    }

    /**
     * 投票动画
     *
     * @param holder
     * @param position
     * @param type
     */
    private void animateVote(final NewsItemHolder holder, final int position, final int type) {
        // Type 1 animates the good "+" label; any other type animates the bad one.
        final TextView textView = type == 1 ? holder.goodPlusText : holder.badPlusText;
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        // Both animators run together: the label moves 20 px up while fading from opaque to
        // transparent, over the 400 ms set below.
        set.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(textView, "translationY", new float[]{0f, -20f}),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(textView, "alpha", new float[]{1f, 0f}));

        // The listener receives the item's good or bad count as read here, when the animation
        // starts, together with the holder, so it works on this row's views.
        set.addListener(new VoteCountListener(this, type, holder,
                type == 1 ? newsList.get(position).getGood_num() : newsList.get(position).getBad_num()));
        set.setDuration(400L).start();
    }

    private void showShareDialog(NewsInfoBean bean) {
        // Lazily created, then reused; each call replaces its share data before showing it.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(fragment.getActivity());
        }
        // The second argument is passed as an empty string.
        shareDialog.setShareData(createShareBean(bean), "");
        shareDialog.show();
    }

    /**
     * Builds the share payload from the item's content, nid and db.
     */
    private ShareBean createShareBean(NewsInfoBean bean) {
        ShareBean shareBean = new ShareBean();
        // Content shorter than 90 characters is used whole; otherwise its first 90 characters are
        // followed by an ellipsis. At exactly 90 characters the check fails, so the whole text
        // still gets the ellipsis appended.
        String title = bean.getContent().length() < 90
                ? bean.getContent()
                : bean.getContent().substring(0, 90) + "……";
        // The title wraps the shortened content in corner brackets after a fixed Chinese prefix.
        shareBean.title = "分享非常新闻段子：「" + title + "」";

        shareBean.shareType = 0;

        // The link is serverUrl followed by "newsShow.m?nid=<nid>&db_source=<db>". nid and db are
        // appended as they are, with no URL encoding.
        String url = NewsApplication.serverUrl + "newsShow.m" + "?nid=" + bean.getNid() + "&db_source=" + bean.getDb();

        shareBean.url = url;

        return shareBean;
    }

    /**
     * Counts below 10000 print as plain integers, for example 9999 gives "9999". Larger counts are
     * divided by 10000, printed with one decimal and suffixed with "w": 12345 gives "1.2" plus
     * "w", and 15000 gives "1.5w". String.format uses the default locale, so the decimal separator
     * follows it.
     */
    private String formatCount(int count) {
        if (count >= 10000) {
            return String.format("%.1f", (float) (Float.valueOf(count) / 10000f)) + "w";
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * 获取自定义列表条目的类型数量
     */
    @Override
    public int getViewTypeCount() {
        // Must exceed every value getItemViewType can return: channel mode returns 0 to 11, search
        // mode 0 to 3. ListView recycles views only among rows with the same type.
        return 12;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows before setNewsList is
        // called.
        return newsList != null ? newsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the item itself; the ArrayList throws for an out-of-range position.
        return getNewsInfo(position);
    }

    public NewsInfoBean getNewsInfo(int position) {
        return newsList.get(position);
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes the caller makes to that list
     * appear on the next refresh.
     */
    public void setNewsList(ArrayList<NewsInfoBean> newsList) {
        if (newsList != null && newsList.size() != 0) {
            hasData = true;
        } else {
            hasData = false;
        }
        this.newsList = newsList;
        displayOptions = ImageOptionsFactory.newsImageOptions();
        // Logs the current time under the "log_wen" tag, in a millisecond format.
        Log.d("log_wen", "处理完成时间 = " + DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS"));
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ListView cannot tell rows apart by id.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Search results show itype 0 to 3 as they are and any other as a text row.
        if (searchMode) {
            // itype 0, 1, 2 and 3 map to the same view type; for example itype 5 falls outside the
            // range and becomes TYPE_TEXT.
            int itype = newsList.get(position).getItype();
            return itype >= TYPE_DATE && itype <= TYPE_TRIPLE_IMAGE ? itype : TYPE_TEXT;
        }
        // 未知类型按普通条目(1)处理
        return newsList.get(position).getItype() == 0
                ? 0
                : newsList.get(position).getItype() == 1
                        ? 1
                        : newsList.get(position).getItype() == 2
                                ? 2
                                : newsList.get(position).getItype() == 3
                                        ? 3
                                        : newsList.get(position).getItype() == 4
                                                ? 4
                                                : newsList.get(position).getItype() == 5
                                                        ? 5
                                                        : newsList.get(position).getItype() == 6
                                                                ? 6
                                                                : newsList.get(position).getItype() == 7
                                                                        ? 7
                                                                        : newsList.get(position).getItype() == 8
                                                                                ? 8
                                                                                : newsList.get(position).getItype() == 9
                                                                                        ? 9
                                                                                        : newsList.get(position).getItype() == 10
                                                                                                ? 10
                                                                                                : newsList.get(position).getItype() == 11
                                                                                                        ? 11
                                                                                                        : 1;
    }

    /**
     * 获取自定义类型的view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Search rows use their own layouts and holder class, so they are bound by a separate
        // method.
        if (searchMode) {
            return getSearchResultView(position, convertView, parent);
        }
        // The view type fixes both the layout and which holder fields are filled. A recycled
        // convertView always arrives with the same type, so its cached holder matches.
        int type = getItemViewType(position);
        NewsItemHolder holder = null;
        if (convertView == null) {
            // The holder is filled only here, when a layout is first inflated. Later binds reuse
            // the views found now.
            holder = new NewsItemHolder();
            switch (type) {
                // The date or footer row; it holds only the layout and two text views.
                case 0:
                    convertView = inflater.inflate(R.layout.news_bottom, parent, false);
                    holder.footerLayout = (RelativeLayout) convertView.findViewById(R.id.footerlayout);
                    holder.bottomText = (TextView) convertView.findViewById(R.id.bottomtext);
                    holder.bottomDateText = (TextView) convertView.findViewById(R.id.sport_bottomdate);
                    break;
                case 1:
                    // The text-only layout; its views are found by the shared lookup below.
                    convertView = inflater.inflate(R.layout.listitem_news_phrase, parent, false);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.listitem_news, parent, false);
                    holder.firstImage = (ImageView) convertView.findViewById(R.id.list_item_news_image);
                    break;
                case 3:
                    convertView = inflater.inflate(R.layout.listitem_news_images, parent, false);
                    holder.firstImage = (ImageView) convertView.findViewById(R.id.list_item_news_image);
                    holder.secondImage = (ImageView) convertView.findViewById(R.id.list_item_news_image_2);
                    holder.thirdImage = (ImageView) convertView.findViewById(R.id.list_item_news_image_3);
                    break;
                case 4:
                    // The PK (approve versus disapprove) row, with separate layouts for the
                    // unvoted and voted states.
                    convertView = inflater.inflate(R.layout.listitem_pktype, parent, false);
                    holder.pkJoinText = (TextView) convertView.findViewById(R.id.list_item_pktype_join);
                    holder.pkTitleText = (TextView) convertView.findViewById(R.id.list_pktype_title);
                    holder.pkDescText = (TextView) convertView.findViewById(R.id.list_pktype_content);

                    holder.pkImage = (ImageView) convertView.findViewById(R.id.list_item_pktype_image);

                    holder.approveButton = (Button) convertView.findViewById(R.id.list_pktype_btn_support);
                    holder.disapproveButton = (Button) convertView.findViewById(R.id.list_pktype_btn_oppose);

                    holder.approveDescText = (TextView) convertView.findViewById(R.id.list_pktype_supportContent);
                    holder.disapproveDescText = (TextView) convertView.findViewById(R.id.list_pktype_against);

                    holder.voteLayout = convertView.findViewById(R.id.list_pktype_layoutSupport);
                    holder.votedLayout = convertView.findViewById(R.id.list_pktype_layoutVoted);

                    holder.votedButton = (Button) convertView.findViewById(R.id.list_pktype_btn_voted);

                    break;
                case 5:
                    // The vote row: content, good and bad counts with their "+" labels, comment
                    // count, and the vote and collect buttons.
                    convertView = inflater.inflate(R.layout.listitem_news_vote, parent, false);
                    holder.voteContentText = (TextView) convertView.findViewById(R.id.list_item_news_content);
                    holder.goodNumText = (TextView) convertView.findViewById(R.id.list_item_news_vote_up);
                    holder.goodPlusText = (TextView) convertView.findViewById(R.id.news_vote_get_num);
                    holder.badPlusText = (TextView) convertView.findViewById(R.id.news_vote_get_num2);
                    holder.badNumText = (TextView) convertView.findViewById(R.id.list_item_news_vote_down);
                    holder.commentCountText = (TextView) convertView.findViewById(R.id.list_item_news_conment);
                    holder.goodImage = (ImageView) convertView.findViewById(R.id.list_item_news_vote_up_img);
                    holder.badImage = (ImageView) convertView.findViewById(R.id.list_item_news_vote_down_img);
                    holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.pinglun);
                    holder.goodLayout = (RelativeLayout) convertView.findViewById(R.id.jubao);
                    holder.badLayout = (RelativeLayout) convertView.findViewById(R.id.jubao2);
                    holder.voteActionButton = (ImageButton) convertView.findViewById(R.id.news_vote_zhichi);
                    holder.collectButton = (ImageButton) convertView.findViewById(R.id.news_vote_fandui);
                    break;
                case 6:
                    convertView = inflater.inflate(R.layout.listitem_news_bigimage, parent, false);
                    holder.bigImage = (ImageView) convertView.findViewById(R.id.list_item_news_image);
                    break;
                case 7:
                    convertView = inflater.inflate(R.layout.listitem_news_gifimage, parent, false);
                    holder.gifImage = (ImageView) convertView.findViewById(R.id.list_item_news_image);
                    break;

                case 8:
                    convertView = inflater.inflate(R.layout.listitem_news_topic, parent, false);
                    holder.contentText = (TextView) convertView.findViewById(R.id.list_item_news_content);
                    break;
                case 9:
                    // An app download row; it finds its own title view and skips the shared lookup
                    // below.
                    convertView = inflater.inflate(R.layout.listitems_cricket, parent, false);
                    holder.downloadText = (TextView) convertView.findViewById(R.id.app_download_button_pause);
                    holder.titleText = (TextView) convertView.findViewById(R.id.list_item_news_title);
                    holder.appDescText = (TextView) convertView.findViewById(R.id.app_download_des);
                    holder.appImage = (ImageView) convertView.findViewById(R.id.list_item_news_image);

                    break;
                case 10:
                    // An image row with a download label and a source line.
                    convertView = inflater.inflate(R.layout.listitem_subtype_img, parent, false);
                    holder.downloadText = (TextView) convertView.findViewById(R.id.app_download_button_pause);
                    holder.subtypeImage = (ImageView) convertView.findViewById(R.id.list_item_news_image);
                    holder.subtypeSourceText = (TextView) convertView.findViewById(R.id.app_download_subtitle);

                    break;
                case 11:
                    // A match row with team logos and names, score, date and time, status and
                    // video icons.
                    convertView = inflater.inflate(R.layout.listitems_game, parent, false);
                    holder.matchNameText = (TextView) convertView.findViewById(R.id.game_matchname);
                    holder.leftLogoImage = (ImageView) convertView.findViewById(R.id.game_matchlogo);
                    holder.firstTeamText = (TextView) convertView.findViewById(R.id.game_firstname);
                    holder.rightLogoImage = (ImageView) convertView.findViewById(R.id.game_rightlogo);
                    holder.secondTeamText = (TextView) convertView.findViewById(R.id.game_secondname);
                    holder.scoreText = (TextView) convertView.findViewById(R.id.game_score);
                    holder.gameDateText = (TextView) convertView.findViewById(R.id.game_date_text);
                    holder.gameTimeText = (TextView) convertView.findViewById(R.id.game_time_text);
                    holder.videoImage = (ImageView) convertView.findViewById(R.id.ic_video_green_arrow);
                    holder.statusImage = (ImageView) convertView.findViewById(R.id.image_video);
                    holder.gameLayout = (LinearLayout) convertView.findViewById(R.id.layout_game_item);

                    break;
            }
            // Types 1, 2, 3, 4, 6, 7 and 8 share the title, source, time, tag, collect and expand
            // views. Type 4 looks them up too, but its bind uses only its own pk fields.
            if (type != 0 && type != 5 && type != 9 && type != 10
                    && type != 11) {
                holder.titleText = (TextView) convertView.findViewById(R.id.list_item_news_title);
                holder.tagImage = (ImageView) convertView.findViewById(R.id.list_item_tag_img);
                holder.sourceText = (TextView) convertView.findViewById(R.id.list_item_news_source);
                holder.timeText = (TextView) convertView.findViewById(R.id.list_item_news_time);
                holder.secondTagImage = (ImageView) convertView.findViewById(R.id.list_item_tag2_img);

                holder.commentCountText = (TextView) convertView.findViewById(R.id.comment_add);
                holder.collectText = (TextView) convertView.findViewById(R.id.save_add);
                holder.collectImage = (ImageView) convertView.findViewById(R.id.save_add_img);

                holder.expandButton = (ImageButton) convertView.findViewById(R.id.arrow_ima);
            }
            // Caching the holder lets recycled views skip every findViewById call.
            convertView.setTag(holder);
        } else {
            holder = (NewsItemHolder) convertView.getTag();
        }
        // Binding runs on every call, for new and recycled views alike. Any field a case does not
        // set keeps the value from the row the view last showed.
        switch (type) {
            case 0:
                // For "sportlive" the footer is 30 dp high, with 14 sp text showing a
                // Chinese-formatted date and an empty second line. Any other channel gets 20 dp,
                // 10 sp text, and the two labels from getDayLabels split across the two text
                // views.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        channelType.equals("sportlive")
                                ? DensityUtils.dpToPx(30f)
                                : DensityUtils.dpToPx(20f));
                holder.footerLayout.setLayoutParams(param);
                // date is filled only outside "sportlive", and it is read only on those same
                // paths, so the null is never indexed.
                final String[] date = !channelType.equals("sportlive")
                        ? DateUtils.getDayLabels(newsList.get(position).getTime())
                        : null;
                holder.bottomText.setTextSize(channelType.equals("sportlive") ? 14 : 10);
                holder.bottomText.setText(channelType.equals("sportlive")
                        ? DateUtils.formatChineseDate(newsList.get(position).getTime())
                        : date[0]);
                holder.bottomDateText.setText(channelType.equals("sportlive") ? "" : date[1]);
                break;
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
                // These layouts show the item's like size in their count view.
                holder.commentCountText.setText(String.valueOf(newsList.get(position).getLikeSize()));
                // Topic rows (itype 8) hide the title when it is null or empty and show it again
                // otherwise. Setting visibility both ways matters because a recycled topic view
                // may have had its title hidden.
                if (newsList.get(position).getItype() == 8) {
                    if (newsList.get(position).getTitle() == null || newsList.get(position).getTitle().equals("")) {
                        holder.titleText.setVisibility(View.GONE);
                    } else {
                        holder.titleText.setVisibility(View.VISIBLE);
                        holder.titleText.setText(newsList.get(position).getTitle());
                    }
                } else {
                    holder.titleText.setText(newsList.get(position).getTitle());
                }

                holder.sourceText.setText(newsList.get(position).getSource());
                holder.timeText.setText(DateUtils.getRelativeTime(newsList.get(position).getTime()));
                // The collect label and icon follow isCollect, in day or night variants.
                if (newsList.get(position).isCollect()) {
                    holder.collectText.setText("取消收藏");
                    if (NewsApplication.isNightMode) {
                        holder.collectImage.setImageResource(R.drawable.night_save_2);
                    } else {
                        holder.collectImage.setImageResource(R.drawable.save_2);
                    }
                } else {
                    holder.collectText.setText("收藏");
                    if (NewsApplication.isNightMode) {
                        holder.collectImage.setImageResource(R.drawable.night_save);
                    } else {
                        holder.collectImage.setImageResource(R.drawable.save);
                    }

                }
                // Unread titles use the normal title color, and read ones the faded read color,
                // for the current mode.
                if (!newsList.get(position).isIs_read()) {
                    if (NewsApplication.isNightMode) {
                        holder.titleText.setTextColor(context.getResources().getColor(R.color.night_titile));
                    } else {
                        holder.titleText.setTextColor(context.getResources().getColor(R.color.text_h_color));
                    }
                } else {
                    if (NewsApplication.isNightMode) {
                        holder.titleText.setTextColor(context.getResources().getColor(R.color.night_news_hisread));
                    } else {
                        holder.titleText.setTextColor(context.getResources().getColor(R.color.text_h_readed_color));
                    }
                }
                // The arrow shows the shrink shape for an expanded item and the close shape
                // otherwise.
                holder.expandButton.setImageResource(newsList.get(position).isIs_expand()
                        ? R.drawable.news_item_shape_shrink
                        : R.drawable.news_item_shape_close);
                // The item's nmark picks which tag icon slot is shown; see setTypeIcons.
                setTypeIcons(newsList.get(position).getNmark(), holder.tagImage, holder.secondTagImage);
                int itemType = newsList.get(position).getItype();
                // Text and topic rows have no thumbnails, so only itype 2, 3, 6 and 7 reach
                // displayThumbnails from here.
                if (itemType != 1 && itemType != 8) {
                    displayThumbnails(newsList.get(position).getItype(), holder, newsList.get(position).thumbs);
                }
                if (itemType == 8) {
                    // Only the topic layout has contentText; it is null in the other types handled
                    // by this case.
                    holder.contentText.setText(newsList.get(position).getContent());
                }
                break;
            case 4:

                // Any exception here, such as missing more_cols or an empty thumbs array, stops
                // the rest of this row's binding. The row then keeps the values left by its
                // previous use.
                try {
                    NewsPKExtraInfoBean pkNewsBean = newsList.get(position).getMore_cols();

                    // The participant count is the approve count plus the disapprove count.
                    int number = pkNewsBean.getApproveNum() + pkNewsBean.getDisapproveNum();

                    // For example, 123 participants gives the text 已有123人参与.
                    SpannableString style = new SpannableString(new StringBuilder("已有").append(number).append("人参与"));

                    // Plain red is used by day, and night_votered when
                    // NewsApplication.isNightMode is set.
                    ForegroundColorSpan span = new ForegroundColorSpan(
                            !NewsApplication.isNightMode ? Color.RED : context.getResources().getColor(R.color.night_votered));

                    // The span starts after the two-character prefix and covers only the digits;
                    // with 123 it spans indexes 2 to 5, so only the number is colored.
                    style.setSpan(span, 2, 2 + String.valueOf(number).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.pkJoinText.setText(style);
                    imageLoader.displayImage(newsList.get(position).thumbs[0], holder.pkImage, displayOptions);

                    holder.pkTitleText.setText(pkNewsBean.getPkTitle());
                    holder.pkDescText.setText(pkNewsBean.getPkDesc());

                    // A single listener serves both vote buttons and the voted button, keyed to
                    // this position.
                    final OnClickListener ocl = new ItemButtonClickListener(this, position);

                    // isJoined 0 shows the two vote buttons with their texts and descriptions; any
                    // other value hides them and shows the voted layout.
                    if (pkNewsBean.getIsJoined() == 0) {
                        holder.approveButton.setText(pkNewsBean.getApproveBtn());
                        holder.disapproveButton.setText(pkNewsBean.getDisapproveBtn());

                        holder.approveDescText.setText(pkNewsBean.getApproveDesc());
                        holder.disapproveDescText.setText(pkNewsBean.getDisapproveDesc());

                        holder.voteLayout.setVisibility(View.VISIBLE);
                        holder.votedLayout.setVisibility(View.GONE);

                        holder.approveButton.setOnClickListener(ocl);
                        holder.disapproveButton.setOnClickListener(ocl);
                    } else {
                        holder.voteLayout.setVisibility(View.GONE);
                        holder.votedLayout.setVisibility(View.VISIBLE);

                        holder.votedButton.setOnClickListener(ocl);
                    }
                    // The PK title uses the same unread and read color rule as other titles.
                    if (!newsList.get(position).isIs_read()) {
                        if (NewsApplication.isNightMode) {
                            holder.pkTitleText.setTextColor(context.getResources().getColor(R.color.night_titile));
                        } else {
                            holder.pkTitleText.setTextColor(context.getResources().getColor(R.color.text_h_color));
                        }
                    } else {
                        if (NewsApplication.isNightMode) {
                            holder.pkTitleText.setTextColor(context.getResources().getColor(R.color.night_news_hisread));
                        } else {
                            holder.pkTitleText.setTextColor(context.getResources().getColor(R.color.text_h_readed_color));
                        }
                    }

                } catch (Exception e) {
                    // PK数据不完整时不显示
                }

                break;
            case 5:
                // Vote row: content, and good and bad counts shortened by formatCount.
                holder.voteContentText.setText(newsList.get(position).getContent());
                holder.goodNumText.setText(formatCount(newsList.get(position).getGood_num()));
                holder.badNumText.setText(formatCount(newsList.get(position).getBad_num()));
                // This count is what increaseCommentCount raises.
                holder.commentCountText.setText(String.valueOf(newsList.get(position).getComment_num()));

                if (!newsList.get(position).isIs_read()) {
                    if (NewsApplication.isNightMode) {
                        holder.voteContentText.setTextColor(context.getResources().getColor(R.color.night_titile));
                    } else {
                        holder.voteContentText.setTextColor(context.getResources().getColor(R.color.text_h_color));
                    }
                } else {
                    if (NewsApplication.isNightMode) {
                        holder.voteContentText.setTextColor(context.getResources().getColor(R.color.night_news_hisread));
                    } else {
                        holder.voteContentText.setTextColor(context.getResources().getColor(R.color.text_h_readed_color));
                    }
                }
                // evaluated 0 enables both vote images in the normal color. 1 disables good and
                // highlights its count. 2 disables bad and highlights its count. Any other value
                // changes nothing, so the recycled view's previous state stays.
                int evaluated = newsList.get(position).getEvaluated();
                if (evaluated == 0) {
                    holder.goodImage.setEnabled(true);
                    holder.badImage.setEnabled(true);

                    holder.goodNumText.setTextColor(context.getResources().getColor(R.color.news_vote_red));
                    holder.badNumText.setTextColor(context.getResources().getColor(R.color.news_vote_red));
                } else if (evaluated == 1) {
                    holder.goodImage.setEnabled(false);
                    holder.badImage.setEnabled(true);

                    holder.badNumText.setTextColor(context.getResources().getColor(R.color.news_vote_red));

                    if (NewsApplication.isNightMode) {
                        holder.goodNumText.setTextColor(context.getResources().getColor(R.color.night_votered));
                    } else {
                        holder.goodNumText.setTextColor(context.getResources().getColor(R.color.red_votecolor));
                    }

                } else if (evaluated == 2) {
                    holder.goodImage.setEnabled(true);
                    holder.badImage.setEnabled(false);
                    holder.goodNumText.setTextColor(context.getResources().getColor(R.color.news_vote_red));
                    if (NewsApplication.isNightMode) {
                        holder.badNumText.setTextColor(context.getResources().getColor(R.color.night_votered));
                    } else {
                        holder.badNumText.setTextColor(context.getResources().getColor(R.color.red_votecolor));
                    }

                }
                // The collected icon has a night variant; the uncollected icon uses one drawable
                // in both modes.
                if (newsList.get(position).isCollect()) {
                    if (NewsApplication.isNightMode) {
                        holder.collectButton.setImageResource(R.drawable.night_collect_pressed);
                    } else {
                        holder.collectButton.setImageResource(R.drawable.collect_pressed);
                    }
                } else {
                    holder.collectButton.setImageResource(R.drawable.collect_normal);
                }
                // New listeners are built on every bind, so each carries the position the view now
                // shows. The good and bad listeners also get the holder, so the vote animation
                // targets this row's labels.
                holder.goodLayout.setOnClickListener(new GoodClickListener(this, position, holder));
                holder.badLayout.setOnClickListener(new BadClickListener(this, position, holder));
                holder.commentLayout.setOnClickListener(new ItemActionClickListener(this, position));

                holder.voteActionButton.setOnClickListener(new NewsClickListener2(this, position));
                holder.collectButton.setOnClickListener(new CollectClickListener(this, position));
                break;
            case 9:

                // The title color does not depend on read state for download rows.
                if (NewsApplication.isNightMode) {
                    holder.titleText.setTextColor(context.getResources().getColor(R.color.night_titile));
                } else {
                    holder.titleText.setTextColor(context.getResources().getColor(R.color.text_h_color));
                }
                holder.titleText.setText(newsList.get(position).getTitle());
                holder.appDescText.setText(newsList.get(position).getContent());
                // The first thumb is loaded without a length check, so these rows need at least
                // one thumbnail URL.
                imageLoader.displayImage(newsList.get(position).thumbs[0], holder.appImage, displayOptions);
                // Status 0 to 3 give download, downloading, done and failed labels. Any other
                // value falls back to the download label.
                switch (newsList.get(position).getAppDownloadStatus()) {
                    case 0:
                        holder.downloadText.setText("下载");
                        break;
                    case 1:
                        holder.downloadText.setText("正在下载");
                        break;
                    case 2:
                        holder.downloadText.setText("下载完成");
                        break;
                    case 3:
                        holder.downloadText.setText("下载失败");
                        break;
                    default:
                    	holder.downloadText.setText("下载");
                        break;
                }
                holder.downloadText.setOnClickListener(new AppDownloadClickListener(this, position));
                break;

            case 10:
                // Same status-to-label mapping as the download row above; the click goes to the
                // retry listener instead.
                switch (newsList.get(position).getAppDownloadStatus()) {
                    case 0:
                        holder.downloadText.setText("下载");
                        break;
                    case 1:
                        holder.downloadText.setText("正在下载");
                        break;
                    case 2:
                        holder.downloadText.setText("下载完成");
                        break;
                    case 3:
                        holder.downloadText.setText("下载失败");
                        break;
                    default:
                    	holder.downloadText.setText("下载");
                        break;
                }
                imageLoader.displayImage(newsList.get(position).thumbs[0], holder.subtypeImage, displayOptions);
                holder.subtypeSourceText.setText(newsList.get(position).getSource());
                if (NewsApplication.isNightMode) {
                    holder.subtypeSourceText.setTextColor(context.getResources().getColor(R.color.night_titile));
                } else {
                    holder.subtypeSourceText.setTextColor(context.getResources().getColor(R.color.text_h_color));
                }

                holder.downloadText.setOnClickListener(new AppDownloadRetryClickListener(this, position));
                break;

            case 11:

                // Game rows take their logo URLs from icons rather than thumbs.
                displayThumbnails(newsList.get(position).getItype(), holder, newsList.get(position).icons);

                // teams must hold at least two names.
                holder.firstTeamText.setText(newsList.get(position).teams[0]);
                holder.secondTeamText.setText(newsList.get(position).teams[1]);
                holder.matchNameText.setText(newsList.get(position).getTitle());
                // Status 1 shows "VS" with the live badge. Statuses 2 and 3 show the score, for
                // example scores 2 and 1 give "2  -  1", each with its own badge. Other statuses
                // leave the score and badge from the recycled row.
                if (newsList.get(position).getStatus() == 1) {
                    holder.statusImage.setBackgroundResource(
                            !NewsApplication.isNightMode ? R.drawable.new_game_live : R.drawable.night_new_game_live);
                    holder.scoreText.setText("  VS  ");
                } else if (newsList.get(position).getStatus() == 2) {
                    holder.scoreText.setText(newsList.get(position).scores[0] + "  -  " + newsList.get(position).scores[1]);
                    holder.statusImage.setBackgroundResource(!NewsApplication.isNightMode ? R.drawable.startic8
                            : R.drawable.night_startic8);
                } else if (newsList.get(position).getStatus() == 3) {
                    holder.statusImage.setBackgroundResource(!NewsApplication.isNightMode ? R.drawable.endtic2
                            : R.drawable.night_endtic2);
                    holder.scoreText.setText(newsList.get(position).scores[0] + "  -  " + newsList.get(position).scores[1]);
                }
                // The date goes through formatMonthDay; the time string is shown as given.
                holder.gameDateText.setText(DateUtils.formatMonthDay(newsList.get(position).getGameDate()));
                holder.gameTimeText.setText(newsList.get(position).getGameTime());

                // The video icon appears only when the item has video and its status is not 3.
                if (newsList.get(position).isVideo() && newsList.get(position).getStatus() != 3) {
                    holder.videoImage.setVisibility(View.VISIBLE);
                    holder.videoImage.setBackgroundResource(!NewsApplication.isNightMode ? R.drawable.vedio_game
                            : R.drawable.night_vedio_game);
                } else {
                    holder.videoImage.setVisibility(View.GONE);
                }
                // Rebuilt on every bind so the click reports the current position.
                holder.gameLayout.setOnClickListener(new VideoClickListener(this, position));

                break;
        }
        return convertView;
    }

    // -------- search results --------

    private String highlightKeyword(String title, boolean night) {
        // Every <em> becomes a font tag with one of two fixed colors, chosen by night, and every
        // </em> closes it. Html.fromHtml then colors the matched keywords.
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
     * Unlike displayThumbnails, no exception is caught here, so a TYPE_SINGLE_IMAGE item needs one
     * URL and a TYPE_TRIPLE_IMAGE item needs three. Other types load nothing.
     */
    private void loadThumbs(int type, NewsItemHolder2 holder, String[] thumbs) {
        switch (type) {
            case TYPE_SINGLE_IMAGE:
            	imageLoader.displayImage(thumbs[0],holder.avatarView,displayOptions);
               break;
            case TYPE_TRIPLE_IMAGE:
            	imageLoader.displayImage(thumbs[0],holder.avatarView,displayOptions);
            	imageLoader.displayImage(thumbs[1],holder.iconView,displayOptions);
             	imageLoader.displayImage(thumbs[2],holder.badgeView,displayOptions);
               break;
            default:
               break;
        }
    }

	private View getSearchResultView(int position, View convertView, ViewGroup parent) {
		 // Search mode maps itype 0 to 3 to themselves and everything else to TYPE_TEXT.
		 int type = getItemViewType(position);
		NewsItemHolder2 holder = null;

        if (null == convertView) {
            holder = new NewsItemHolder2();
            
            // Date rows fill only tagView and countView and leave every other holder field null.
            // That is why binding below splits on TYPE_DATE first.
            if (type == TYPE_DATE) {
            	convertView = inflater.inflate(R.layout.item_date, parent, false);
            	holder.tagView = (TextView) convertView.findViewById(R.id.date_item_month);
            	holder.countView = (TextView) convertView.findViewById(R.id.date_item_day);
            } else {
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
                // The footer, title, source, time, comment and more views are looked up for every
                // non-date layout.
                holder.footerLayout = (LinearLayout)convertView
                                .findViewById(R.id.news_item_footer_layout);
                holder.titleView = (TextView)convertView
                                .findViewById(R.id.news_item_title);
                holder.thumbView = (ImageView)convertView
                                .findViewById(R.id.news_item_thumb);
                // The thumb view is hidden once, at inflation; binding never shows it again.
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
                // Only hidden here at inflation and never made visible again, so a view keeps the
                // setting that held when it was created.
                if (!showMoreButton) {
                    holder.moreButton.setVisibility(View.INVISIBLE);
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (NewsItemHolder2)convertView.getTag();
        }

        // itype 0 is the only value mapped to TYPE_DATE, so this check matches the layout that was
        // inflated.
        if (newsList.get(position).getItype() != TYPE_DATE) {
       	 	holder.commentCountView.setText(String.valueOf(newsList.get(position).getComment_num()));
    		// The title shows the keyword-highlighted HTML for the current mode.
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

            // Only the triple-image layout has contentLayout; for other types the field is null,
            // hence the type check.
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

            // dividerView exists only in the two image layouts.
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
            // The more button shows the expand drawable for expanded items and the plain one
            // otherwise.
            holder.moreButton
            .setImageResource(newsList.get(position).isIs_expand() ? R.drawable.btn_news_more_expand
                            : R.drawable.btn_more);

            // itype 0 and 1 have no images. Any itype of 4 or more renders as TYPE_TEXT, and
            // loadThumbs does nothing for it: itype 5 hits its default case.
            if ( newsList.get(position).getItype() > 1) {
                loadThumbs(newsList.get(position).getItype(), holder, newsList.get(position).thumbs);
            }
        } else {
        	// getDayLabels gives two labels; the first goes to the month view and the second to
        	// the day view.
        	String[] date = DateUtils.getDayLabels(newsList.get(position).getTime());
    		holder.tagView.setText(date[0]);
        	holder.countView.setText(date[1]);
        }
        return convertView;

	}
}
