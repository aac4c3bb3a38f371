/*
 * Wraps one shared AsyncHttpClient behind a lazily created singleton and sends GET and POST
 * requests to paths relative to NewsApplication.serverUrl. Before each request, get,
 * getWithContext and post write the same common fields (terminal, vcode, udid, client, uid, cpid)
 * into the caller's RequestParams. init and initClient cancel requests that were issued with a
 * given Context. Call getInstance before using any other member, because the client is created
 * only there.
 */
package com.fennelin.news.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.util.AppUtils;

public class HttpClientHelper {

    private static volatile HttpClientHelper instance = null;
    private static  AsyncHttpClient client;

    private HttpClientHelper() {
    }
    /**
     * Double-checked locking. The client is created inside the same lock as the first instance, so
     * it stays null until getInstance has run once.
     */
    public static HttpClientHelper getInstance() {
        if (instance == null) {
            synchronized (HttpClientHelper.class) {
                if (instance == null) {
                    instance = new HttpClientHelper();
                    client=new AsyncHttpClient();
                }
            }
        }
        return instance;
    }
    /**
     * Plain concatenation with no separator added: "/news.m" becomes serverUrl + "/news.m". Any
     * slash must come from one of the two parts.
     */
    private static String absoluteUrl(String relativeUrl) {
        return NewsApplication.serverUrl + relativeUrl;
    }
    /**
     * 初始化客户端
     *
     * @param context,上下文对象
     */
    public void init(Context context) {
        client.cancelRequests(context, true);
    }

    /**
     * 发送http请求
     *
     * @param context,上下文对象
     * @param url,请求URL
     * @param params,请求参数,
     * @param handler,回调句柄,
     */
    public void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        // The fields go into the caller's own RequestParams and replace entries with the same
        // keys. With null params nothing is added and the request carries no parameters.
        if(params!=null) {
            params.put("terminal","android");
            params.put("vcode",NewsApplication.appVersionCode);
            params.put("udid", NewsApplication.userAgent);
            params.put("client", "newsapp");
            params.put("uid", AppUtils.getCurrentUid());
            params.put("cpid",NewsApplication.channelId);
        }

        client.post(context, absoluteUrl(url), params, handler);
    }

    /**
     * 初始化客户端，context为空时只打印警告
     *
     * @param context,上下文对象
     */
    public void initClient(Context context, boolean blackList) {
        if (context == null) {
            Log.w("FennelinNewsRestClient", "context must not be null!");
            return ;
        }
        // Only requests issued with this same Context are cancelled. blackList is passed unchanged
        // as the second argument of cancelRequests.
        client.cancelRequests(context, blackList);
    }
    /**
     * 发送http请求
     *
     * @param url,请求URL
     * @param params,请求参数,
     * @param handler,回调句柄,
     */
        public void get(String url, RequestParams params,  AsyncHttpResponseHandler handler) {
        if(params!=null) {
            params.put("terminal","android");
            params.put("vcode",NewsApplication.appVersionCode);
            params.put("udid", NewsApplication.userAgent);
            params.put("client", "newsapp");
            params.put("uid", AppUtils.getCurrentUid());
            params.put("cpid",NewsApplication.channelId);
        }
            Log.i("url", "url-----:" + absoluteUrl(url));
        client.get(absoluteUrl(url), params, handler);
    }

    public void getWithContext(String url, RequestParams params,  AsyncHttpResponseHandler handler, Context context) {
        if(params!=null) {
            params.put("terminal","android");
            params.put("vcode",NewsApplication.appVersionCode);
            params.put("udid", NewsApplication.userAgent);
            params.put("client", "newsapp");
            params.put("uid", AppUtils.getCurrentUid());
            params.put("cpid",NewsApplication.channelId);
        }
        Log.i("url", "url-----:" + absoluteUrl(url));
        client.get(context,absoluteUrl(url), params, handler);
    }


    /**
     * 获取client对象
     */
    public AsyncHttpClient getClient() {
        return client;
    }
}
