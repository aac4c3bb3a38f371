/*
 * Header view for a friend-feed detail list. setNewsData binds one FriendFeedBean to the avatar,
 * nick, title, comment text, thumbnail and time, picks feedType from mtype, and wires small
 * listener classes that each keep a reference back to this header. Liking runs LikeClickListener,
 * then sendLike on the RequestManager queue, then LikeResponseListener or LikeErrorListener, which
 * touch the package-private likeButton, likeCountText and feed directly. Commenting runs
 * CommentClickListener, which opens CommentDialog with this header as its BundleListener;
 * onBundleReady posts the comment through sendComment and may share it to Sina Weibo. setNewsData
 * must run before refreshLikes or any of those listeners can act.
 */
package com.fennelin.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;

import com.android.volley.Request;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.adapter.CommentAdapter;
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
import com.fennelin.news.support.ShareManager;
import com.fennelin.news.util.DateUtils;
import com.fennelin.news.util.EmojiHelper;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.util.LikeViewHelper;
import com.fennelin.news.util.ShareUtils;
import com.fennelin.news.widget.MyGridView;
import com.fennelin.news.widget.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DetailListHeader extends LinearLayout implements BundleListener {
    private RoundedImageView avatar;
    private TextView nickText;
    private TextView titleText;
    private TextView commentText;
    private ImageView thumbView;
    private TextView timeText;

    private View likeContainer;

    private MyGridView likeGrid;
    TextView likeCountText;
    private ImageButton likeMoreButton;
    Button likeButton;

    private Button commentButton;

    /**
     * Mutated in place by LikeResponseListener, which prepends to like_array and bumps the like
     * count; every listener created in setNewsData reads the same object.
     */
    FriendFeedBean feed;
    ReplyPostedListener host = null;
    /**
     * Sent as dttype with both like and comment requests; if setNewsData sees an mtype other than
     * 1, 2 or 5 it keeps its previous value, null at first.
     */
    String feedType = null; // "collection", "comment", "comment_new"

    private DisplayImageOptions imageOptions;

    public DetailListHeader(Context context) {
        super(context);
        initViews();

        // The one-argument constructor requires a context that implements ReplyPostedListener; any
        // other context throws ClassCastException here.
        host = (ReplyPostedListener) context;

        // These options apply only to the thumbnail; the avatar uses the shared defaults from
        // ImageOptionsFactory.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .showImageOnLoading(R.drawable.default_image)
                .cacheInMemory(true).cacheOnDisk(true)
                .decodingOptions(getOptions())
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Decoding hints for the thumbnail: RGB_565 stores two bytes per pixel instead of four,
     * halving memory for images that need no alpha.
     */
    private BitmapFactory.Options getOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return options;
    }

    public DetailListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.detail_list_header, this);

        avatar = (RoundedImageView) findViewById(R.id.header_avatar);
        nickText = (TextView) findViewById(R.id.header_nick);
        titleText = (TextView) findViewById(R.id.header_news_title);

        commentText = (TextView) findViewById(R.id.header_comment);
        thumbView = (ImageView) findViewById(R.id.header_images);

        timeText = (TextView) findViewById(R.id.header_time);

        likeContainer = findViewById(R.id.like_view);
        likeButton = (Button) findViewById(R.id.head_like);
        commentButton = (Button) findViewById(R.id.head_comment);
        likeCountText = (TextView) findViewById(R.id.tv_like_count);

        likeMoreButton = (ImageButton) findViewById(R.id.like_more);
        likeGrid = (MyGridView) findViewById(R.id.like_grid);
    }

    /**
     * Package-private and final so LikeClickListener can call it; evaluation is always 1, and the
     * outcome arrives on LikeResponseListener or LikeErrorListener, which decide whether the like
     * button disabled by the click is enabled again.
     */
    final void sendLike(String dtid, String dtType) {
        ParamList params = new ParamList();
        params.add(new RequestParam("dtid", dtid)); // 动态id
        params.add(new RequestParam("evaluation", "1"));
        params.add(new RequestParam("dttype", dtType));
        GsonRequest<NormalBean> request = new GsonRequest<NormalBean>(
                Request.Method.GET,
                UrlBuilder.buildUrl("/toLikeDongTai.m", params),
                NormalBean.class,
                new LikeResponseListener(this),
                new LikeErrorListener(this));
        RequestManager.getRequestQueue().add(request);
    }

    /**
     * Called only from onBundleReady; the posted text is handed to CommentReplyCallback along with
     * this header, and failures go to CommentErrorCallback.
     */
    private void sendComment(String text, String dtId, String dtType) {
        ParamList params = new ParamList();
        params.add(new RequestParam("dtid", dtId));
        params.add(new RequestParam("dttype", dtType));
        params.add(new RequestParam("content", text));
        GsonRequest request = new GsonRequest(Request.Method.GET,
                UrlBuilder.buildUrl("/toCommentDongTai.m", params),
                NormalBean.class, new CommentReplyCallback(this, text),
                new CommentErrorCallback(this));
        RequestManager.getRequestQueue().add(request);
    }

    /**
     * Returns null until setNewsData has run. The share URL is serverUrl + "newsShow.m" with nid and
     * db_source appended, and the image URL is left empty.
     */
    private ShareBean getShareBean() {
        if (feed == null)
            return null;

        ShareBean bean = new ShareBean();
        bean.idStr = feed.news_id;
        bean.title = feed.news_title;
        bean.imageUrl = "";
        bean.url = NewsApplication.serverUrl
                + "newsShow.m?nid="
                + feed.news_id
                + "&db_source="
                + feed.db_source;
        return bean;
    }

    /**
     * Needs feed set by setNewsData. Shows at most the first six likers: with 9 likes six are
     * shown and the more button is visible; with 4, four are shown and the button is INVISIBLE,
     * keeping its space; with 0 the whole like area is gone. Exactly six likes also shows the
     * button.
     */
    public void refreshLikes() {
        ArrayList<UserComment> likes = feed.like_array;
        int size = likes.size() > 6 ? 6 : likes.size();

        ArrayList<UserComment> list = new ArrayList<UserComment>();
        for (int i = 0; i < size; i++)
            list.add(likes.get(i));
        if (list.isEmpty()) {
            likeContainer.setVisibility(GONE);
        } else {
            likeContainer.setVisibility(VISIBLE);
            CommentAdapter adapter = new CommentAdapter(getContext(), list);
            likeGrid.setAdapter(adapter);
            if (list.size() < 6)
                likeMoreButton.setVisibility(INVISIBLE);
            else
                likeMoreButton.setVisibility(VISIBLE);
            // The more button opens the full like_array, not just the six entries shown.
            likeMoreButton.setOnClickListener(new LikesClickListener(this));
        }
    }

    @Override
    public void onBundleReady(Bundle bundle) {
        // dtid and dtType use the same keys CommentClickListener writes into the bundle it hands
        // to CommentDialog.
        String dtid = bundle.getString("dtid");
        String comment = bundle.getString("comment");
        sendComment(comment, dtid, bundle.getString("dtType"));
        // The Weibo share reuses the comment text and the link from getShareBean; the comment
        // request is already queued, so sharing does not wait for it.
        if (bundle.getBoolean("isSinaShare"))
            ShareManager.getInstance().share(SinaWeibo.NAME,
                    ShareUtils.buildWeiboParams(comment, getShareBean()), null);
    }

    public void setNewsData(FriendFeedBean item) {
        this.feed = item;
        ImageLoader.getInstance().displayImage(item.ta_avatar, avatar,
                ImageOptionsFactory.defaultImageOptions());
        nickText.setText(item.ta_nick);
        titleText.setText(item.news_title);
        // mtype picks both the text and feedType: 1 gives a fixed label and "collection", 2 and 5
        // show news_comment with emoji rendering as "comment" and "comment_new"; other values
        // leave commentText and feedType as they were.
        if (item.mtype == 1) {
            commentText.setText("收藏了");
            feedType = "collection";
        } else if (item.mtype == 2) {
            EmojiHelper.setEmojiText(commentText, item.news_comment);
            feedType = "comment";
        } else if (item.mtype == 5) {
            EmojiHelper.setEmojiText(commentText, item.news_comment);
            feedType = "comment_new";
        }

        // thumbs must be non-null; only the first entry is shown, and an empty array hides the
        // image.
        String[] thumbs = item.thumbs;
        if (thumbs.length > 0) {
            ImageLoader.getInstance().displayImage(thumbs[0], thumbView,
                    imageOptions);
            thumbView.setVisibility(VISIBLE);
        } else {
            thumbView.setVisibility(GONE);
        }

        // An already-liked feed gets no LikeClickListener from this call, so tapping does not send
        // another like.
        if (feed.evaluation[0] == 1) {
            LikeViewHelper.setLikedState(getContext(), likeButton);
        } else {
            LikeViewHelper.setUnlikedState(getContext(), likeButton);
            likeButton.setOnClickListener(new LikeClickListener(this, item));
        }

        // The like area starts hidden; it is shown only when refreshLikes finds at least one like.
        likeContainer.setVisibility(GONE);

        timeText.setText(DateUtils.getRelativeTime(item.timeStamp));

        // Each listener receives this header and the same item, so their actions reach the views
        // and data bound here.
        commentButton.setOnClickListener(new CommentClickListener(this, item));

        titleText.setOnClickListener(new NewsOpenListener(this, item));
    }
}
