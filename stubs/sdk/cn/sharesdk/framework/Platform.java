// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which no registry serves. Authorizing
// signs in the user given by the stand-in's settings (see ShareSDK.setting) and sharing only
// keeps what was shared (getLastShared) and reports success; the listener is called back at once
// with ShareSDK's action codes.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 4;

    static final int ACTION_USER_INFOR = 8;
    static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private ShareParams shared;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isValid() {
        return db.getToken() != null;
    }

    /** Whether the platform's own app is there; only the WeChat and QQ platforms need one. */
    public boolean isClientValid() {
        return !needsClient() || Boolean.parseBoolean(ShareSDK.setting("clientInstalled", "true"));
    }

    boolean needsClient() {
        return !name.equals("SinaWeibo");
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /** Signs in the settings' user if needed and reports that user's fields. */
    public void showUser(String account) {
        if (Boolean.parseBoolean(ShareSDK.setting("fail", "false"))) {
            listener.onError(this, ACTION_USER_INFOR, new Throwable("authorization failed"));
            return;
        }
        String id = ShareSDK.setting("userId", "10001");
        String nick = ShareSDK.setting("userName", "测试用户");
        String icon = ShareSDK.setting("userIcon", "");
        db.put("weibo", id);
        db.put("nickname", nick);
        db.put("gender", ShareSDK.setting("userGender", "m"));
        db.put("token", ShareSDK.setting("token", name + "-token-" + id));
        db.put("secret", "");
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", id);
        res.put("name", nick);
        res.put("avatar_large", icon);
        res.put("figureurl_qq_2", icon);
        res.put("headimgurl", icon);
        res.put("description", "");
        listener.onComplete(this, ACTION_USER_INFOR, res);
    }

    /** What the app last asked this platform to share, or null. */
    public ShareParams getLastShared() {
        return shared;
    }

    public void share(ShareParams params) {
        shared = params;
        if (!isClientValid()) {
            listener.onError(this, ACTION_SHARE, new WechatClientNotExistException());
        } else if (Boolean.parseBoolean(ShareSDK.setting("fail", "false"))) {
            listener.onError(this, ACTION_SHARE, new Throwable("share failed"));
        } else {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** What to share; the fields are what the setters set. */
    public static class ShareParams {
        public String text;
        public String title;
        public String url;
        public String titleUrl;
        public String imageUrl;
        public Bitmap imageData;
        public String site;
        public String siteUrl;
        public int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
