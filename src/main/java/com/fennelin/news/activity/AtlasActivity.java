/*
 * Shows one news item's picture gallery in a swipeable pager, with top and bottom bars for liking,
 * collecting, commenting, sharing and saving the current image. onCreate builds the views first
 * and then reads the news item from the intent extras, because loading data already writes into
 * the pager adapter and the bar views. Gallery data is read from a local cache keyed by nid; the
 * server is asked only when the cache has nothing, and the result is held in currentPic, which
 * most click handlers check for null before using. On destroy currentPic is written back to that
 * cache, and finish reports a reading event and hands like and collect state back in one of three
 * ways chosen by from_type.
 */
package com.fennelin.news.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.bean.CommentResBean;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.bean.Pic;
import com.fennelin.news.bean.ShareBean;
import com.fennelin.news.comment.CommentDialog2;
import com.fennelin.news.comment.CommentSubmitListener;
import com.fennelin.news.comment.ShareDialog;
import com.fennelin.news.db2.CollectDao;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.net.GsonRequest;
import com.fennelin.news.net.ParamList;
import com.fennelin.news.net.RequestManager;
import com.fennelin.news.net.RequestParam;
import com.fennelin.news.net.UrlBuilder;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.support.ShareManager;
import com.fennelin.news.util.AppUtils;
import com.fennelin.news.util.CollectionApi;
import com.fennelin.news.util.LikeViewHelper;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.NewsDbUtils;
import com.fennelin.news.util.ShareUtils;
import com.fennelin.news.util.ToastUtils;
import com.fennelin.news.widget.photoview.CustomViewPager;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Network and dialog callbacks are separate classes built with a reference to this activity, so
 * the package-visible fields and methods below are reachable from outside the class.
 */
