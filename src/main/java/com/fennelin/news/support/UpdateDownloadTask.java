/*
 * Downloads an update APK as a Runnable and reports to UpdateManager through its handler with
 * message codes: 0 on each failure path, 3 when a download begins, 1 for progress, and 2 after the
 * finished file is renamed. Bytes go to a .tmp file that is renamed to the .apk name only once the
 * stream ends. An .apk that already exists is therefore installed directly without downloading.
 * The task reads and writes UpdateManager fields directly (apkUrl, apkPath, apkName, downloading,
 * downloadProgress) and stops early when cancelled becomes true.
 */
package com.fennelin.news.support;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class UpdateDownloadTask implements Runnable {
    final UpdateManager updater;

    UpdateDownloadTask(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        try {
            String apkFilename = "verynews_" + updater.updateBean.versionName + ".apk";
            String tmpFilename = "verynews_" + updater.updateBean.versionName + ".tmp";
            // Paths are set only when external storage is mounted. Otherwise apkPath keeps its
            // earlier value, and if that is null, message 0 is sent.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                updater.apkUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/very_news/update/";
                File file = new File(updater.apkUrl);
                if (!file.exists())
                    file.mkdirs();
                updater.apkPath = updater.apkUrl + apkFilename;
                updater.apkName = updater.apkUrl + tmpFilename;
            }
            if (updater.apkPath == null || updater.apkPath == "") {
                updater.handler.sendEmptyMessage(0);
            } else {
                File apkFile = new File(updater.apkPath);
                if (!apkFile.exists()) {
                    updater.showDownloadNotification();
                    updater.handler.sendEmptyMessage(3);
                    updater.downloading = true;
                    File tmpFile = new File(updater.apkName);
                    FileOutputStream fos = new FileOutputStream(tmpFile);
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    try {
                    URL url = new URL(updater.updateBean.url);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    is = conn.getInputStream();
                    int count = 0;
                    byte buf[] = new byte[1024];
                    int numread;
                    long lastTime = System.currentTimeMillis();
                    do {
                        numread = is.read(buf);
                        count += numread;
                        if (length > 0)
                            updater.downloadProgress = (int) (((float) count / length) * 100);
                        long currentTime = System.currentTimeMillis();
                        // Progress messages are sent at most about once per second of wall time.
                        if (currentTime - lastTime > 1000) {
                            lastTime = currentTime;
                            updater.handler.sendEmptyMessage(1);
                        }
                        // A read of -1 ends the stream, and message 2 is sent only if the rename
                        // succeeds. Setting cancelled ends the loop instead and leaves the partial
                        // .tmp file in place.
                        if (numread <= 0) {
                            if (tmpFile.renameTo(apkFile)) {
                                updater.handler.sendEmptyMessage(2);
                            }
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (!updater.cancelled);
                    } finally {
                    fos.close();
                    if (is != null)
                        is.close();
                    if (conn != null)
                        conn.disconnect();
                    }
                    updater.downloading = false;
                } else {
                    updater.installApk();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            updater.downloading = false;
            updater.notificationManager.cancel(updater.notificationId);
            updater.handler.sendEmptyMessage(0);
        } catch (IOException e) {
            e.printStackTrace();
            updater.downloading = false;
            updater.notificationManager.cancel(updater.notificationId);
            updater.handler.sendEmptyMessage(0);
        }
    }

}
