/*
 * Checks the server for a newer version, then downloads and installs it. setShowProgress stores
 * the flag and calls checkUpdate, which sends a GET to /vcheck.m. UpdateResponseListener handles
 * the reply and may call showUpdateDialog. The dialog's confirm button calls startDownload, which
 * runs downloadRunnable on a new thread. That thread reports through handler, which updates the
 * notification and finally calls installApk. The package-private fields are shared state read and
 * written by those helper classes.
 */
package com.fennelin.news.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.SplashActivity;
import com.fennelin.news.bean.UpdateBean;
import com.fennelin.news.comment.TwoButtonDialog;
import com.fennelin.news.net.GsonRequest;
import com.fennelin.news.net.ParamList;
import com.fennelin.news.net.RequestManager;
import com.fennelin.news.net.RequestParam;
import com.fennelin.news.net.UrlBuilder;

import java.io.File;

public class UpdateManager {

    /**
     * installApk reads apkPath when the download finishes; the three start empty.
     */
    String apkUrl = "";
    String apkPath = "";
    String apkName = "";
    private String versionName = "";
    private int versionCode = 0;
    UpdateBean updateBean;
    Activity activity;
    boolean showProgress = false;
    int notificationId = 0;
    ProgressDialog progressDialog;
    NotificationManager notificationManager;
    int downloadProgress;
    boolean cancelled;
    boolean downloading = false;
    private Notification notification;

    private String channelId = null;

    private PendingIntent pendingIntent;

    private static UpdateManager instance;

    private Thread downloadThread;

    /**
     * Not synchronized. Each call resets cancelled and replaces activity, so the dialogs,
     * notification intent and installer use the most recent caller's activity.
     */
    public static UpdateManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new UpdateManager();
        }
        instance.cancelled = false;
        instance.activity = activity;
        return instance;
    }

    private UpdateManager() {
        // The vn parameter carries NewsApplication.deviceId, taken once when the singleton is
        // built.
        versionName = NewsApplication.deviceId;
        versionCode = NewsApplication.appVersionCode;
        channelId = NewsApplication.channelId;
        notificationManager = (NotificationManager) NewsApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 更新显示
     */
    void showUpdateDialog(UpdateBean updateObject) {

        final UpdateBean up = updateObject;

        // For versionName "2.1" and apkSize "8.5", the first two lines read 2.1 and 8.5M, and
        // versionName is repeated in the bracketed heading before the change log.
        String upInfo = String.format("最新版本：%s \n新版本大小：%sM \n\n更新内容：\n【新版说明%s】\n%s",
                updateObject.versionName, updateObject.apkSize,
                updateObject.versionName, updateObject.changLog);

        TwoButtonDialog dialog = new TwoButtonDialog(activity).setMessage(upInfo + "");
        dialog.setPositiveButton("现在更新", new ConfirmUpdateListener(this));
        dialog.setNegativeButton("以后再说", new SkipUpdateListener(this, up));

        dialog.show();
    }

    private void checkUpdate() {

        // Stops before the request when the activity is closing, so no progress dialog or request
        // is created.
        if (activity.isFinishing()) return;

        // When shown, the dialog is dismissed in UpdateResponseListener once a reply arrives.
        if (showProgress)
            progressDialog = ProgressDialog.show(activity, "",
                    activity.getResources().getString(R.string.msg_loading), true);

        ParamList params = new ParamList();
        params.add(new RequestParam("vc", String.valueOf(versionCode)));
        params.add(new RequestParam("vn", versionName));
        params.add(new RequestParam("cpid", channelId));

        String url = UrlBuilder.buildUrl("/vcheck.m", params);

        // Method 0 is a Volley GET. The reply is parsed into UpdateBean and passed to
        // UpdateResponseListener, while failures go to UpdateErrorListener.
        GsonRequest<UpdateBean> request = new GsonRequest<>(0, url, UpdateBean.class, new UpdateResponseListener(this), new UpdateErrorListener(this));

        RequestManager.getRequestQueue().add(request);
    }

    final void showDownloadNotification() {
        // 状态栏显示文件开始下载通知
        notification = new Notification(R.drawable.push, "新版本开始下载！", System.currentTimeMillis());
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away; UpdateHandler cancels
        // it when message 2 arrives.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        // 通知的反应
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setClass(activity, SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Tapping the notification opens SplashActivity in a new or reset task.
        pendingIntent = PendingIntent.getActivity(activity, 0, notificationIntent, 0);
        notification.setLatestEventInfo(activity, "新版本正在下载", "0%", pendingIntent);
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Requires showDownloadNotification to have run first; otherwise notification is null and this
     * throws.
     */
    final void updateDownloadProgress() {
        notification.setLatestEventInfo(activity, "新版本正在下载", downloadProgress + "%", pendingIntent);
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Handler 处理更新进度、更新结果消息
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new UpdateHandler(this);

    /**
     * Created once, so each startDownload starts a new thread that runs this same Runnable object.
     */
    private Runnable downloadRunnable = new UpdateDownloadTask(this);

    /**
     * Does not check downloading, so each confirm starts another thread.
     */
    final void startDownload() {
        downloadThread = new Thread(downloadRunnable);
        downloadThread.start();
    }

    final void installApk() {

        // A missing file returns silently, and no installer is shown.
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }

        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                "application/vnd.android.package-archive");
        activity.startActivity(intent);

    }

    /**
     * Setting the flag also starts the version check, so this call is the entry point that begins
     * an update check.
     */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        checkUpdate();
    }

    public boolean isDownloading() {
        return downloading;
    }

}
