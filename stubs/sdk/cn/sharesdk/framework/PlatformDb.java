// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework), which no registry serves: the
// authorized user of one platform, kept in the app's shared preferences.
package cn.sharesdk.framework;

import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDb {

    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    private SharedPreferences prefs() {
        return ShareSDK.context.getSharedPreferences("sharesdk_" + platformName, 0);
    }

    public String get(String key) {
        return prefs().getString(key, null);
    }

    void put(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    void removeAccount() {
        prefs().edit().clear().commit();
    }

    public String getToken() {
        return get("token");
    }

    public String getTokenSecret() {
        return get("secret");
    }

    public String getUserId() {
        return get("weibo");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserGender() {
        return get("gender");
    }

    /** Adds each field of the JSON object to the stored user. */
    public void importData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            SharedPreferences.Editor editor = prefs().edit();
            for (Iterator<String> keys = object.keys(); keys.hasNext();) {
                String key = keys.next();
                editor.putString(key, object.optString(key));
            }
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
