/*
 * Holds one process-wide Volley RequestQueue. getRequestQueue throws IllegalStateException until
 * init has run, and calling init again replaces the queue.
 */
package com.fennelin.news.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestManager {

	private static RequestQueue requestQueue;

	public static RequestQueue getRequestQueue() {
		if (requestQueue != null) {
			return requestQueue;
		} else {
			throw new IllegalStateException("RequestQueue not initialized");
		}
	}

	public static void init(Context context) {
		requestQueue = Volley.newRequestQueue(context);
	}

}
