package com.fennelin.news.net;

import android.content.Context;

import com.android.volley.s;
import com.android.volley.toolbox.aa;

public class RequestManager {

	private static s requestQueue;

	public static s getRequestQueue() {
		if (requestQueue != null) {
			return requestQueue;
		} else {
			throw new IllegalStateException("RequestQueue not initialized");
		}
	}

	public static void init(Context context) {
		requestQueue = aa.a(context);
	}

}
