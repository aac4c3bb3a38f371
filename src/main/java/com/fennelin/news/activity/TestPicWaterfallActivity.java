/*
 * Shows a picture waterfall for the picture type passed in the launching intent's extras.
 * Pull-to-refresh, load-more and retry callbacks all go through loadPics, which sends a
 * moreNews2.m request with the direction, stored sequence, type, page size and screen width, and
 * hands the reply to WaterfallResponseHandler. loadingMore keeps these callbacks from overlapping.
 * Empty and loading views switch with network state, and separate threads run WaterfallCacheLoader
 * and WaterfallShortcutPromptTask. onCreate runs initViews, applyTheme and initData in that order,
 * the adapter is attached on the first onResume, and onDestroy saves the items under picType and
 * cancels pending work.
 */
package com.fennelin.news.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.adapter.WaterfallAdapter;
import com.fennelin.news.bean.PicWaterfallListBean;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.util.ColorUtils;
import com.fennelin.news.util.DateUtils;
import com.fennelin.news.waterfall.lib.OnLoadListener;
import com.fennelin.news.waterfall.lib.OnRefreshListener;
import com.fennelin.news.waterfall.lib.OnScrollTopListener;
import com.fennelin.news.waterfall.lib.PullToRefreshLayout;
import com.fennelin.news.waterfall.lib.PullableListView;
import com.fennelin.news.widget.waterfall.XListView;
import com.fennelin.news.widget.waterfall.XListViewListener;

import java.io.File;

/**
 * 瀑布流
 */
