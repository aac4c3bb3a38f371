/*
 * Sends add-collection and cancel-collection requests as Volley GETs. Their URLs carry the news
 * fields plus the common fields added by UrlBuilder.buildUrl, and the responses are only logged.
 * RequestManager.init must have run first, or getRequestQueue throws.
 */
package com.fennelin.news.util;

import android.text.TextUtils;

import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.net.GsonRequest;
import com.fennelin.news.net.ParamList;
import com.fennelin.news.net.RequestManager;
import com.fennelin.news.net.RequestParam;
import com.fennelin.news.net.UrlBuilder;

public class CollectionApi {

    public static void cancelCollection(String nid, String db_source, int news_type) {
        if (TextUtils.isEmpty(nid)) {
            return;
        }
        ParamList paramList = new ParamList();
        paramList.add(new RequestParam("nid", nid));
        // String.valueOf turns a null db_source into the text "null", so the request is still
        // sent.
        paramList.add(new RequestParam("db_source", String.valueOf(db_source)));
        paramList.add(new RequestParam("news_type",String.valueOf(news_type)));
        String url = UrlBuilder.buildUrl("/toCancelCollection.m", paramList);
        // Method 0 is Volley's GET; both listeners only log the outcome.
        com.fennelin.news.net.GsonRequest<NormalBean> request = new GsonRequest<NormalBean>(0, url, NormalBean.class, new CancelSuccessListener(), new CancelErrorListener());
        RequestManager.getRequestQueue().add(request);

    }
    /*
     *  添加收藏
     */
    public static void addCollection(String nid, String db_source, int news_type, int itype, int ctype  ) {
        // Unlike cancelCollection, this also drops the call when db_source is empty or news_type
        // is not positive. itype and ctype are sent without checks.
        if (TextUtils.isEmpty(nid) || TextUtils.isEmpty(db_source) || news_type <= 0) {
            return;
        }
        ParamList paramList = new ParamList();
        paramList.add(new RequestParam("nid",nid));
        paramList.add(new RequestParam("db_source", db_source));
        paramList.add(new RequestParam("news_type", String.valueOf(news_type)));
        paramList.add(new RequestParam("itype", String.valueOf(itype)));
        paramList.add(new RequestParam("ctype",String.valueOf(ctype)));
        String url = UrlBuilder.buildUrl("/toCollection.m", paramList);
        com.fennelin.news.net.GsonRequest<NormalBean> request = new GsonRequest<NormalBean>(0, url, NormalBean.class, new CollectSuccessListener(), new CollectErrorListener());
        RequestManager.getRequestQueue().add(request);
    }
    
}
