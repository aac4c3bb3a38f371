// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), the sign-in and share service, which no
// registry serves. It keeps the five platforms the app uses; what a platform reports about its user
// comes from the stand-in's settings (system properties "sharesdk.*", see setting below), never from
// a real platform.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    static Context context;
    private static Platform[] platforms;

    public static synchronized void initSDK(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (platforms == null) {
            platforms = new Platform[] {new SinaWeibo(), new QQ(), new QZone(), new Wechat(), new WechatMoments()};
        }
    }

    public static Platform[] getPlatformList() {
        return platforms;
    }

    public static Platform getPlatform(String name) {
        for (Platform platform : platforms) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }

    /**
     * The stand-in's settings: userId, userName, userGender ("m"/"f"), userIcon, token, clientInstalled
     * ("false" when no WeChat/QQ client is there) and fail ("true" makes every action fail).
     */
    static String setting(String key, String def) {
        return System.getProperty("sharesdk." + key, def);
    }
}