public class TestPicWaterfallActivity extends FragmentActivity implements View.OnClickListener,
        ViewStub.OnInflateListener, OnRefreshListener, OnLoadListener, OnScrollTopListener, XListViewListener {

    private ImageButton backButton;
    private TextView titleView;
    XListView listView = null;// 瀑布流listview
    WaterfallAdapter adapter;
    String picType;
    private String picChannel;

    RelativeLayout emptyLayout;// 阴影下拉布局
    /**
     * Empty stub, shown when getNetworkType gives -1 and no items are held. Both its inflated view
     * and a click on this id retry loading.
     */
    ViewStub emptyStub;
    private ViewStub loadingStub;
    ImageView topButton;

    /**
     * Looked up with the same id as refreshLayout, so both fields hold one view.
     */
    PullToRefreshLayout refreshLayoutAlt;

    /**
     * 正在加载view
     */
    private ProgressBar progressBar;// 阴影下拉加载动画
    View inflatedView;// 阴影下拉view
    //启动默认为新的
    int pullType = 1;

    WaterfallMessageHandler handler;

    boolean hasData;

    PullToRefreshLayout refreshLayout;

    /**
     * Set after each loadPics started from a refresh or load-more callback. While it is true,
     * further pulls and load-mores are ignored.
     */
    boolean loadingMore;
    private HttpClientHelper requestManager;
    CacheManager cacheManager;
    private GestureDetector gestureDetector;// 滑动手势
    AppPreferences settings;
    private WaterfallResponseHandler responseListener;

    /**
     * Sent as count, so each request asks for 20 items.
     */
    private final int pageSize = 20;
    PicWaterfallListBean listBean;

    boolean destroyed;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.top_btn:
                listView.scrollToTop();
                break;
            case R.id.empty_stub:
                Log.i("xx", "小手加载");
                emptyStub.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                // Retries in the direction of the last request.
                loadPics(pullType);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pic_water_pull);

        initViews();
        applyTheme();
        // applyTheme reads backButton and titleView, and initData uses titleView, emptyLayout and
        // loadingStub, so initViews must run first.
        initData();

    }

    private void initViews() {

        backButton = (ImageButton) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.titleText);
        titleView.setText(R.string.pic_title);

        adapter = new WaterfallAdapter(this);

        topButton = (ImageView) findViewById(R.id.top_btn);
        topButton.setOnClickListener(this);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_layout);
        // 刷新回调
        refreshLayout.setOnRefreshListener(this);

        listView = (XListView) findViewById(R.id.news_list);
        // The XListView's own pull-to-refresh is off, so pulling down goes through refreshLayout's
        // onRefresh.
        listView.setPullRefreshEnable(false);

        //新闻点击监听
        listView.setOnItemClickListener(new WaterfallItemClickListener(this));

        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        listView.setXListViewListener(this);

        refreshLayoutAlt = (PullToRefreshLayout) findViewById(R.id.refresh_layout);

        emptyStub = (ViewStub) findViewById(R.id.empty_stub);
        emptyStub.setOnInflateListener(this);
        loadingStub = (ViewStub) findViewById(R.id.waterfall_loading_stub);
    }

    private void initData() {
        requestManager = HttpClientHelper.getInstance();
        Bundle extras = getIntent().getExtras();
        // getExtras must be non-null here. picType drives requests and the cache key; picChannel
        // only replaces the title when it is non-empty.
        picType = extras.getString("picType"); // 拿去请求的图集字段
        picChannel = extras.getString("picChannel"); // 用于显示的pic的title
        if (!TextUtils.isEmpty(picChannel)) {
            titleView.setText(picChannel);
        }

        cacheManager = CacheManager.getInstance(this);

        // Before any data arrives, the shadow layout and the loading stub are shown.
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            loadingStub.setVisibility(View.VISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);// 下拉动画
            }
        }

        new Thread(new WaterfallCacheLoader(this)).start();

        gestureDetector = new GestureDetector(this, new WaterfallFlingListener(this));

        settings = AppPreferences.getInstance(getApplicationContext());

        // A stored 0 means no refresh time yet, so the current time becomes the first one.
        if (settings.getWaterfallRefreshTime() == 0) { //当设置的刷新时间为0时 设为当前时间
            settings.setWaterfallRefreshTime(System.currentTimeMillis());
        }

        handler = new WaterfallMessageHandler(this);
        new Thread(new WaterfallShortcutPromptTask(this)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeCount makes the adapter attach only on the first resume, not each time the screen
        // returns.
        if (resumeCount == 0) {
            listView.setAdapter(adapter);
            resumeCount++;
        }
    }

    private int resumeCount;

    private boolean paused;

    /**
     * 删除文件
     */
    synchronized void deleteRecursively(File file) {
        // Depth-first, so children are deleted before their directory, since File.delete fails on
        // a non-empty directory. An empty directory, or one whose listFiles returns null, is
        // deleted straight away. Delete results are ignored, and the method is synchronized on the
        // activity so concurrent walks do not interleave.
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (File childFile : childFiles) {
                deleteRecursively(childFile);
            }
            file.delete();
        }
    }

    /**
     * 请求加载图集列表
     */
    void loadPics(int pullType) {
        // checkNetwork only adjusts the empty views; its result is ignored and the request still
        // goes out.
        checkNetwork();
        // Remembered so the empty view's retry repeats this direction: 1 sends pullType down and 2
        // sends up.
        this.pullType = pullType;
        if (!TextUtils.isEmpty(picType)) {
            Log.i("qq", "网络请求" + picType);
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            // A pullType other than 1 or 2 sends no pullType parameter.
            if (pullType == 1) {
                params.put("pullType", "down");
            } else if (pullType == 2) {
                params.put("pullType", "up");
            }
            params.put("channel", "imgslist");
            params.put("sequence", settings.getWaterfallSequence());
            params.put("picType", picType);
            params.put("count", pageSize);
            params.put("width", NewsApplication.screenWidth);
            responseListener = new WaterfallResponseHandler(this);
            // The activity is the request context that onDestroy later passes to initClient.
            requestManager.getWithContext("moreNews2.m", params, responseListener, this);

        } else {
            Log.i("error", "TestPicWaterfallActivity tagEn不能为空");
            // Without picType no request is sent, and the refresh is closed with result 0.
            refreshLayout.finishRefresh(0);
        }
    }

    /**
     * Returns true only when getNetworkType gives -1. If items are held, both empty views are
     * hidden so the list stays visible; if none are held, the empty stub is shown. Any other type
     * changes nothing and returns false.
     */
    private boolean checkNetwork() {
        boolean r = false;
        if (NetworkUtil.getNetworkType(this) == -1 && adapter != null && adapter.items != null
                && adapter.items.size() > 0) {
            emptyLayout.setVisibility(View.INVISIBLE);
            emptyStub.setVisibility(View.GONE);
            r = true;
        } else if (NetworkUtil.getNetworkType(this) == -1
                && (adapter == null || adapter.items == null || adapter.items.size() == 0)) {
            emptyLayout.setVisibility(View.INVISIBLE);
            emptyStub.setVisibility(View.VISIBLE);
            r = true;
        }
        return r;
    }

    private void deleteGifCache() {
        try  {
            // Only an existing gif directory at this fixed path is handed to WaterfallFileLoadTask
            // on a new thread, and any exception here is swallowed.
            File file = new File("/sdcard/gif/");
            if (file != null && file.exists()) {

                new Thread(new WaterfallFileLoadTask(this, file)).start();
            }
        } catch (Exception e) {
           
        }
    }

    /**
     * 隐藏小手缓冲
     */
    final void hideEmptyView() {
        emptyLayout.setVisibility(View.INVISIBLE);
        emptyStub.setVisibility(View.GONE);
    }

    // ////////适配夜间与日间模式//////////
    private void applyTheme() {
        Resources res = getResources();
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.titlebar_layout);
        View divider = (View) findViewById(R.id.divider);
        RelativeLayout navigationBar = (RelativeLayout) findViewById(R.id.bottom_navigation_layout);
        RelativeLayout bottomBar = (RelativeLayout) findViewById(R.id.colunm_bottom_bar);
        TextView channelText = (TextView) findViewById(R.id.tv_column);
        TextView netWorkText = (TextView) findViewById(R.id.tv_refresh);
        View naoTag = (View) findViewById(R.id.waterfall_image);
        // Night colors are used when isNightMode is true and day colors otherwise; in this class
        // the theme is applied only from onCreate.
        if (NewsApplication.isNightMode) {
            navigationBar.setBackgroundColor(res.getColor(R.color.night_bottom_navigation_bg));
            channelText.setTextColor(res.getColor(R.color.night_bottom_navigation_color));
            netWorkText.setTextColor(res.getColor(R.color.night_bottom_navigation_color));
            naoTag.setBackgroundColor(res.getColor(R.color.night_listview_dividing_line));
            bottomBar.setBackgroundColor(res.getColor(R.color.day_background));
            bottomBar.setBackgroundColor(res.getColor(R.color.night_bottom_navigation_bg));
            titleBar.setBackgroundColor(ColorUtils.getColor2(R.color.night_title_background));
            backButton.setImageResource(R.drawable.back_icon_night_selector);
            titleView.setTextColor(ColorUtils.getColor2(R.color.night_body_text));
            divider.setBackgroundColor(ColorUtils.getColor2(R.color.day_body_text));
        } else {
            navigationBar.setBackgroundColor(res.getColor(R.color.day_bottom_navigation_bg));
            channelText.setTextColor(res.getColor(R.color.day_bottom_navigation_color));
            netWorkText.setTextColor(res.getColor(R.color.day_bottom_navigation_color));
            naoTag.setBackgroundColor(res.getColor(R.color.day_listview_dividing_line));
            bottomBar.setBackgroundColor(res.getColor(R.color.day_background));
            titleBar.setBackgroundColor(ColorUtils.getColor2(R.color.day_title_background));
            titleView.setTextColor(ColorUtils.getColor2(R.color.day_body_text));
            divider.setBackgroundColor(ColorUtils.getColor2(R.color.day_title_divider));
            backButton.setImageResource(R.drawable.back_icon_selector);
        }
    }

    /**
     * 隐藏顶部旋转按钮
     */
    @Override
    public void hideTopButton() {
        topButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        // A pull during a running load is ignored. Otherwise the stored refresh time is reset to
        // now, after the request is sent.
        if (!loadingMore) {
            loadPics(1);

            loadingMore = true;

            if (settings != null) {
                DateUtils.getRelativeTime(settings.getWaterfallRefreshTime());
                settings.setWaterfallRefreshTime(System.currentTimeMillis());
            }
        }

    }

    /**
     * 加载更多回调
     */
    @Override
    public void onLoadMore(PullableListView waterfallListView) {
        Log.i("qq", "onLoad");
        if (!loadingMore) {
            Log.i("qq", "onLoad网络请求");
            loadPics(2);
            loadingMore = true;
        }
    }

    /**
     * 加载更多重试按钮回调
     */
    @Override
    public void onLoadMoreRetry() {
        Log.i("qq", "onLoad");
        // A retry while paused stops the load-more footer instead of sending a request.
        if (!loadingMore && !paused) {
            Log.i("qq", "onLoad网络请求");
            loadPics(2);
            loadingMore = true;
        } else if (paused) {
            listView.stopLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture detector sees every touch first. Its result is ignored, so normal dispatch
        // still happens.
        gestureDetector.onTouchEvent(ev); // 手势在这个函数里面
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Items are cached under picType before teardown, and for picType gaoxiaogif
        // deleteGifCache runs too. Queued handler messages are dropped, requests are cancelled
        // through initClient and refreshLayout's tasks are cancelled, all before super.onDestroy.
        if (cacheManager != null && adapter != null && adapter.items != null && picType != null) {
            cacheManager.putCache(adapter.items, picType, true);// key为栏目id
        }
        if (picType != null && "gaoxiaogif".equals(picType)) {
            deleteGifCache();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Log.i("pic", "取消网络请求");
        if (requestManager != null) {
            requestManager.initClient(this, true);// 取消所有网络请求
        }
        if (refreshLayout != null) {
            refreshLayout.cancelTasks();
            refreshLayout.setIsCanc(true);
        }

        super.onDestroy();

    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        Log.i("ff", "onInflate");
        switch (stub.getId()) {
            case R.id.empty_stub:
                inflatedView = inflated;
                // The inflated empty view gets a retry click listener.
                inflatedView.setOnClickListener(new WaterfallRetryClickListener(this));
                break;
            case R.id.waterfall_loading_stub:
                // progressBar is set only when the waterfall loading stub inflates through this
                // listener.
                progressBar = (ProgressBar) inflated.findViewById(R.id.progressbar);
                break;
            default:
                break;
        }

    }
}
