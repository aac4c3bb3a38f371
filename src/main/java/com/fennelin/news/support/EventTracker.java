/*
 * Sends analytics events through DataCollect.onEvent, always with the application instance.
 * trackEvent sends only an id and a label. trackEventWithParams and trackEventWithMap first add a
 * "UID" entry, which is the account uid when logged in and otherwise the string "null".
 * trackEventWithMap always uses "0" as the label. Each public method builds a parameter map and
 * passes it to one of these helpers, except trackCollect, which goes through AppUtils.trackEvent
 * instead.
 */
package com.fennelin.news.support;

import android.content.Context;
import android.util.Log;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.util.AppUtils;
import com.fennelin.users.analysis.DataCollect;

import java.util.HashMap;

public class EventTracker {

    public EventTracker(Context context) {
        this.context = context;
    }

    protected static void trackEvent(String eventId, String label) {
        DataCollect.onEvent(NewsApplication.instance, eventId, label);
    }

    protected static void trackEventWithParams(String eventId, String label, HashMap<String, String> paramList) {
        // This writes into the caller's map. account.uid is read only when isLoggedIn is true.
        paramList.put("UID", NewsApplication.instance.isLoggedIn ? NewsApplication.instance.account.uid : "null");
        DataCollect.onEvent(NewsApplication.instance, eventId, label, paramList);
    }

    protected static void trackEventWithMap(String eventId, HashMap<String, String> map) {
        map.put("UID", NewsApplication.instance.isLoggedIn ? NewsApplication.instance.account.uid : "null");
        // The label is fixed at "0", so events sent through this helper carry their data only in
        // the map.
        DataCollect.onEvent(NewsApplication.instance, eventId, "0", map);
    }

    //关联阅读
    public static void trackRelate(String news_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("news_id", news_id);
        trackEventWithMap("id_ relate", params);
    }


    //收藏
    public static void trackCollect(String news_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("news_id", news_id);
        params.put("newstype", "null");
        params.put("page", "content");
        // Sent through AppUtils.trackEvent rather than the helpers here, so this class adds no UID
        // entry.
        AppUtils.trackEvent("id_collect", params);
    }

    private Context context;


    public void trackEnterFocusClick() {
        trackEvent("id_enterfocus_click", "");
    }

    public void trackStart(int channel_size_n) {
        // The channel count becomes the label; for example 8 is sent as "8", and the map carries
        // only the UID.
        trackEventWithParams("id_start", channel_size_n + "", new HashMap<String, String>());
    }

    public void trackMyCollect(String newsType) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("page", newsType);
        trackEventWithMap("id_mycollect", params);
    }

    //搜索
    public void trackSearchIn(String query, int refer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("query", query);
        params.put("refer", refer + "");
        trackEventWithMap("id_search_in", params);
    }

    public void trackContentScan(String news_id, String channel, int type) {
        HashMap<String, String> params = new HashMap<>();
        // Concatenating with "" turns a null id or channel into the string "null" rather than
        // failing.
        params.put("news_id", news_id + "");
        params.put("channel", channel + "");
        params.put("isbottom", "");
        params.put("tlength", "");
        // Types 1, 2 and 3 map to the same digit. Any other value, such as 0, is reported as "1".
        if (type == 1) {
            params.put("newsMark", "1");
        } else if (type == 2) {
            params.put("newsMark", "2");
        } else if (type == 3) {
            params.put("newsMark", "3");
        } else {
            params.put("newsMark", "1");

        }
        Log.i("ma", "打点id_content_scan");
        trackEventWithMap("id_content_scan", params);
    }

    //专题列表页面查看
    public void trackZtListScan(String zt_id, boolean isBottom) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("zt_id", zt_id);
        // Reaching the bottom of the list is reported as "3", and anything else as "0".
        if (isBottom) {
            params.put("newsMark", "3");
        } else {
            params.put("newsMark", "0");
        }

        // The event id is sent exactly as written, including its trailing space.
        trackEventWithMap("id_scan_ztlist ", params);
    }


    //自动下一篇
    public void trackDownAuto() {
        trackEvent("id_down_auto", "");
    }

    public void trackUp(String type, String page) {
        HashMap<String, String> params = new HashMap<>(3);

        params.put("channel", type);
        params.put("page", page);


        trackEventWithMap("id_up", params);
    }

    //搜索相关
    public void trackSearchClick(String query, String news_id, int position) {
        HashMap<String, String> params = new HashMap<>();

        params.put("query", query);
        params.put("news_id", news_id);
        params.put("position", position + "");

        trackEventWithMap("id_search_click", params);
    }


    //阅读页面手动点击下一篇
    public void trackDownManual() {
        trackEvent("id_down_manual", "");
    }

    public void trackComment(String newsType, String page) {
        HashMap<String, String> params = new HashMap<>();

        params.put("newstype", newsType);
        params.put("page", page);
        trackEventWithMap("id_comment ", params);
    }

    //查看图集点击
    public void trackImagesClick() {
        trackEvent("id_images_click", "");
    }

    //订阅频道添加
    public void trackAddChannel() {
        HashMap<String, String> params = new HashMap<>(2);
        // The map starts empty, so the event carries only the UID entry.
        trackEventWithMap("id_add_channel", params);
    }

    public void trackClickAd() {
        HashMap<String, String> params = new HashMap<>();
        trackEventWithMap("id_click_ad", params);
    }

    //Shortcut 快捷方式打开app
    public void trackShortcut() {
        HashMap<String, String> params = new HashMap<>();
        trackEventWithMap("id_shortcut", params);
    }
}
