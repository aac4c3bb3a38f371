package com.fennelin.news.http;

import android.content.Context;
import android.util.Log;

import com.a.a.a.af;
import com.a.a.a.b;
import com.a.a.a.i;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.util.AppUtils;

public class HttpClientHelper {

    private static volatile HttpClientHelper instance = null;
    private static  b client;

    private HttpClientHelper() {
    }
    public static HttpClientHelper getInstance() {
        if (instance == null) {
            synchronized (HttpClientHelper.class) {
                if (instance == null) {
                    instance = new HttpClientHelper();
                    client=new b();
                }
            }
        }
        return instance;
    }
    private static String absoluteUrl(String relativeUrl) {
        return NewsApplication.appName + relativeUrl;
    }
    /**
     * 初始化客户端
     *
     * @param context,上下文对象
     */
    public void init(Context context) {
        client.a(context, true);
    }

    /**
     * 发送http请求
     *
     * @param context,上下文对象
     * @param url,请求URL
     * @param params,请求参数,
     * @param handler,回调句柄,
     */
    public void post(Context context, String url, af params, i handler) {
        if(params!=null) {
            params.a("terminal","android");
            params.a("vcode",NewsApplication.appVersionCode);
            params.a("udid", NewsApplication.userAgent);
            params.a("client", "newsapp");
            params.a("uid", AppUtils.getCurrentUid());
            params.a("cpid",NewsApplication.channelId);
        }

        client.b(context, absoluteUrl(url), params, handler);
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
        client.a(context, blackList);
    }
    /**
     * 发送http请求
     *
     * @param url,请求URL
     * @param params,请求参数,
     * @param handler,回调句柄,
     */
        public void get(String url, af params,  i handler) {
        if(params!=null) {
            params.a("terminal","android");
            params.a("vcode",NewsApplication.appVersionCode);
            params.a("udid", NewsApplication.userAgent);
            params.a("client", "newsapp");
            params.a("uid", AppUtils.getCurrentUid());
            params.a("cpid",NewsApplication.channelId);
        }
            Log.i("url", "url-----:" + absoluteUrl(url));
        client.a(absoluteUrl(url), params, handler);
    }

    public void getWithContext(String url, af params,  i handler, Context context) {
        if(params!=null) {
            params.a("terminal","android");
            params.a("vcode",NewsApplication.appVersionCode);
            params.a("udid", NewsApplication.userAgent);
            params.a("client", "newsapp");
            params.a("uid", AppUtils.getCurrentUid());
            params.a("cpid",NewsApplication.channelId);
        }
        Log.i("url", "url-----:" + absoluteUrl(url));
        client.a(context,absoluteUrl(url), params, handler);
    }


    /**
     * 获取client对象
     */
    public b getClient() {
        return client;
    }
}
