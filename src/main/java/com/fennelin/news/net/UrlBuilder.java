/*
 * Builds GET URLs from the server address, an action path and a query string encoded from a
 * ParamList.
 */
package com.fennelin.news.net;

import android.util.Log;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {

    /**
     * Joins key=value pairs with "&" in list order and URL-encodes only the values as UTF-8; keys
     * are copied unchanged. For example, [nid=1, q=a b] gives "nid=1&q=a+b".
     */
    private static String encodeParams(ParamList params) {
        StringBuilder stringBuilder = new StringBuilder();
        int count = 0;
        for (RequestParam param : params) {
            if (count > 0) {
                stringBuilder.append("&");
            }
            stringBuilder.append(param.key).append("=");
            try {
                stringBuilder.append(URLEncoder.encode(param.value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            count++;
        }
        return stringBuilder.toString();
    }

    /**
     * Appends the common fields to the caller's list before encoding, so passing the same list
     * twice adds them twice. With null params no fields and no "?" are written. For example,
     * "/x.m" with [nid=1] gives serverUrl + "/x.m?nid=1&uid=..." followed by the other common
     * fields.
     */
    public static String buildUrl(String action, ParamList params) {
        StringBuilder sb = new StringBuilder(NewsApplication.serverUrl);
        sb.append(action);
        if (params != null) {
            params.add(new RequestParam("uid", AppUtils.getCurrentUid()));
            params.add(new RequestParam("udid", NewsApplication.userAgent));
            params.add(new RequestParam("version_name", NewsApplication.deviceId));
            params.add(new RequestParam("vcode", String.valueOf(NewsApplication.appVersionCode)));
            params.add(new RequestParam("client", "newsapp"));
            params.add(new RequestParam("terminal", "android"));
            params.add(new RequestParam("cpid", NewsApplication.channelId));
            sb.append('?').append(encodeParams(params));
        }
        Log.i("url", sb.toString());
        return sb.toString();
    }

    /**
     * Adds neither the server address nor the common fields. An empty non-null list still leaves a
     * trailing "?".
     */
    public static String appendParams(String action, ParamList params) {
        StringBuilder sb = new StringBuilder(action);
        if (params != null) {
            sb.append('?').append(encodeParams(params));
        }
        return sb.toString();
    }

}
