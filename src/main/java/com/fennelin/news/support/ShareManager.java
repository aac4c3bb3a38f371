/*
 * Wraps the ShareSDK platforms used for login and sharing. getInstance first fills a static map
 * from platform name to index and initializes the SDK. The constructor then caches ShareSDK's
 * platform list and turns off SSO on each platform. Every lookup by name takes the map's fixed
 * index 0–4 and uses it as a position in that cached array. importUserData copies extra profile
 * fields into a platform's local store, and getThirdUser later reads them from there.
 */
package com.fennelin.news.support;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.ThirdUser;

import java.util.HashMap;

import org.json.JSONObject;

public class ShareManager {

    private Platform[] platforms;

    private static ShareManager instance;
    /**
     * Filled by registerPlatforms. Its values are positions into platforms, so a name that is not
     * present here cannot be looked up.
     */
    private static HashMap<String, Integer> platformIndexMap = new HashMap<>(5);

    private ShareManager() {
        platforms = ShareSDK.getPlatformList();
        for (Platform platform : platforms) {
            // SSO is turned off on every platform the SDK returns.
            platform.SSOSetting(false);
        }
    }

    /**
     * 初始化ShareSDK
     */
    public static void initShareSDK() {
        registerPlatforms();
        ShareSDK.initSDK(NewsApplication.getInstance());
    }

    /**
     * Builds a JSON object with icon_large and description, then imports it into the platform's
     * store. Weibo uses avatar_large and description. QZone takes figureurl_qq_2 and appends
     * ".png", so ".../100" becomes ".../100.png", or uses "" when the field is missing. Wechat
     * uses headimgurl. Any other platform imports an empty object.
     */
    public static void importUserData(Platform platform, HashMap<String, Object> resultMap) {

        String platformName = platform.getName();
        PlatformDb db = platform.getDb();

        Log.d("wh", new JSONObject(resultMap).toString());
        JSONObject userFileds = new JSONObject();
        try {
            /**
             * 获取新浪大头像、认证说明
             */
            if (platformName.equals(SinaWeibo.NAME)) {
                userFileds.put("icon_large", resultMap.get("avatar_large"));
                userFileds.put("description", resultMap.get("description"));
            }
            /**
             * 获取QQ大头像、认证说明
             */
            else if (platformName.equals(QZone.NAME)) {
                final String figureurlQq_2 = (String) resultMap.get("figureurl_qq_2");
                // A non-String value here throws ClassCastException. The empty catch swallows it,
                // and the QZone fields are then skipped.
                userFileds.put("icon_large", TextUtils.isEmpty(figureurlQq_2) ? "" : figureurlQq_2 + ".png");
                userFileds.put("description", "");
            }
            /**
             * 获取微信大头像、认证说明
             */
            else if (platformName.equals(Wechat.NAME)) {
                userFileds.put("icon_large", resultMap.get("headimgurl"));
                userFileds.put("description", "");
            }
        } catch (Exception e) {
        }

        db.importData(userFileds.toString());
        // Clears the caller's map, so the result is no longer available to the code that called
        // this.
        resultMap.clear();
    }

    public static ShareManager getInstance() {
        // Runs on every call, before the instance check. Re-registering puts the same five entries
        // again, so the map does not change.
        initShareSDK();

        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册所有ShareSDK平台
     */
    private static void registerPlatforms() {
        platformIndexMap.put(SinaWeibo.NAME, 0);
        platformIndexMap.put(QQ.NAME, 1);
        platformIndexMap.put(QZone.NAME, 2);
        platformIndexMap.put(Wechat.NAME, 3);
        platformIndexMap.put(WechatMoments.NAME, 4);
    }


    public void showUser(final String platformName, final Handler listener) {
        if (TextUtils.isEmpty(platformName) || listener == null) {
            return;
        }
        // An unknown name gives null from the map, and unboxing it throws NullPointerException.
        // share, isValid2, getPlatform, isClientValid2 and removeAccount behave the same way.
        Platform plat = platforms[platformIndexMap.get(platformName)];
        if (plat != null) {
            plat.setPlatformActionListener(new AuthListener(this, listener));
            // The result comes back through AuthListener as message 0, 1 or 2 on the given
            // handler.
            plat.showUser(null);
        }
    }

    public void share(final String platformName, Platform.ShareParams params,
                      Handler handler) {
        // No null check on the name or handler; the ShareListener tolerates a null handler.
        Platform plat = platforms[platformIndexMap.get(platformName)];
        plat.setPlatformActionListener(new ShareListener(this, handler));
        plat.share(params);
    }

    public boolean isValid2(String platformName) {
        Platform plat = platforms[platformIndexMap.get(platformName)];
        return plat.isValid();
    }

    public Platform getPlatform(String platformName) {
        return platforms[platformIndexMap.get(platformName)];
    }

    /**
     * Only Weibo, QZone, Wechat and "PHONE" have codes. QQ, WechatMoments and any other name
     * return null, and a null name throws.
     */
    public static String getPlatformCode(String platformName) {

        String code = null;
        if (platformName.equals(SinaWeibo.NAME)) {
            code = "sina";
        } else if (platformName.equals(QZone.NAME)) {
            code = "qq";
        } else if (platformName.equals(Wechat.NAME)) {
            code = "wechat";
        } else if (platformName.equals("PHONE")) {
            code = "phone";
        }
        return code;
    }

    /**
     * 移除所有授权账号
     */
    public void removeAllAccounts() {
        for (Platform platform : platforms) {
            platform.removeAccount(true);
        }
    }


    public boolean isClientValid2(String platformName) {
        Platform plat = platforms[platformIndexMap.get(platformName)];
        return plat.isClientValid();
    }


    public ThirdUser getThirdUser(String pName) {
        // "PHONE" and unmapped names return null instead of throwing, unlike the other lookups.
        if (TextUtils.equals("PHONE", pName)) return null;
        Integer index = platformIndexMap.get(pName);
        if (index == null) {
            return null;
        }
        Platform platform = platforms[index];
        PlatformDb db = platform.getDb();
        final ThirdUser user = new ThirdUser();
        user.id = db.getUserId();
        user.name = db.getUserName();
        // icon_large and description exist in the store only after importUserData has run for this
        // platform.
        user.iconUrl = db.get("icon_large");
        user.token = db.getToken();
        user.secret = db.getTokenSecret();
        user.description = db.get("description");
        user.pName = platform.getName();
        user.sex = db.getUserGender();
        return user;
    }

    /**
     * 移除授权账号
     */
    public void removeAccount(String pName) {
        // "PHONE" is ignored, but any other unmapped name throws when its index is unboxed.
        if (TextUtils.equals("PHONE", pName)) return;
        Platform platform = platforms[platformIndexMap.get(pName)];
        if (platform != null) {
            platform.removeAccount(true);
        }
    }
}
