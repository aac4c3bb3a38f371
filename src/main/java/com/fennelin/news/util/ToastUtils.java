/*
 * Posts toast requests to a Handler on the main looper, so callers on any thread can show
 * messages. Null or empty text is dropped before anything is posted.
 */
package com.fennelin.news.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
	private static final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Created lazily by ToastTextRunnable and reused for later texts.
	 */
	static Toast toast = null;

	public static void showToastRes(int msgRes) {
		handler.post(new ToastRunnable(msgRes));
	}

	public static void showToast(String text) {
		if (!TextUtils.isEmpty(text)) {
			handler.post(new ToastTextRunnable(text));
		}
	}
}
