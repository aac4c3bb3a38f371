/*
 * Sets up app-wide state when the process starts: onCreate fills static fields other code reads
 * (server URL, device id, night mode, screen size, version code, channel, user agent), loads the
 * saved account, starts the DataCollect and share SDKs, configures the image loader and registers
 * for network changes. It also keeps one set of status bar views that setStatusBarBackground adds
 * to an activity's window on KitKat and above, which setTitleAlpha and setTitleBackground then
 * change. Static fields are shared by all callers.
 */
package com.fennelin.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.news.db2.AccountDao;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.bean.NewsAccount;
import com.fennelin.news.net.RequestManager;
import com.fennelin.news.receiver.NetStateManager;
import com.fennelin.news.receiver.NetStateObserver;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.support.ShareManager;
import com.fennelin.news.util.AppUtils;
import com.fennelin.news.util.OpenUdid;
import com.fennelin.users.analysis.DataCollect;
import com.fennelin.users.analysis.common.CommonConfig;
import com.fennelin.users.analysis.common.CommonUtil;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.fb.ConversationActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;

public class NewsApplication extends LitePalApplication implements NetStateObserver {
    public static boolean isReady = true;
    /**
     * Null until onCreate runs; getInstance returns this field.
     */
    public static NewsApplication instance;
    /**
     * Display size in pixels and density, read once in onCreate by initScreenMetrics.
     */
    public static int screenWidth, screenHeight;
    public static float screenDensity;
    public static int appVersionCode;
    public static String deviceId;
    public static String userAgent; //设备的识别号
    public static String channelId; //v用户市场渠道号
    public static String serverUrl;
    /**
     * Set by initAccount: true exactly when a stored account was loaded.
     */
    public boolean isLoggedIn = false; //判断是否登录
    public NewsAccount account = null; //用户信息
    public FriendFeedBean friendFeed = null;
    public static boolean isNightMode = false;
    /**
     * Not initialized here; containsFriend treats null or empty as having no friends.
     */
    public static List<String> friendNames;
    /**
     * Channels whose list is due for a refresh; a channel's list removes itself once refreshed.
     */
    public static List<String> refreshChannels = new ArrayList<String>();

    /**
     * 以下适用于4.4版本后沉浸式状态栏
     */
    private ViewGroup decorView;
    /**
     * Created by setStatusBarBackground and null before it; each call replaces them with new
     * views, so they refer to the views of the most recent call.
     */
    private TextView statusBarView;
    private TextView statusBarMask;
    private RelativeLayout statusBarContainer;

    public static NewsApplication getInstance() {
        return instance;
    }

    /**
     * A null account from the store means logged out.
     */
    private void initAccount() {
        account = AccountDao.loadAccount();
        isLoggedIn = account != null;
    }

    /**
     * 获取到屏幕宽度
     */
    private void initScreenMetrics() {
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;
    }

    /**
     * 设置一些初始化信息
     */
    private void initSdks() {
        // The upload path is read from resources before any DataCollect call below; the log upload
        // count is set to 5, location, device info and pending logs are requested at startup, and
        // channelId is read last.
        CommonConfig.UPLOAD_USERINFO_PATH = getApplicationContext().getResources().getString(R.string.upload_userinfo_path);
        DataCollect.setDebugMode(false);
        DataCollect.setLogNumToUpload(getApplicationContext(), 5);
        DataCollect.saveLocation(getApplicationContext());
        DataCollect.requestBdLocation(getApplicationContext(), null);
        DataCollect.trySubmitMobileInfoForce(getApplicationContext());
        DataCollect.uploadAllLogsOnStart(getApplicationContext());

        channelId = CommonUtil.getChannelId(getApplicationContext());
    }

    /**
     * 更改statusbarview透明度
     */
    @SuppressLint("NewApi")
    public void setTitleAlpha(float alpha) {
        // Cross-fades the bar and the black mask: alpha 0 shows the bar and hides the mask, alpha
        // 1 the reverse, and 0.3 gives the bar 0.7 and the mask 0.3. Views not yet created are
        // skipped; the mask exists only after a call with isNeedMask.
        if (statusBarView != null)
            statusBarView.setAlpha(1 - alpha);
        if (statusBarMask != null)
            statusBarMask.setAlpha(alpha);
    }

