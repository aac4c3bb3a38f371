// Stand-in for xUtils' HttpUtils (com.lidroid.xutils), which no registry serves: a file download
// over HttpURLConnection on a background thread, with start, progress and result told to the
// callback on the main thread; a target under /sdcard goes to the external storage directory.
// autoResume continues a partly downloaded target with a Range request; autoRename renames the
// file to the name the server gives in Content-Disposition.
package com.lidroid.xutils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs each download on a thread of its own and posts every callback through the main looper,
 * where a cancel made through HttpHandler.a() drops it, even one already queued. A resume sends a
 * Range header starting at the existing length, and only a 206 answer appends: with 1,000 bytes on
 * disk and a 206 of 500 bytes, total is 1,500, while a 200 rewrites the file from zero. Progress
 * is reported at most every 100 ms and once more at the end, whereas xUtils paces it by the
 * callback's rate, a second by default.
 */
public class HttpUtils {

    private final Handler main = new Handler(Looper.getMainLooper());

    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
            final boolean autoRename, final RequestCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<File>();
        post(handler, new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // On a device /sdcard is the external storage, which Robolectric keeps in a
                    // folder of its own.
                    File file = target.startsWith("/sdcard/")
                            ? new File(Environment.getExternalStorageDirectory(), target.substring(8)) : new File(target);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    long done = autoResume && file.exists() ? file.length() : 0;
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    if (done > 0) {
                        conn.setRequestProperty("Range", "bytes=" + done + "-");
                    }
                    final int status = conn.getResponseCode();
                    if (status >= 300) {
                        throw new HttpException("HTTP " + status + " " + conn.getResponseMessage());
                    }
                    if (status != HttpURLConnection.HTTP_PARTIAL) {
                        done = 0;
                    }
                    long length = conn.getContentLength();
                    final long total = length < 0 ? -1 : done + length;
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file, done > 0);
                    byte[] buffer = new byte[8192];
                    long lastTold = 0;
                    try {
                        for (int n; (n = in.read(buffer)) != -1;) {
                            if (handler.d()) {
                                return;
                            }
                            out.write(buffer, 0, n);
                            done += n;
                            if (System.currentTimeMillis() - lastTold >= 100) {
                                lastTold = System.currentTimeMillis();
                                loading(handler, callBack, total, done);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    loading(handler, callBack, total, done);
                    Matcher name = Pattern.compile("filename=\"?([^\";]+)\"?")
                            .matcher(String.valueOf(conn.getHeaderField("Content-Disposition")));
                    if (autoRename && name.find()) {
                        File renamed = new File(file.getParentFile(), new File(name.group(1)).getName());
                        if (file.renameTo(renamed)) {
                            file = renamed;
                        }
                    }
                    final ResponseInfo<File> info = new ResponseInfo<File>(file);
                    post(handler, new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (Exception e) {
                    final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                    post(handler, new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(error, error.getMessage());
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
        return handler;
    }

    private void loading(HttpHandler<File> handler, final RequestCallBack<File> callBack, final long total,
            final long current) {
        post(handler, new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }

    /** Runs r on the main thread unless the request has been cancelled by then. */
    private void post(final HttpHandler<File> handler, final Runnable r) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!handler.d()) {
                    r.run();
                }
            }
        });
    }
}
