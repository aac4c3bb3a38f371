/*
 * Keeps app settings in one private SharedPreferences file behind a lazily created singleton.
 * Getters read a key with a fixed default, and setters write through one shared editor and return
 * the result of a synchronous commit. The same instance listens for changes to the file, so
 * switching no-image mode also updates a global flag and the image loader's network policy.
 * getInstance must run before any other method, because prefs and editor are static and stay null
 * until the first call fills them.
 */
package com.fennelin.news.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennelin.news.NewsApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 单例方式
 */
public class AppPreferences implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Static and set only inside the first getInstance call, so the file always comes from the
     * first caller's context.
     */
    private static SharedPreferences prefs;
    /**
     * One editor is shared by every setter, so values put by one setter are committed along with
     * whatever another setter has already put.
     */
    private static SharedPreferences.Editor editor;

    /**
     * volatile so the double-checked locking in getInstance publishes the instance across threads.
     */
    private static volatile AppPreferences instance;

    private AppPreferences() {
    }

    /**
     * The context is only used on the first call; later calls ignore it and return the existing
     * instance.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                    prefs = context.getSharedPreferences("fennelin_news_shared",
                            Context.MODE_PRIVATE);
                    editor = prefs.edit();
                    // Registers this instance for changes to the file, so any setter that commits
                    // a change to the no-image key triggers onSharedPreferenceChanged. The static
                    // instance field keeps the listener reachable.
                    prefs.registerOnSharedPreferenceChangeListener(instance);
                }
            }
        }
        return instance;
    }

    private final String mainGuideKey = "is_main_guaid";

    private final String textSizeKey = "text_size";
    private final String noImageModeKey = "is_noimage_mode";
    private final String startCountKey = "start_count";

    private final String nightModeKey = "is_night_mode";

    private final String preImgPathKey = "pre_img_path";
    private final String preAdIdKey = "PRE_AD_ID";
    private final String preImgUrlKey = "pre_img_url";
    private final String preAdImgTypeKey = "pre_ad_img_type";

    private final String pushKey = "is_push"; //推送开关默认打开
    private final String selectCityKey = "is_select_city"; //城市初始化

    private final String offlineImageKey = "is_offline_download_image";
    private final String preAdTitleKey = "pre_ad_title";

    private final String redirectUrlKey = "redirect_url";

    private final String preAdSplashTitleKey = "pre_ad_splash_title";
    private final String preAdSplashContentKey = "pre_ad_splash_content";
    private final String saveLightnessKey = "save_lightness";
    private final String lightnessModeKey = "lightness_mode";

    private final String waterfallRefreshTimeKey = "waterfall_last_refresh_time";
    private final String waterfallSequenceKey = "waterfall_pre_sequence";

    private final String openPicNumKey = "open_pic_num";

    private final String tipCountKey = "tip_count";

    private final String createdShortcutKey = "created_shortcut";

    /**
     * The key is built per channel; for example channelId "12" is stored under "12_pull_down".
     */
    public boolean setPullDownTime(String channelId, long time) {

        return editor.putLong(channelId + "_pull_down", time).commit();
    }

    public long getPullDownTime(String channelId) {

        // When no time has been stored for the channel, the current time is returned, so a channel
        // that has never been refreshed reads as just refreshed.
        return prefs.getLong(channelId + "_pull_down", System.currentTimeMillis());
    }

    public boolean isMainGuide() {
        // Reads true until setMainGuide(false) has been committed.
        return prefs.getBoolean(mainGuideKey, true);
    }

    public boolean setStartCount(int count) {

        return editor.putInt(startCountKey, count).commit();
    }

    public boolean setWaterfallRefreshTime(long time) {
        editor.putLong(waterfallRefreshTimeKey, time);
        return editor.commit();
    }

    /**
     * All four values go out in one commit. type is unboxed for putInt, so a null type throws
     * NullPointerException before anything is committed.
     */
    public boolean savePreAd(String id, String imgPath, String imgUrl, Integer type) {
        editor.putString(preAdIdKey, id);
        editor.putString(preImgPathKey, imgPath);
        editor.putString(preImgUrlKey, imgUrl);
        editor.putInt(preAdImgTypeKey, type);
        return editor.commit();
    }

    public boolean setMainGuide(boolean isMainGuide) {
        return editor.putBoolean(mainGuideKey, isMainGuide).commit();
    }

    public boolean isOfflineDownloadImage() {
        // Offline image download defaults to on.
        return prefs.getBoolean(offlineImageKey, true);
    }

    public boolean setTextSize(int px) {
        editor.putInt(textSizeKey, px);
        return editor.commit();
    }

    public boolean setPreAdTitle(String title) {
        editor.putString(preAdTitleKey, title);
        return editor.commit();
    }

    public boolean setOfflineDownloadImage(boolean isChecked) {
        return editor.putBoolean(offlineImageKey, isChecked).commit();
    }

    public boolean isNightMode() {
        return prefs.getBoolean(nightModeKey, false);
    }

    public boolean setVersionCode(int versionCode) {

        // Uses a literal key that is not kept as a field; getVersionCode reads the same literal
        // with a default of 0.
        return editor.putInt("version_code", versionCode).commit();
    }


    public boolean setRedirectUrl(String url) {
        editor.putString(redirectUrlKey, url);
        return editor.commit();
    }

    public boolean setNightMode(boolean isNightMode) {
        return editor.putBoolean(nightModeKey, isNightMode).commit();
    }

    public int getTextSize() {// normal
        // Defaults to 100 when no size has been saved.
        return prefs.getInt(textSizeKey, 100);
    }

    public boolean setFeedbackNewMsg(int msgCount) {

        editor.putInt("feedback_new_msg", msgCount);
        return editor.commit();
    }

    public boolean setWaterfallSequence(String waterfallSequence) {
        editor.putString(waterfallSequenceKey, waterfallSequence);
        return editor.commit();
    }

    public boolean setNoImageMode(boolean noImageMode) {
        editor.putBoolean(noImageModeKey, noImageMode);
        return editor.commit();
    }

    public boolean isNoImageMode() {
        return prefs.getBoolean(noImageModeKey, false);
    }


    public boolean setSelectCity(boolean isSelectCity) {
        editor.putBoolean(selectCityKey, isSelectCity);
        return editor.commit();
    }

    public boolean setOpenPicNum(int i) {
        editor.putInt(openPicNumKey, i);
        return editor.commit();
    }

    public boolean isSelectCity() {
        return prefs.getBoolean((selectCityKey), false);
    }

    public boolean setPush(boolean isPushOn) {
        editor.putBoolean(pushKey, isPushOn);
        return editor.commit();
    }

    public boolean setTipCount(int count) {
        editor.putInt(tipCountKey, count);
        return editor.commit();
    }


    public String getPreAdId() {
        // Returns null when no ad has been saved, unlike the ad title and splash getters, which
        // default to an empty string.
        return prefs.getString(preAdIdKey, null);
    }

    public boolean setCreatedShortcut(boolean isCreated) {
        editor.putBoolean(createdShortcutKey, isCreated);
        return editor.commit();
    }

    public String getPreImgUrl() {
        return prefs.getString(preImgUrlKey, null);
    }

    public boolean setCityInserted(boolean isCityInserted) {
        editor.putBoolean("city_inserted", isCityInserted);
        return editor.commit();
    }

    /**
     * Stored as a primitive int and boxed on return, so the result is never null; the default is
     * 0.
     */
    public Integer getPreAdImgType() {

        return prefs.getInt(preAdImgTypeKey, 0);
    }

    public boolean isPush() {
        // Push defaults to on until setPush(false) is committed.
        return prefs.getBoolean(pushKey, true);
    }

    public int getVersionCode() {

        return prefs.getInt("version_code", 0);
    }

    public String getPreAdSplashTitle() {
        return prefs.getString(preAdSplashTitleKey, "");
    }

    public String getPreAdTitle() {
        return prefs.getString(preAdTitleKey, "");
    }

    public String getRedirectUrl() {
        return prefs.getString(redirectUrlKey, "");
    }

    public String getPreAdSplashContent() {

        return prefs.getString(preAdSplashContentKey, "");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the no-image key is handled. For example, setNoImageMode(true) sets isReady to
        // false, and the image loader is then told to deny network downloads.
        if (key.equals(noImageModeKey)) {
            NewsApplication.isReady = !isNoImageMode();
            ImageLoader.getInstance().denyNetworkDownloads(!NewsApplication.isReady);
        }
    }

    public String getWaterfallSequence() {
        return prefs.getString(waterfallSequenceKey, "");
    }

    public long getWaterfallRefreshTime() {
        return prefs.getLong(waterfallRefreshTimeKey, 0);
    }

    public int getFeedbackNewMsg() {

        return prefs.getInt("feedback_new_msg", 0);
    }

    public int getOpenPicNum() {
        return prefs.getInt(openPicNumKey, 0);
    }

    public int getTipCount() {
        // Defaults to -1, which lets callers tell a never-set count apart from a stored 0.
        return prefs.getInt(tipCountKey, -1);
    }

    public boolean isCreatedShortcut() {
        return prefs.getBoolean(createdShortcutKey, false);
    }

    public boolean isCityInserted() {
        return prefs.getBoolean("city_inserted", false);
    }
}
