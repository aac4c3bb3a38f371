/*
 * Binds FriendFeedBean entries to list_item_friend_feed rows and sends the like and comment
 * requests those rows trigger. getView fills a cached ViewHolder for each row and attaches small
 * listener objects that capture this adapter, the feed and its position. The listeners call back
 * into likeFeed, commentFeed (through the callback from getShareCallback) and buildShareBean. The
 * network success listeners then edit the same feeds list in place and call notifyDataSetChanged,
 * so rows redraw from the changed beans without a reload. isUserInfoPage, fixed at construction,
 * picks the analytics page label and whether avatars open a profile.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.UserInfoActivity;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.bean.ShareBean;
import com.fennelin.news.bean.UserComment;
import com.fennelin.news.comment.BundleListener;
import com.fennelin.news.net.GsonRequest;
import com.fennelin.news.net.ParamList;
import com.fennelin.news.net.RequestManager;
import com.fennelin.news.net.RequestParam;
import com.fennelin.news.net.UrlBuilder;
import com.fennelin.news.util.ColorUtils;
import com.fennelin.news.util.DateUtils;
import com.fennelin.news.util.EmojiHelper;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.util.LikeViewHelper;
import com.fennelin.news.widget.AdapterLinearLayout;
import com.fennelin.news.widget.RoundedImageView;
import com.fennelin.news.widget.SpanTextView;
import com.fennelin.news.widget.UserNameClickSpan;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FriendFeedAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Package-visible so the response listeners can look up and edit beans by position; it may be
     * null, in which case getCount reports zero rows.
     */
    ArrayList<FriendFeedBean> feeds;
    /**
     * Package-visible so the listeners can start activities and show toasts with it; getView also
     * reads colours from its resources.
     */
    Context context;
    private DisplayImageOptions imageOptions;

    /**
     * Read by ReplyClickListener and ShareDialogClickListener to label analytics events "myfeeds"
     * or "friendfeeds".
     */
    boolean isUserInfoPage = false;

    public FriendFeedAdapter(Context context, ArrayList<FriendFeedBean> data) {
        inflater = LayoutInflater.from(context);
        this.feeds = data;
        this.context = context;

        // Decided once from the context type, so the same adapter never switches between the two
        // modes.
        this.isUserInfoPage = context instanceof UserInfoActivity;

        // Thumbnail options: the same placeholder drawable for an empty URI, a failure and
        // loading, with memory and disk caching, and RGB_565 output at two bytes per pixel instead
        // of four. Avatars use the shared default options instead.
        this.imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.optimize_loading_bg)
                .showImageOnFail(R.drawable.optimize_loading_bg)
                .showImageOnLoading(R.drawable.optimize_loading_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .decodingOptions(createDecodeOptions())
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    private BitmapFactory.Options createDecodeOptions() {
        // Decode options that match bitmapConfig above, so bitmaps are decoded as RGB_565 from the
        // start.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }

    /**
     * 取前 limit 个对象放入新的ArrayList中
     */
    public static <T> ArrayList<T> takeFirst(ArrayList<T> list, int limit) {
        // list must be non-null and is left unchanged. For example, 25 comments and limit 10 give
        // the first 10, 3 comments give all 3, and a limit of zero or less gives an empty list.
        ArrayList<T> newList = new ArrayList<T>();
        // When the list is shorter than limit, the bound drops to its size, so list.get never runs
        // past the end.
        if (list.size() > limit) {
            limit = limit;
        } else {
            limit = list.size();
        }
        for (int i = 0; i < limit; i++) {
            newList.add(list.get(i));
        }
        return newList;
    }


    //点赞一个动态
    final void likeFeed(String dtid, String dtType, int position, TextView textView, TextView oldValue) {
        // Sends dtid, evaluation "1" and dttype as parameters to toLikeDongTai.m.
        ParamList params = new ParamList();
        params.add(new RequestParam("dtid", dtid));
        params.add(new RequestParam("evaluation", "1"));
        params.add(new RequestParam("dttype", dtType));
        String url = UrlBuilder.buildUrl("/toLikeDongTai.m", params);
        // textView reaches LikeSuccessListener as the view it animates. oldValue is the tapped
        // button: the success listener marks it liked and LikeErrorListener re-enables it.
        // position is used to index feeds only when the reply arrives.
        GsonRequest<NormalBean> request = new GsonRequest<NormalBean>(0, url, NormalBean.class, new LikeSuccessListener(this, position, textView, oldValue), new LikeErrorListener(this, oldValue));
        RequestManager.getRequestQueue().add(request);
    }


    //回复一个动态
    final void commentFeed(final String comment, String dtId, int position, String dtType) {
        // Same request shape as likeFeed, with the comment text sent as content;
        // ShareResultCallback calls this when the comment dialog returns.
        ParamList params = new ParamList();
        params.add(new RequestParam("dtid", dtId));
        params.add(new RequestParam("dttype", dtType));
        params.add(new RequestParam("content", comment));
        String url = UrlBuilder.buildUrl("/toCommentDongTai.m", params);
        // The success listener keeps position and the text so it can add the new comment to the
        // bean locally instead of reloading the feed.
        GsonRequest<NormalBean> request = new GsonRequest<NormalBean>(0, url, NormalBean.class,
                new ReplyCommentSuccessListener(this, position, comment),
                new ReplyCommentErrorListener(this));
        RequestManager.getRequestQueue().add(request);
    }


    /**
     * Created lazily and shared by every CommentDialog this adapter opens.
     */
    private BundleListener shareCallback;

    final BundleListener getShareCallback() {
        if (shareCallback == null) {
            shareCallback = new ShareResultCallback(this);
        }
        return shareCallback;
    }


    /**
     * Maps a feed's mtype to the dttype string sent to the server: 1 gives "collection", 5 gives
     * "comment_new", and 2 or any other value falls back to "comment".
     */
    public static String getDtTypeName(int mtype) {
        String dttype = "comment";
        if (mtype == 1) {
            dttype = "collection";
        } else if (mtype == 2) {
            dttype = "comment";
        } else if (mtype == 5) {
            dttype = "comment_new";
        }
        return dttype;
    }

    /**
     * Returns null when feeds is null. thumbs must be non-null; imageUrl stays unset when it is
     * empty. For example, nid 42 and db_source 3 give serverUrl + "newsShow.m?nid=42&db_source=3".
     */
    final ShareBean buildShareBean(int position) {
        FriendFeedBean feed = getFeed(position);
        if (feed == null)
            return null;
        ShareBean shareBean = new ShareBean();
        shareBean.idStr = feed.news_id;
        shareBean.title = feed.news_title;
        if (feed.thumbs.length > 0) {
            shareBean.imageUrl = feed.thumbs[0];
        }
        shareBean.url = NewsApplication.serverUrl + "newsShow.m?" + "nid=" + feed.news_id + "&db_source=" + feed.db_source;
        return shareBean;
    }


    /**
     * Returns null only when the list itself is null; an index outside the list makes
     * ArrayList.get throw IndexOutOfBoundsException.
     */
    public FriendFeedBean getFeed(int index) {
        return feeds != null ? feeds.get(index) : null;
    }


    @Override
    public int getCount() {
        return feeds != null ? feeds.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getFeed(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID, so an ID follows the slot, not the feed, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getCount is zero when feeds is null, so feed is non-null whenever a row is requested.
        final FriendFeedBean feed = getFeed(position);

        ViewHolder holder;
        // A null convertView means a new row: it is inflated, each child is looked up once and the
        // holder is stored as the tag, and recycled rows read that tag back. Every setter after
        // this point must set state for both cases, because a recycled row still carries the
        // previous feed's values.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_friend_feed, parent, false);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.iv_logo);
            holder.badge = (RoundedImageView) convertView.findViewById(R.id.iv_badge);
            holder.likeSection = (RelativeLayout) convertView.findViewById(R.id.like_section);
            holder.commentList = (AdapterLinearLayout) convertView.findViewById(R.id.commentList);
            holder.likeBar = (LinearLayout) convertView.findViewById(R.id.ll_like_bar);
            holder.likeContainer = (LinearLayout) convertView.findViewById(R.id.ll_like_container);
            holder.likeNames = (SpanTextView) convertView.findViewById(R.id.like_names);
            holder.moreComments = (TextView) convertView.findViewById(R.id.more_comments);
            holder.actionText = (TextView) convertView.findViewById(R.id.action);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.nickText = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.iv_thumb);
            holder.thumbContainer = (FrameLayout) convertView.findViewById(R.id.fl_thumb_container);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.like_icon);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.replyText = (TextView) convertView.findViewById(R.id.reply);
            holder.likeButton = (TextView) convertView.findViewById(R.id.like);
            holder.replyButton = (TextView) convertView.findViewById(R.id.tv_reply);
            holder.divider = convertView.findViewById(R.id.v_divider_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The avatar uses the shared default options; the thumbnail below uses this adapter's
        // RGB_565 options.
        ImageLoader.getInstance().displayImage(feed.ta_avatar, holder.avatar, ImageOptionsFactory.defaultImageOptions());
        holder.nickText.setText(feed.ta_nick);
        holder.titleText.setText(feed.news_title);

        // When NewsApplication.isNightMode is set, the row uses the night_* colours and shows
        // the badge and like icon. The else branch uses the other colour set and hides them.
        if(NewsApplication.isNightMode){
            holder.badge.setVisibility(View.VISIBLE);
            holder.nickText.setTextColor(context.getResources().getColor(R.color.night_detailtitle_text_color));//昵称
            holder.likeBar.setBackgroundColor(ColorUtils.getColor2(R.color.night_commentpop_bg_color));//背景色
            holder.likeIcon.setVisibility(View.VISIBLE);//like按钮图标
            holder.titleText.setTextColor(context.getResources().getColor(R.color.night_detailtitle_text_color));//标题
            holder.timeText.setTextColor(context.getResources().getColor(R.color.night_detailtitle_text_color));//时间
            holder.actionText.setTextColor(ColorUtils.getColor2(R.color.night_news_detail_txt_color));
            holder.likeContainer.setBackgroundColor(ColorUtils.getColor2(R.color.night_commentpop_bg_color));
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.night_comment_line_color));//分割线
        }else{
            holder.badge.setVisibility(View.GONE);
            holder.nickText.setTextColor(context.getResources().getColor(R.color.nickname_color));
            holder.likeBar.setBackgroundColor(ColorUtils.getColor2(R.color.item_bg_color));
            holder.likeIcon.setVisibility(View.GONE);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.news_row2_text));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.news_row2_text));
            holder.actionText.setTextColor(context.getResources().getColor(R.color.nickname_color));
            holder.likeContainer.setBackgroundColor(ColorUtils.getColor2(R.color.item_bg_color));
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.comment_line_color));//分割线
        }



        // thumbs must be non-null. Only the first URL is shown, and the whole thumbnail container
        // is hidden when the array is empty.
        final String[] thumbs = feed.thumbs;
        if (thumbs.length > 0) {
            ImageLoader.getInstance().displayImage(thumbs[0], holder.thumbImage, imageOptions);
            holder.thumbContainer.setVisibility(View.VISIBLE);
        } else {
            holder.thumbContainer.setVisibility(View.GONE);
        }
        // On the user info page no avatar listener is attached here; elsewhere a tap opens the
        // author's profile through ProfileClickListener.
        if (!isUserInfoPage) {
            holder.avatar.setOnClickListener(new ProfileClickListener(this, feed));
        }
        // mtype 1 shows the fixed text 收藏了, while 2 and 5 render news_comment with emoji through
        // EmojiHelper; other values set no text here.
        final int mtype = feed.mtype;
        if (mtype == 1) {
            //收藏评论   作者收藏了
            holder.actionText.setText("收藏了");
        } else if (mtype == 2) {
            //普通动态或者普通评论
            EmojiHelper.setEmojiText(holder.actionText, feed.news_comment);
        } else if (mtype == 5) {
            //动态列表
            EmojiHelper.setEmojiText(holder.actionText, feed.news_comment);
        }
        //点赞
        if (feed.evaluation[0] == 1) {
            //已赞
            LikeViewHelper.setLikedState(context, holder.likeButton);
        } else {
            // Only this unliked branch attaches a listener to likeButton. The ReplyClickListener
            // sends the like and is given replyButton as the view the success listener animates.
            LikeViewHelper.setUnlikedState(context, holder.likeButton);
            final TextView replyButton = holder.replyButton;
            holder.likeButton.setOnClickListener(new ReplyClickListener(this, feed, mtype, position, replyButton));
        }

        //点击标题
        holder.titleText.setOnClickListener(new NewsClickListener(this, feed));

        // The reply text opens the comment dialog, or the login page, through
        // ShareDialogClickListener.
        holder.replyText.setOnClickListener(new ShareDialogClickListener(this, feed, mtype, position));

        // DateUtils turns timeStamp into a time relative to now.
        holder.timeText.setText(DateUtils.getRelativeTime(feed.timeStamp));

        // All like and comment sections start hidden, and the blocks below reveal only those with
        // data, so a recycled row never shows a previous feed's likes or comments.
        holder.likeContainer.setVisibility(View.GONE);
        holder.likeSection.setVisibility(View.GONE);
        holder.commentList.setVisibility(View.GONE);
        holder.moreComments.setVisibility(View.GONE);

        ArrayList<UserComment> likeArray = feed.like_array;
        // likeSize is read apart from the array length and is used only for the trailing count.
        int likeSize = feed.news_like_size;

        // like_array must be non-null.
        if (!likeArray.isEmpty()) {
            holder.likeSection.setVisibility(View.VISIBLE);
            holder.likeContainer.setVisibility(View.VISIBLE);
            // For example, likes from A and B with news_like_size 12 give seven spaces, then
            // A，B等12人。, with each nick clickable through its own span. With a size of 10 or less,
            // no count is appended.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("       "); //留给喜欢图标的位置
            for (int k = 0; k < likeArray.size(); k++) {
                UserComment like = likeArray.get(k);
                SpannableString tempString = new SpannableString(like.nick);
                // The span covers the whole nick, so nick must be non-null for both the
                // SpannableString and the length.
                tempString.setSpan(new UserNameClickSpan(context, like), 0, like.nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(tempString);
                if (k < likeArray.size() - 1) {
                    builder.append("，");
                }
            }
            if (likeSize > 10) {
                builder.append("等" + likeSize + "人。");
            }
            holder.likeNames.setText(builder);
        } else {
            holder.likeSection.setVisibility(View.GONE);
        }

        ArrayList<UserComment> comment_array = feed.comment_array;
        int commentSize = feed.dongtai_comment_size;

        // comment_array must be non-null. Up to ten comments are copied into a new
        // UserCommentAdapter2 each time the row is bound.
        if (!comment_array.isEmpty()) {
            holder.commentList.setVisibility(View.VISIBLE);
            holder.likeContainer.setVisibility(View.VISIBLE);
            UserCommentAdapter2 commentAdapter = new UserCommentAdapter2(context, takeFirst(comment_array, 10));
            holder.commentList.setAdapter(commentAdapter);
            holder.commentList.setVisibility(View.VISIBLE);
            // For example, a count of 25 shows "查看全部25条评论"; the link opens the feed's detail page.
            if (commentSize > 10) {
                //如果还有更多评论
                holder.moreComments.setText("查看全部" + commentSize + "条评论");
                holder.moreComments.setVisibility(View.VISIBLE);
                holder.moreComments.setOnClickListener(new EmptyTextClickListener(this, feed));
            } else {
                holder.moreComments.setVisibility(View.GONE);
            }
        } else {
            holder.commentList.setVisibility(View.GONE);
        }

        // likeContainer is shared by likes and comments, so it is hidden only when both lists are
        // empty.
        if (feed.like_array.isEmpty() && feed.comment_array.isEmpty()) {
            holder.likeContainer.setVisibility(View.GONE);
        }

        // Each bind attaches a new EmptyViewClickListener to the whole row.
        convertView.setOnClickListener(new EmptyViewClickListener(this));
        return convertView;
    }
}