public class AtlasActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Copied from currentPic.isCollect in applyPicData, so it holds the server's collected flag as
     * of the last load.
     */
    public boolean isCollect;
    // 从首先页进这个页面相关的参数
    String channelValue;
    /**
     * Read from the "from_type" extra, defaulting to 0; finish uses it to pick how results go
     * back: 1 gives result code 1990, 4 gives 2008, and any other value posts a message instead.
     */
    private int fromType;
    /**
     * When true, collect and reading events send newsMark "3" instead of the usual value.
     */
    boolean fromPush;

    CustomViewPager imagePager;
    RelativeLayout topBarLayout;
    ImageButton likeButton;
    LinearLayout bottomLayout;
    private RelativeLayout bottomBarLayout;
    private ImageView backButton;
    ImageView downloadButton;


    TextView titleText;
    TextView pageIndexText;
    TextView pageTotalText;
    private RelativeLayout shareLayout;
    private ImageView shareButton;
    TextView captionText;
    TextView extraText;
    ScrollView scrollView;
    ImageView collectButton;
    View toolbar;
    TextView commentCountText;
    /**
     * Shared HttpClientHelper instance used to post comments; onDestroy calls init(this) on it
     * before the activity goes away.
     */
    private HttpClientHelper commentRequester;

    /**
     * Gallery data from the cache or the network; null until one of them delivers, which is why
     * most handlers test it first.
     */
    Pic currentPic;
    LinearLayout infoLayout;
    NewsInfoBean newsInfo;
    private ImageLoader imageLoader;
    /**
     * Per-image captions, matched to img_urls by pager index; it may be shorter than the image
     * list or null.
     */
    ArrayList<String> instructions;

    int lastPosition;
    /**
     * Sent as the "count" value of the reading event in finish.
     */
    int readCount;
    /**
     * All four animation sets are loaded from anim resources in initData.
     */
    AnimationSet topOutAnim, bottomInAnim;
    AnimationSet topInAnim, bottomOutAnim;
    LinearLayout titleLayout;
    AtlasPagerAdapter pagerAdapter;
    private RequestQueue requestQueue;

    /**
     * Created lazily by whichever of loadLocalPic or saveToLocal runs first.
     */
    private CacheManager picStore;
    /**
     * Set in initData; finish reports the time since then in milliseconds as "tlength".
     */
    private long startTime;
    /**
     * Whether the local CollectDao holds this nid. It is tracked apart from currentPic.isCollect,
     * the server flag, and toggleCollect keeps both in step.
     */
    private boolean localCollected;
    private CollectDao collectDao;
    private ShareDialog shareDialog;
    private NewsApplication app = null;
    /**
     * Becomes true after a successful like tap in this session and is returned to the caller in
     * finish.
     */
    private boolean isLiked = false;
    private HttpClientHelper evalRequester;
    // 是否来自推荐
    boolean isSecond;

    private View retryView;
    boolean hasPendingFlag;

    private ProgressBar loadingBar;
    /**
     * Snapshot of newsInfo's nid taken in initData, written back in onResume.
     */
    private String savedNid;
    private String savedTitle;

    private CommentSubmitListener commentDialogCallback = new AtlasCommentListener(this);
    AtlasBarToggler clickHandler = new AtlasBarToggler(this);
    // "评论" 的Ajax回调函数
    private BaseJsonHttpResponseHandler<CommentResBean> commentListener = new CommentResponseHandler(this);
    // "赞" 的Ajax回调函数
    private BaseJsonHttpResponseHandler<NormalBean> evalListener = new NormalResponseHandler(this);

    /**
     * Must run before initData: loadPicData can hit the cache at once and then write to
     * pagerAdapter, the indicator texts and the buttons, all of which are assigned here.
     */
    private void initViews() {
        likeButton = (ImageButton) findViewById(R.id.like_button);
        likeButton.setOnClickListener(this);
        likeCountText = (TextView) findViewById(R.id.like_count_text);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        infoLayout = (LinearLayout) findViewById(R.id.news_info_layout);
        // Inflating the stub swaps it for its layout; the returned view is what showEmptyView and
        // hideEmptyView toggle.
        retryView = ((ViewStub) this.findViewById(R.id.retry_stub)).inflate(); // 404页面
                                                                               // 或者叫空数据页面
        loadingBar = (ProgressBar) findViewById(R.id.loading_pb);
        collectButton = (ImageView) findViewById(R.id.bottom_btn_collect);
        collectButton.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        shareLayout = (RelativeLayout) findViewById(R.id.share_button_layout); // 评论布局
        shareLayout.setOnClickListener(this);
        commentCountText = (TextView) findViewById(R.id.bottom_comment_count);
        shareButton = (ImageView) findViewById(R.id.bottom_btn_share);
        shareButton.setOnClickListener(this);
        extraText = (TextView) findViewById(R.id.extra_text);
        scrollView = (ScrollView) findViewById(R.id.content_sv);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_toolbar_layout);
        pageIndexText = (TextView) findViewById(R.id.page_index_text);
        captionText = (TextView) findViewById(R.id.image_caption_text);
        pageTotalText = (TextView) findViewById(R.id.count_text);
        backButton = (ImageView) findViewById(R.id.back_btn_top);
        backButton.setOnClickListener(this);
        downloadButton = (ImageView) findViewById(R.id.bottom_btn_download);
        downloadButton.setOnClickListener(this);
        imagePager = (CustomViewPager) findViewById(R.id.atlas_pager); // 滑动栏
        imagePager.setOnClickListener(this);
        topBarLayout = (RelativeLayout) findViewById(R.id.top_bar); // 头部布局，评论，分享栏

        // The adapter gets its data later through setPic, once a Pic has been loaded.
        pagerAdapter = new AtlasPagerAdapter(this, getSupportFragmentManager());
        bottomBarLayout = (RelativeLayout) findViewById(R.id.bottom_bar_layout);
        bottomBarLayout.setOnClickListener(this);

        imagePager.setAdapter(pagerAdapter);
        imagePager.setOnPageChangeListener(new AtlasPageChangeListener(this));
        // 可以请求数据
        hideEmptyView();
        showLoading();

        retryView.setOnClickListener(new ReloadClickListener2(this));
    }

    /**
     * 更新评论数量显示的样式
     */
    void updateCommentBadge(int count, boolean forNightMode) {
        // Counts under 10 get a small round badge and counts of 10 or more a wider ellipse. For
        // example, 7 gives a visible round badge and 12 an ellipse. A count of 0 makes the badge
        // INVISIBLE, so it keeps its space. The text itself is set only by callers, and only when
        // the count is above 0.
        if (count < 10) {// 评论数小于10
            if (count == 0) {
                // INVISIBLE rather than GONE, so the bar layout does not shift when comments
                // appear.
                commentCountText.setVisibility(View.INVISIBLE);
            } else {
                commentCountText.setVisibility(View.VISIBLE);
            }
            if (forNightMode) {
                commentCountText.setBackgroundResource(R.drawable.comment_size_round_night);
            } else {
                commentCountText.setBackgroundResource(R.drawable.comment_size_round);
            }
            // The size comes from dimension resources, so the round badge and the ellipse each
            // have their own fixed size.
            commentCountText.getLayoutParams().width = (int) this.getResources().getDimension(R.dimen.comment_size_roundbg_width);
            commentCountText.getLayoutParams().height = (int) this.getResources().getDimension(R.dimen.comment_szie_roundbg_height);
        } else {
            commentCountText.setVisibility(View.VISIBLE);
            if (forNightMode) { // 夜间模式的评论矩形
                commentCountText.setBackgroundResource(R.drawable.comment_size_ellipse1_night);
            } else {
                commentCountText.setBackgroundResource(R.drawable.comment_size_ellipse1);
            }
            commentCountText.getLayoutParams().width = (int) this.getResources().getDimension(R.dimen.comment_size_bg_width);
            commentCountText.getLayoutParams().height = (int) this.getResources().getDimension(R.dimen.comment_szie_bg_height);
        }
    }

    /**
     * 提交评论并往新浪微博分享
     */
    void shareToSina(Bundle bundle) {
        // The comment is always submitted. It is shared to Sina Weibo only when the bundle marks
        // that account valid and the box checked.
        String commentStr = bundle.getString("comment");
        submitComment(commentStr);
        if (bundle.getBoolean("isSinaValid")) {
            if (bundle.getBoolean("isSinaChecked")) {
                ShareBean bean = new ShareBean();
                bean.title = newsInfo.getTitle();
                bean.url = currentPic.share_url;
                // The first image becomes the share picture only when the gallery has one;
                // otherwise imageUrl stays unset.
                if (!currentPic.img_urls.isEmpty()) {
                    bean.imageUrl = currentPic.img_urls.get(0);
                }
                ShareManager.getInstance().share(SinaWeibo.NAME, ShareUtils.buildWeiboParams(commentStr, bean), null);
            }
        }
    }

    /**
     * Created on first use, so every collect lookup and change in this activity goes through one
     * CollectDao.
     */
    private CollectDao getCollectDao() {
        if (collectDao == null) {
            collectDao = new CollectDao();
        }
        return collectDao;
    }

    final void hideEmptyView() {
        // Only a visible empty page is hidden, and showEmptyView only shows one that is GONE; an
        // INVISIBLE empty page is left as it is by both.
        if (retryView.getVisibility() == View.VISIBLE) {
            retryView.setVisibility(View.GONE);
        }
    }

    final void showEmptyView() {
        if (retryView.getVisibility() == View.GONE) {
            retryView.setVisibility(View.VISIBLE);
        }
    }

    final void hideLoading() {
        // The spinner is hidden with INVISIBLE, and showLoading only brings it back from
        // INVISIBLE, so the pair keep to those two states.
        if (loadingBar.getVisibility() == View.VISIBLE) {
        	loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    final void showLoading() {
        if (loadingBar.getVisibility() == View.INVISIBLE) {
        	loadingBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据请求相关
     */
    private void initData() {
        // Sets the news type to 2 and the ctype to 8 before any request goes out, because
        // requestGalleryData, submitComment and submitEvaluation all send these values.
        commentRequester = HttpClientHelper.getInstance();
        Bundle bundle = getIntent().getExtras();
        channelValue = bundle.getString("channel_value");
        newsInfo = (NewsInfoBean) bundle.getSerializable("news");
        newsInfo.setNews_type(2);
        newsInfo.setCtype(8);
        // Read before loadPicData, since a cache hit calls updateCollectIcon, which depends on
        // localCollected.
        localCollected = getCollectDao().isCollected(newsInfo.getNid());
        requestQueue = RequestManager.getRequestQueue();
        fromPush = bundle.getBoolean("isFromPush", false);
        isSecond = bundle.getBoolean("isSecound", false);
        fromType = bundle.getInt("from_type", 0);
        // The reading time counts from here, not from when images appear.
        startTime = System.currentTimeMillis();
        if (!isSecond) {
            // Saved before any loading can change newsInfo; onResume writes these back.
            savedNid = newsInfo.getNid();
            savedTitle = newsInfo.getTitle();
        }
        loadPicData(newsInfo.getNid());
        // The animations and evalRequester are set up after loadPicData, so they are not in place
        // while a cache hit is handled.
        bottomOutAnim = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.atlas_translate_up_out);
        topInAnim = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.atlas_translate_down_out);
        bottomInAnim = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.atlas_translate_down_in);
        topOutAnim = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.atlas_translate_up_in);
        evalRequester = HttpClientHelper.getInstance();
    }

    /**
     * 请求数据
     */
    final void requestGalleryData(String nid) {
        ParamList builder = new ParamList();
        // A null nid is sent as an empty string. galleryid is always taken from newsInfo, whatever
        // nid is passed in.
        builder.add(new RequestParam("nid", nid == null ? "" : nid));
        builder.add(new RequestParam("vcode", "" + NewsApplication.appVersionCode));
        // The version_name parameter carries NewsApplication.deviceId.
        builder.add(new RequestParam("version_name", NewsApplication.deviceId));
        builder.add(new RequestParam("news_type", "" + newsInfo.getNews_type()));
        builder.add(new RequestParam("db_source", "" + newsInfo.getDb()));
        builder.add(new RequestParam("galleryid", "" + newsInfo.getNid()));
        String url = UrlBuilder.buildUrl("/galleryNewsData.m", builder);
        System.out.println("----------------------url:" + url);
        // Volley method 0 is GET; the JSON response is parsed into a Pic and passed to the gallery
        // listener or the error listener.
        GsonRequest<Pic> request = new GsonRequest<Pic>(0, url, Pic.class, getGalleryListener(),
                getGalleryErrorListener());
        requestQueue.add(request);
    }

    /**
     * 请求推荐图组
     */
    void requestRecommendPics(String nid) {
        ParamList builder = new ParamList();
        builder.add(new RequestParam("nid", nid));
        // Sends the screen width along with the nid; the reply is parsed into a Pic like the main
        // gallery.
        builder.add(new RequestParam("width", "" + NewsApplication.screenWidth));
        String url = UrlBuilder.buildUrl("moreGallery.m", builder);
        System.out.println("-----------requestRecommendPic_url:" + url);
        GsonRequest<Pic> request = new GsonRequest<Pic>(0, url, Pic.class, getRecommendListener(),
                getRecommendErrorListener());
        requestQueue.add(request);
    }

    /**
     * 出错回调
     */
    private Response.ErrorListener getGalleryErrorListener() {
        // Each call builds a fresh listener bound to this activity.
        return new PicErrorListener(this);
    }

    /**
     * 请求成功回调
     */
    private Response.Listener<Pic> getGalleryListener() {
        return new PicResponseListener(this);
    }

    /**
     * 请求推荐图组出错回调
     */
    private Response.ErrorListener getRecommendErrorListener() {
        return new AtlasErrorListener(this);
    }

    /**
     * 请求推荐图组成功回调
     */
    private Response.Listener<Pic> getRecommendListener() {
        return new AtlasPicListener(this);
    }

    /**
     * 加载网络数据展现页面
     */
    final void applyPicData() {
        // Does nothing until currentPic is set, so it is safe to call before data exists.
        if (currentPic != null) {
            instructions = currentPic.instruction;
            isCollect = currentPic.isCollect;
            // 保存缩略图
            if (currentPic.thumbs != null) {
                // Thumbs are copied only when present, so thumbs already held by newsInfo are
                // kept. toggleCollect needs them for offline collecting.
                newsInfo.thumbs = currentPic.thumbs;
            }
            // 刷新评论信息
            updateCommentBadge(currentPic.commentSize, NewsApplication.isNightMode);
            // With 0 comments the badge is hidden, so its old text is left unchanged.
            if (currentPic.commentSize > 0) {
                commentCountText.setText("" + currentPic.commentSize);
            }
        }
    }

    /**
     * 提交评论
     */
    private void submitComment(String content) {
        RequestParams builder = new RequestParams();
        builder.add("nid", newsInfo.getNid());
        builder.add("content", content);
        builder.add("db_source", "" + newsInfo.getDb());
        // An empty refcid is passed; showCommentDialog passes the same empty value to the dialog.
        builder.add("refcid", "");
        builder.add("itype", "" + newsInfo.getItype());
        builder.add("ctype", "" + newsInfo.getCtype());
        builder.add("news_type", String.valueOf(newsInfo.getNews_type()));
        // The response goes to commentListener; the request is tied to this activity's context.
        commentRequester.getWithContext("comment.m", builder, commentListener, this);
    }

    /**
     * 从本地加载，没有缓存时请求网络
     */
    private void loadPicData(String nid) {
        // A cache hit shows the gallery at once and skips the gallery request; only on this path
        // are recommended galleries requested here.
        Pic pic = loadLocalPic(nid);
        if (pic == null) {
            requestGalleryData(nid);
        } else {
            hideEmptyView();
            hideLoading();
            currentPic = pic;
            applyPicData();
            // The adapter must have the Pic before updateIndicator, which reads img_urls and the
            // pager's current item.
            pagerAdapter.setPic(currentPic);
            updateIndicator();
            updateCollectIcon(NewsApplication.isNightMode);
            requestRecommendPics(newsInfo.getNid());
            // 刷新评论信息
            updateCommentBadge(currentPic.commentSize, NewsApplication.isNightMode);
            if (currentPic.commentSize > 0) {
                commentCountText.setText("" + currentPic.commentSize);
            }
            // Restores the filled like icon if this gallery was liked before it was cached.
            if (currentPic.isGood) {
                likeButton.setImageResource(NewsApplication.isNightMode ? R.drawable.ic_content_good_enabled_night : R.drawable.ic_content_good_enabled);
            }
        }
    }

    /**
     * 显示评论框
     */
    private void showCommentDialog() {
        // The dialog gets the news id and an empty refcid; the submitted text reaches
        // commentDialogCallback.
        Bundle bundle = new Bundle();
        bundle.putString("newsId", newsInfo.getNid());
        bundle.putString("refcid", "");
        CommentDialog2 dialog = new CommentDialog2(this, bundle, commentDialogCallback);
        dialog.show();
    }

    private TextView likeCountText;

    /**
     * 收藏相关界面代码
     */
    void updateCollectIcon(boolean nightMode) {
        // Online and logged in, the icon is filled if either the server or the local store has the
        // item. Otherwise only the local store counts. For example, with the server flag true,
        // local false and no network, the empty icon is shown.
        if (currentPic != null) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext()) && NewsApplication.instance.isLoggedIn) {
                if (!currentPic.isCollect && !localCollected) {
                    if (nightMode) {
                        collectButton.setImageResource(R.drawable.atlas_collection_night);
                    } else {
                        collectButton.setImageResource(R.drawable.atlas_collection);
                    }
                } else {
                    if (nightMode) {
                        collectButton.setImageResource(R.drawable.atlas_collection_pressed_night);
                    } else {
                        collectButton.setImageResource(R.drawable.atlas_collection_pressed);
                    }
                }
            } else {
                if (!localCollected) {
                    if (nightMode) {
                        collectButton.setImageResource(R.drawable.atlas_collection_night);
                    } else {
                        collectButton.setImageResource(R.drawable.atlas_collection);
                    }
                } else {
                    if (nightMode) {
                        collectButton.setImageResource(R.drawable.atlas_collection_pressed_night);
                    } else {
                        collectButton.setImageResource(R.drawable.atlas_collection_pressed);
                    }
                }
            }
        }
    }

    /**
     * 统计收藏
     */
    private void reportCollect() {
        // Sent after every collect tap, even when toggleCollect returned early without changing
        // anything.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("news_id", newsInfo.getNid());
        hashMap.put("newsMark", fromPush ? "3" : "0");
        hashMap.put("news_type", "images");
        hashMap.put("channel", channelValue);
        AppUtils.trackEvent("id_collect", hashMap);
    }

    /**
     * 收藏
     */
    private void toggleCollect() {
        // The tracker event fires before the null check, so it is recorded even when no data is
        // loaded.
        new EventTracker(getApplicationContext()).trackMyCollect("content");
        if (currentPic == null || newsInfo == null) {
            return;
        }
        NewsInfoBean bean = newsInfo;
        // Online and logged in, the four combinations of server flag and local flag are handled
        // separately. For example, server true and local false only cancels on the server, while
        // both false adds the item in both places and sets both flags.
        if (NewsApplication.instance.isLoggedIn && NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            if (currentPic.isCollect && localCollected) {
                CollectionApi.cancelCollection(bean.getNid(), String.valueOf(bean.getDb()), bean.getNews_type());
                getCollectDao().removeCollect(bean.getNid());
                ToastUtils.showToast("收藏已取消");
                localCollected = false;
                currentPic.isCollect = false;
            } else if (currentPic.isCollect && !localCollected) {
                CollectionApi.cancelCollection(bean.getNid(), String.valueOf(bean.getDb()), bean.getNews_type());
                ToastUtils.showToast("收藏已取消");
                currentPic.isCollect = false;
            } else if (!currentPic.isCollect && localCollected) {
                getCollectDao().removeCollect(bean.getNid());
                ToastUtils.showToast("收藏已取消");
                localCollected = false;
            } else if (!currentPic.isCollect && !localCollected) {
                CollectionApi.addCollection(bean.getNid(), String.valueOf(bean.getDb()), bean.getNews_type(),
                        bean.getItype(), bean.getCtype());
                getCollectDao().addCollect(bean);
                localCollected = true;
                ToastUtils.showToast("收藏成功");
                currentPic.isCollect = true;
            }
        } else { // 未登录或离线
            // Offline or logged out, only the local store changes. Adding also needs
            // newsInfo.thumbs; without them the tap does nothing and shows no toast.
            if (localCollected) {
                getCollectDao().removeCollect(bean.getNid());
                ToastUtils.showToast("收藏已取消");
                localCollected = false;
            } else if (newsInfo.thumbs != null) {
                getCollectDao().addCollect(bean);
                ToastUtils.showToast("收藏成功");
                localCollected = true;
            }
        }

    }

    /**
     * 提交顶
     */
    private void submitEvaluation() {
        RequestParams paramlist = new RequestParams();
        paramlist.put("nid", newsInfo.getNid());
        // Evaluation "1" is the only value this activity sends; the reply goes to evalListener.
        paramlist.put("evaluation", "1");
        paramlist.put("itype", newsInfo.getItype());
        paramlist.put("ctype", newsInfo.getCtype());
        evalRequester.get("newsEval.m", paramlist, evalListener);
    }

    /**
     * 在评论框提交或取消后，根据返回参数设置相关信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode. 1003 is also the request code used to open
        // CommentListActivity, and 1002 reopens the comment input.
        switch (resultCode) {
        case 1002:
            showCommentDialog();
            break;
        case 1003:
            if (data != null) {
                // A missing extra counts as 0, which hides the badge and leaves
                // currentPic.commentSize unchanged.
                int comment_size = data.getIntExtra("comment_size", 0);
                updateCommentBadge(comment_size, NewsApplication.isNightMode);
                if (comment_size > 0) {
                    commentCountText.setText(String.valueOf(comment_size));
                    currentPic.commentSize = comment_size;
                }
            }
            break;
        }
    }

    boolean saveImageToSd(String url) {
        // Copies the image cached by ImageLoader into very_news/subject_pic on external storage,
        // creating both folders if needed. The copy keeps the cache file's name and adds ".jpg";
        // for example, a cache file ".../12345" becomes ".../subject_pic/12345.jpg".
        String absPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filePath = absPath + "/very_news/";
        File folder = new File(filePath);
        if (!folder.exists()) {
            folder.mkdir();
        }
        String filePic = filePath + File.separator + "subject_pic";
        folder = new File(filePic);
        if (!folder.exists()) {
            folder.mkdir();
        }
        DiskCache diskCache = imageLoader.getDiscCache();
        File file = diskCache.get(url);
        String sourcePath = file.getPath();
        String[] sourceArr = sourcePath.split("/");
        String name = sourceArr[sourceArr.length - 1];
        boolean result = false;
        if (name != null) {
            String targetPath = filePic + File.separator + name + ".jpg";
            result = copyFile(sourcePath, targetPath);
            if (result) {
                // The media scanner broadcast makes the copied file show up in gallery apps; it is
                // sent only after a successful copy.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(targetPath))));
            }

        }
        return result;
    }

    // 统计保存图片
    private void reportSavePic(String aNid) {
        // Records a save-picture event for this news id with picsource "images".
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("news_id", aNid);
        hashMap.put("picsource", "images");
        AppUtils.trackEvent("id_save_pic", hashMap);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initViews by view id.
        String picPath = null;
        switch (v.getId()) {
        case R.id.retry_stub:
            showLoading();
            hideEmptyView();
            requestGalleryData(newsInfo.getNid());
            break;
        case R.id.like_button:
            // A network type of -1 is treated as no connection, and the like is refused before any
            // state changes.
            if (NetworkUtil.getNetworkType(this) == -1) {
                Toast.makeText(this, "网络不可用，请检查网络连接", Toast.LENGTH_SHORT).show();
                return;
            }
            if (currentPic != null) {
                if (currentPic.isGood) {
                    Toast.makeText(getApplicationContext(), "已经顶过", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The like is marked locally and saved through NewsDbUtils before the request is
                // sent, so a second tap gets "已经顶过" even if the request fails. There is no way to
                // undo a like here.
                currentPic.isGood = true; // 标记已顶
                isLiked = true;
                NewsDbUtils.likeNews(this.newsInfo.getNid(), 1);
                submitEvaluation();
                likeButton.setImageResource(NewsApplication.isNightMode ? R.drawable.ic_content_good_enabled_night : R.drawable.ic_content_good_enabled);
                LikeViewHelper.showThenHide(this, likeCountText);
            }
            break;
        case R.id.bottom_btn_collect:
            toggleCollect();
            updateCollectIcon(NewsApplication.isNightMode);
            reportCollect();
            break;
        case R.id.bottom_btn_download:
            if (currentPic != null) {
                // Uses the pager's current index into img_urls; for example, on the third page
                // this is img_urls.get(2). Saving goes ahead only if that image is already in the
                // disk cache.
                String imgUrl = currentPic.img_urls.get(imagePager.getCurrentItem());
                DiskCache diskCache = imageLoader.getDiscCache();
                File imgFile = diskCache != null ? diskCache.get(imgUrl) : null;
                if (imgFile != null) {
                    picPath = imgFile.getPath();
                }
                if (picPath == null) {
                    ToastUtils.showToast("图片未加载完成");
                    return;
                }
                // Saving runs on its own thread, so file copying stays off the UI thread.
                new Thread(new SaveImageTask(this, imgUrl)).start();
                reportSavePic(newsInfo.getNid());
            }
            break;
        case R.id.share_button_layout:
            if (currentPic != null) {
                // 勾起评论列表
                Bundle bundle = new Bundle();
                bundle.putString("nid", newsInfo.getNid());
                bundle.putString("db_source", String.valueOf(newsInfo.getDb()));
                bundle.putString("channel", channelValue);
                bundle.putString("news_type", "images");
                bundle.putBoolean("isFromPush", fromPush);
                bundle.putInt("signType", newsInfo.getNmark());
                ShareBean shareBean = new ShareBean();
                shareBean.title = newsInfo.getTitle();
                shareBean.url = currentPic.share_url;
                if (!currentPic.img_urls.isEmpty()) {
                    shareBean.imageUrl = currentPic.img_urls.get(0);
                }
                bundle.putSerializable("share_bean", shareBean);
                // Opens the comment list with request code 1003; onActivityResult reads the new
                // comment count back from it.
                launchActivityForResultWithExtras(CommentListActivity.class, 1003, bundle);
            }
            break;
        case R.id.bottom_btn_share:
            if (currentPic != null) {
                // One ShareDialog is built once and reused; its data is refreshed on every tap.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this);
                }
                shareDialog.show();
                ShareBean shareBean = new ShareBean();
                shareBean.shareType = 2;
                shareBean.idStr = newsInfo.getNid();
                shareBean.title = newsInfo.getTitle();
                shareBean.url = currentPic.share_url;
                shareBean.isFromPush = this.fromPush;
                shareBean.channel = this.channelValue;
                if (currentPic != null && !currentPic.img_urls.isEmpty()) {
                    shareBean.imageUrl = currentPic.img_urls.get(0);
                }
                shareDialog.setShareData(shareBean, channelValue);
            }
            break;
        case R.id.back_btn_top:
            this.finish();
            break;
        }
    }

    /**
     * 更新当前位置栏显示
     */
    final void updateIndicator() {

        // The index shown starts at 1: item 0 of an 8-image gallery shows "1" and "/8".
        pageIndexText.setText("" + (imagePager.getCurrentItem() + 1));
        pageTotalText.setText("/" + currentPic.img_urls.size());
        titleText.setText(newsInfo.getTitle());

        String text = "";
        // A caption is used only when one exists for the current index, with runs of spaces
        // removed. With 3 captions and the pager on item 4, or with a blank caption, the news
        // title is shown instead.
        if (instructions != null && instructions.size() > imagePager.getCurrentItem()) {
            text = instructions.get(imagePager.getCurrentItem()).replaceAll(" +", "");
        }
        if (TextUtils.isEmpty(text)) {
            captionText.setText(newsInfo.getTitle());
        } else {
            captionText.setText(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imageLoader must be set before initViews and initData, because a cache hit can lead to
        // code that uses it.
        app = (NewsApplication) getApplication();
        setContentView(R.layout.activity_atlas);
        this.setFinishAnimation(1);
        imageLoader = ImageLoader.getInstance();
        initViews();
        initData();
        int pos = 0;
        // Restores the page saved in onSaveInstanceState; a fresh start opens page 0.
        if (savedInstanceState != null) {
            pos = savedInstanceState.getInt("STATE_POSITION");
        }
        imagePager.setCurrentItem(pos);
    }

    @Override
    protected void onDestroy() {
        // Saves whatever currentPic holds under the news nid, so the next visit can be served from
        // the cache.
        saveToLocal(currentPic, newsInfo.getNid());
        commentRequester.init(this);
        super.onDestroy();
    }

    private Pic loadLocalPic(String key) {
        // Returns null on a cache miss, which makes loadPicData fall back to the network.
        if (picStore == null) {
            picStore = CacheManager.getInstance(this);
        }
        return (Pic) picStore.readCache(key);
    }

    /**
     * 缓存图组数据
     */
    void saveToLocal(Pic data, String nid) {
        if (picStore == null) {
            picStore = CacheManager.getInstance(this);
        }
        Log.i("xx", "保存数据到本地：nid" + nid);
        // Stores the data under the nid key, the same key loadLocalPic reads with.
        picStore.putCache(data, nid, true);
    }

    /**
     * 返回时回传数据
     */
    @Override
    public void finish() {
        // The reading event runs on every exit, whether from the back button or the system. For
        // example, a gallery open for 12 seconds reports tlength "12000".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("news_id", newsInfo.getNid());
        if (fromPush) {
            params.put("newsMark", "3");
        } else {
            params.put("newsMark", "" + newsInfo.getNmark());
        }
        params.put("count", "" + readCount);
        params.put("zt_news", null);
        // Galleries opened from recommendations are reported under the fixed channel "gallery"
        // instead of the channel they came from.
        if (isSecond) // 是推荐进入的
        {
            params.put("channel", "gallery");
        } else {
            params.put("channel", channelValue);
        }
        params.put("tlength", "" + (System.currentTimeMillis() - startTime));
        params.put("news_type", "images");
        AppUtils.trackEvent("id_scan", params);
        // from_type 1 returns like and collect state as a result with code 1990, and 4 returns
        // only the local collect flag with 2008. Any other value posts message 10002 through
        // SingletonHolder. The like is sent both as a boolean and as 1 or 0.
        if (fromType == 1) {
            Intent intent = new Intent();
            intent.putExtra("nid", newsInfo.getNid());
            intent.putExtra("channel_en", channelValue);
            intent.putExtra("like", isLiked);
            intent.putExtra("evaluate", isLiked ? 1 : 0);
            intent.putExtra("collect", localCollected);
            this.setResult(1990, intent);
        } else if (fromType == 4) {
            Intent intent = new Intent();
            intent.putExtra("nid", newsInfo.getNid());
            intent.putExtra("islocalCollect", localCollected);
            this.setResult(2008, intent);
        } else {
            Bundle args = new Bundle();
            args.putString("nid", newsInfo.getNid());
            args.putString("channel_en", channelValue);
            args.putBoolean("like", isLiked); // 将是否点赞的状态回传
            args.putBoolean("collect", localCollected);
            args.putInt("evaluate", isLiked ? 1 : 0);
            Message msg = new Message();
            msg.what = 10002;
            msg.setData(args);
            SingletonHolder.getHelper().post(msg);
        }

        super.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current page for onCreate to restore after the activity is recreated.
        outState.putInt("STATE_POSITION", imagePager.getCurrentItem());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity comes to the front, the nid and title captured in initData are
        // written back to newsInfo, unless it was opened from recommendations.
        if (!isSecond) {
            newsInfo.setNid(savedNid);
            newsInfo.setTitle(savedTitle);
        }
    }

    /**
     * 复制单个文件
     * 
     * @param oldPath 原文件路径
     * @param newPath 复制后路径
     * @return 是否复制成功
     */
    public boolean copyFile(String oldPath, String newPath) {
        // Copies in 1 KB chunks. It returns true only after the whole file is written and both
        // streams are closed; a missing source file or any exception gives false.
        boolean result = false;
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { // 文件存在时
                InputStream inStream = null;
                FileOutputStream fs = null;
                try {
                    inStream = new FileInputStream(oldPath); // 读入原文件
                    fs = new FileOutputStream(newPath);
                    byte[] buffer = new byte[1024];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; // 字节数 文件大小
                        fs.write(buffer, 0, byteread);
                    }
                    fs.flush();
                    fs.close();
                    inStream.close();
                    result = true;
                } finally {
                    // The streams are closed again in finally so they are released even when the
                    // copy throws partway; errors from closing are ignored.
                    if (fs != null) {
                        try {
                            fs.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

}
