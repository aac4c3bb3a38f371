/*
 * Runs the launch splash screen: it shows a welcome ad, then moves on to the main screen or, after
 * a fresh install or upgrade, to the guide screen. onCreate reads preferences, turns deep-link
 * query parameters into launchExtras and matches the push service to the user's push preference.
 * It then schedules timeoutTask at 5 seconds and skipTask at 1 second around the ad load, fetched
 * from /welcome_ad.m when online or taken from stored preferences when offline. navigateNext,
 * called by the skip text, cancels both tasks and finishes. A click on an ad with redirect data
 * opens ADDetailActivity instead. launchExtras is the bundle each exit path forwards to the next
 * activity.
 */
package com.fennelin.news.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.ADResultBean;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.net.GsonRequest;
import com.fennelin.news.net.RequestParam;
import com.fennelin.news.net.ParamList;
import com.fennelin.news.net.UrlBuilder;
import com.fennelin.news.util.AppUtils;
import com.fennelin.news.util.ShortcutConstants;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    /** 启动页超时时间,单位:ms */
    private final int splashDelayMs = 5000;

    /**
     * Counted in seconds; onCreate multiplies it by 1000 for the skip delay.
     */
    private final int minDelayMs = 1;
    /**
     * Starts at 1; onClick opens the ad detail page only while it is 1.
     */
    Integer adType = 1;
    AppPreferences prefs;

    /**
     * Starts as an empty bundle, so goToMain and onClick can add to it even when no deep link was
     * parsed.
     */
    private Bundle launchExtras = new Bundle();
    String redirectTitle;
    String redirectUrl;
    String adTag;
    private String adNid;
    private String adSourceUrl;
    private boolean fromPushFlag;
    /**
     * Each scheduled task has its own handler; navigateNext and the ad click clear both.
     */
    private Handler timeoutHandler = new Handler();
    private Handler skipHandler = new Handler();
    private TextView skipView;
    ImageView adImage;
    DisplayImageOptions adImageOptions;

    ImageLoader imageLoader;

    private CacheManager analytics;
    private RequestQueue requestQueue;
    boolean launched;
    private GsonRequest<ADResultBean> adRequest;
    /**
     * Guards only the guide branch of navigateNext, so that branch starts the guide at most once.
     */
    private boolean navigating;

    boolean useCachedAd;
    private int versionCode;

    /**
     *  超时的runnable，5秒后执行
     */
    private Runnable timeoutTask = new SplashStartRunnable(this);
    ImageLoadingListener adLoadListener = new SplashImageLoadingListener(this);
    /**
     *  1 秒后执行的runnable
     */
    private Runnable skipTask = new LocalPicFallbackRunnable(this);


    /**
     * Chooses the next screen by comparing the stored version code with the running one. Stored 0
     * means none was saved and leads to the guide; stored 12 with app 12 leads to main; stored 11
     * with app 12 leads to the guide and stores 12.
     */
    final void navigateNext() {
        int appVersionCode = NewsApplication.appVersionCode;
        int preVersionCode = prefs.getVersionCode();
        if (preVersionCode != 0 && preVersionCode == appVersionCode) {
            goToMain();
            overridePendingTransition(R.anim.slide_in_right, R.anim.abc_fade_out);
            EventTracker tracker = new EventTracker(getApplicationContext());
            tracker.trackStart(0);
        } else {
            if (navigating) {
                return;
            }
            navigating = true;
            prefs.setStartCount(versionCode);
            prefs.setVersionCode(appVersionCode);
            Intent intent = new Intent(this, GuideActivity2.class);
            if (launchExtras != null) {
                launchExtras.putBoolean(ShortcutConstants.fromPicShortcut, fromPushFlag);
                intent.putExtras(launchExtras);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.abc_fade_out);
            EventTracker tracker = new EventTracker(getApplicationContext());
            tracker.trackStart(1);
        }
        // Pending timeout and skip tasks are removed before finishing, so they cannot run
        // navigation again after this one.
        timeoutHandler.removeCallbacksAndMessages(null);
        skipHandler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Builds launchExtras from link query parameters. news_type and nid are required, and a
     * news_type of 2 also needs title; otherwise the existing bundle is kept. A non-numeric
     * news_type, itype or ctype throws NumberFormatException, which onCreate catches. Example:
     * news_type=3&nid=a yields a bundle with itype and ctype 0 and db, title and sourceUrl null.
     */
    private void parseDeepLink(Uri data) {
        String newsType = data.getQueryParameter("news_type");
        String nid = data.getQueryParameter("nid");
        String db = data.getQueryParameter("db");
        String title = data.getQueryParameter("title");
        String sourceUrl = data.getQueryParameter("sourceUrl");
        int itype = 0;
        int ctype = 0;
        String itypeStr = data.getQueryParameter("itype");
        if (itypeStr != null) {
            itype = Integer.parseInt(data.getQueryParameter("itype"));
        }
        String ctypeStr = data.getQueryParameter("ctype");
        if (ctypeStr != null) {
            ctype = Integer.parseInt(data.getQueryParameter("ctype"));
        }
        if (newsType != null && nid != null) {
            if (Integer.parseInt(newsType) == 2) {
                if (title != null) {
                    launchExtras = new Bundle();
                    launchExtras.putInt("news_type", Integer.parseInt(newsType));
                    launchExtras.putString("nid", nid);
                    launchExtras.putString("title", title);
                    launchExtras.putInt("itype", itype);
                    launchExtras.putInt("ctype", ctype);
                    launchExtras.putString("sourceUrl", sourceUrl);
                }
            } else {
                Log.d("wenson", "splash ok");
                launchExtras = new Bundle();
                launchExtras.putInt("news_type", Integer.parseInt(newsType));
                launchExtras.putString("nid", nid);
                launchExtras.putString("db", db);
                launchExtras.putString("title", title);
                launchExtras.putInt("itype", itype);
                launchExtras.putInt("ctype", ctype);
                launchExtras.putString("sourceUrl", sourceUrl);
            }
        }
    }

    private void checkNetworkAndLoad() {
        if (com.fennelin.news.util.NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            requestAd();
        } else {
            // Marks that the ad came from stored preferences instead of a fresh request.
            useCachedAd = true;
            showCachedAd();
        }
    }

    /**
     * Shows the stored ad image only when its url is non-empty. The redirect fields are restored
     * only when the stored image type is 1; otherwise they stay null, and onClick opens nothing.
     */
    final void showCachedAd() {
        String preImgUrl = prefs.getPreImgUrl();
        if (!TextUtils.isEmpty(preImgUrl)) {
            imageLoader.displayImage(preImgUrl, adImage, adImageOptions);
            if (prefs.getPreAdImgType() == 1) {
                redirectTitle = prefs.getPreAdTitle();
                redirectUrl = prefs.getRedirectUrl();
                adNid = prefs.getPreAdSplashContent();
                adSourceUrl = prefs.getPreAdSplashTitle();
            }
        }
    }

    /**
     *  请求广告图片信息
     */
    private void requestAd() {
        ParamList params = new ParamList();

        String adId = prefs.getPreAdId();
        // A missing stored ad id is sent as 0.
        if (TextUtils.isEmpty(adId)) {
            adId = "0";
        }
        params.add(new RequestParam("adId", adId));
        params.add(new RequestParam("version", "" + AppUtils.getVersionName(getApplicationContext())));
        params.add(new RequestParam("width", "" + NewsApplication.screenWidth));
        params.add(new RequestParam("height", "" + NewsApplication.screenHeight));
        String url = UrlBuilder.buildUrl("/welcome_ad.m", params);

        Log.d("-----------------------ad_url", url);
        adRequest = new GsonRequest<ADResultBean>(Request.Method.GET, url, ADResultBean.class,
            new SplashAdResponseListener(this), new SplashAdErrorListener(this));
        // The queue belongs to this activity: initComponents creates it and onDestroy stops it.
        requestQueue.add(adRequest);
    }

    private void initComponents() {
        // No memory cache and RGB_565, at 2 bytes per pixel instead of 4, keep the full-screen ad
        // small in memory. The disk cache lets the offline path show a stored image, which fades
        // in over 800 ms.
        adImageOptions = new DisplayImageOptions.Builder().cacheInMemory(false)
            .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new FadeInBitmapDisplayer(800)).build();
        imageLoader = ImageLoader.getInstance();
        requestQueue = Volley.newRequestQueue(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing shortcut flag reads as false.
            fromPushFlag = intent.getBooleanExtra(ShortcutConstants.fromPicShortcut, false);
        }

    }

    private void initViews() {
        adImage = (ImageView) findViewById(R.id.ad_image);
        adImage.setOnClickListener(this);
        skipView = (TextView) findViewById(R.id.skip_tv);
        skipView.setOnClickListener(this);
    }

    private void goToMain() {
        launchExtras.putBoolean(ShortcutConstants.fromPicShortcut, fromPushFlag);
        launchActivityWithExtras(MainActivity.class, launchExtras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // prefs and the components from initComponents must exist before checkNetworkAndLoad,
        // which uses prefs, imageLoader and requestQueue.
        prefs = AppPreferences.getInstance(getApplicationContext());
        analytics = CacheManager.getInstance(getApplicationContext());
        initViews();
        initComponents();

        Intent intent = getIntent();
        // Only VIEW intents are parsed as deep links; other launches keep the empty bundle.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                try {
                    parseDeepLink(data);
                } catch (NumberFormatException e) {
                    Log.w("SplashActivity", "invalid numeric link parameter", e);
                }
            }
        }

        // The push service is switched only when its state differs from the stored preference.
        PushManager.getInstance().initialize(getApplicationContext());
        if (prefs.isPush()) {
            if (!PushManager.getInstance().isPushTurnedOn(getApplicationContext())) {
                PushManager.getInstance().turnOnPush(getApplicationContext());
            }
        } else {
            if (PushManager.getInstance().isPushTurnedOn(getApplicationContext())) {
                PushManager.getInstance().turnOffPush(getApplicationContext());
            }
        }
        // The timeout is posted before the ad load starts, so the 5 seconds count from here
        // whatever the network does.
        timeoutHandler.postDelayed(timeoutTask, splashDelayMs);
        checkNetworkAndLoad();
        // 1 × 1000 gives a 1000 ms delay for the skip task.
        skipHandler.postDelayed(skipTask, minDelayMs * 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the request and stopping the queue keeps responses from arriving after the
        // activity is gone.
        if (adRequest != null) {
            adRequest.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave the splash with the back key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_image:
                Log.i("tt", "click:type" + adType);
                // Every ad click is tracked, even when no redirect follows.
                EventTracker tracker = new EventTracker(getApplicationContext());
                tracker.trackClickAd();
                if ((adType.intValue() == 1) && redirectUrl != null
                    && redirectTitle != null) {
                    launchExtras.putString("redirectUrl", redirectUrl);
                    launchExtras.putString("redirectTitle", redirectTitle);
                    launchExtras.putBoolean(ShortcutConstants.fromPicShortcut, fromPushFlag);
                    Intent intent = new Intent(this, ADDetailActivity.class);
                    intent.putExtras(launchExtras);
                    startActivity(intent);
                    // Both scheduled tasks are cleared before finishing, so the splash does not
                    // also move on to main or guide.
                    timeoutHandler.removeCallbacksAndMessages(null);
                    skipHandler.removeCallbacksAndMessages(null);
                    finish();
                }
                break;
            case R.id.skip_tv:
                navigateNext();
                break;
        }
    }
}
