/*
 * Starts file downloads through the system DownloadManager. A shared map from nid to download id
 * lets a finished download be reported by nid. startDownload posts message 10006 with the nid and
 * records the id. updateStatus finds the nid for an id, posts message 10005 with nid and status,
 * then drops the mapping. Both messages go through SingletonHolder.getHelper().post.
 */
package com.fennelin.news.util;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.fennelin.news.SingletonHolder;
import com.fennelin.news.db.DatabaseHelper;

import java.util.HashMap;
import java.util.Iterator;

public class DownloadHelper {
    public static HashMap<String, Long> downloadIds = null;//存储nid与downloadId的关系

    public static DownloadHelper instance = null;

    public static DownloadHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper();
                }
            }
        }
        return instance;
    }

    public synchronized void updateStatus(long downloadId, int status) {

        if (downloadIds == null || downloadIds.size() == 0) {
            return;
        }
        Iterator<String> iter = downloadIds.keySet().iterator();
        String nid = "";
        while (iter.hasNext()) {
            String key = iter.next();
            // The stored Long is unboxed against the long argument, so this compares values rather
            // than object identity.
            if (downloadIds.get(key) == downloadId) {
                nid = key;
                Bundle bundle = new Bundle();
                bundle.putString("nid", nid);
                bundle.putInt("status", status);
                Message message = new Message();
                message.what = 10005;
                message.setData(bundle);
                SingletonHolder.getHelper().post(message);
                break;
            }
        }
        // With the entry removed, a later call with the same id finds nothing and posts nothing.
        if (!nid.equals("")) {
            downloadIds.remove(nid);
        }
    }

    /**
     * 使用系统下载管理器开始下载
     *
     * @param downloadUrl 下载地址
     */
    @SuppressLint("NewApi")
    public void startDownload(Context context, String downloadUrl, String nid) {
        Bundle bundle = new Bundle();
        bundle.putString("nid", nid);
        Message message = new Message();
        message.what = 10006;
        message.setData(bundle);
        SingletonHolder.getHelper().post(message);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // setNotificationVisibility exists only from API level 11; the SDK check and the NewApi
        // suppression cover that.
        if (Build.VERSION.SDK_INT > 10) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setDestinationInExternalPublicDir("VeryNews", nid + ".apk");
        request.setMimeType("application/com.fennelin.news.download.file");
        long downloadId = downloadManager.enqueue(request);
        if (downloadIds == null) {
            downloadIds = new HashMap<String, Long>();
        }
        // A second download for the same nid replaces the stored id, so updateStatus then matches
        // only the newer id.
        downloadIds.put(nid, downloadId);
    }

}