    /**
     * Only changes the bar view made by setStatusBarBackground; before that call nothing happens.
     */
    public void setTitleBackground(int resId, int position) {
        if (statusBarView != null)
            statusBarView.setBackgroundResource(resId);

    }

    /**
     * 4.4以上版本在decorView中添加状态栏背景view，可选加遮罩
     */
    @SuppressLint("NewApi")
    public void setStatusBarBackground(Context context, int resId, boolean isNeedMask) {
        // context must be an Activity, since it is cast to reach the window. The translucent
        // status and navigation flags let content draw under the system bars, and a view the
        // height of the status bar is added to the decor view to paint that area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = ((Activity) context).getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            statusBarView = new TextView(this);
            statusBarView.setBackgroundResource(resId);
            statusBarView.setLayoutParams(params);
            // With a mask, the bar and a black mask of the same size are stacked in a
            // RelativeLayout, mask on top and starting fully transparent so setTitleAlpha can fade
            // it in.
            if (isNeedMask) {
                statusBarContainer = new RelativeLayout(this);
                statusBarContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                statusBarMask = new TextView(this);
                statusBarMask.setBackgroundColor(Color.parseColor("#000000"));
                statusBarMask.setLayoutParams(params);
                statusBarMask.setAlpha(0f);
                statusBarContainer.addView(statusBarView);
                statusBarContainer.addView(statusBarMask);
                decorView.addView(statusBarContainer);
            } else
                decorView.addView(statusBarView);
        }
    }

    /**
     * Linear scan comparing each stored name with equals, so matching is case-sensitive.
     */
    public boolean containsFriend(String name) {
        if (friendNames == null || friendNames.size() == 0)
            return false;
        for (int i = 0; i < friendNames.size(); i++) {
            if (friendNames.get(i).equals(name))
                return true;
        }
        return false;
    }

    /**
     * Reads the status_bar_height dimension id from the platform's internal R class by reflection
     * and converts it to pixels; any failure prints the error and returns 0, which gives
     * setStatusBarBackground a zero-height bar.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = getResources().getDimensionPixelSize(x);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * instance is set first so getInstance works during the rest of setup. The image loader gets a
     * 3 MB (3,145,728-byte) LRU memory cache, a 500 MB disk cache, FIFO task order and four
     * threads, and is initialized after network registration.
     */
    @Override
    public void onCreate() {
        instance = this;
        serverUrl = getApplicationContext().getResources().getString(R.string.server_url);
        deviceId = AppUtils.getDeviceId(getApplicationContext());
        isNightMode = AppPreferences.getInstance(getApplicationContext()).isNightMode();
        initScreenMetrics();

        appVersionCode = AppUtils.getVersionCode(getApplicationContext());

        ShareManager.initShareSDK();
        RequestManager.init(getApplicationContext());
        initAccount();
        initSdks();
        userAgent = OpenUdid.getOpenUdid(getApplicationContext());
        // Create global configuration and initialize ImageLoader with this
        // configuration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext())
                .memoryCache(new LruMemoryCache(3 * 1024 * 1024)).diskCacheSize(500 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.FIFO)
                .threadPoolSize(4).build();

        // Registers the application as an observer of network state changes, and the manager's
        // receiver that tells the observers.
        NetStateManager.getInstance().addObserver(this);
        NetStateManager.getInstance().register(this);

        // Initialize ImageLoader with configuration
        ImageLoader.getInstance().init(config);

        //设置友盟的反馈
        com.umeng.fb.g.b.a(this).a(ConversationActivity.class, true);
        // LitePalApplication's own onCreate runs only after all setup above.
        super.onCreate();
    }

    /**
     * NetStateReceiver sets isReady itself; the application has nothing more to do on a change.
     */
    @Override
    public void onNetConnected() {
    }

    @Override
    public void onNetDisconnected() {
    }

    @Override
    public void onMobileConnected() {
    }

    @Override
    public void onWifiConnected() {
    }
}
