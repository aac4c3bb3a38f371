package com.fennelin.news.net;

import android.util.Log;

import com.android.volley.m;
import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.toolbox.i;
import com.android.volley.v;
import com.android.volley.w;
import com.android.volley.x;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley adapter for JSON requests that will be parsed into Java objects by
 * Gson.
 */
public class GsonRequest<T> extends p<T> {
	private final Gson gson;
	private final Class<T> responseClass;
	private final x<T> listener;
	private ParamList params;
	/**
	 * Make a request and return a parsed object from JSON.
	 * 
	 * @param url
	 *            URL of the request to make
	 * @param c
	 *            Relevant class object, for Gson's reflection
	 */
	public GsonRequest(int method, String url, Class<T> c, x<T> listener,
			w errorListener) {
		super(method, url, errorListener);
		gson = new Gson();
		this.responseClass = c;
		this.listener = listener;
	}

	@Override
	protected v<T> a(m response) {
		v<T> result;
		try {
			String jsonString = new String(response.b, i
					.a(response.c));
			result = v.a(gson.fromJson(jsonString,
					responseClass), i.a(response));
		} catch (UnsupportedEncodingException e) {
			result = v.a(new o(e));
		} catch (JsonSyntaxException e) {
			result = v.a(new o(e));
		}
		return result;
	}

	@Override
	protected void b(T response) {
		listener.a(response);
	}

	@Override
	protected Map<String, String> n() {
		Map<String, String> map = new HashMap<String, String>();
		try {
			if (params != null) {
				for (RequestParam param : params) {
					map.put(param.key, URLEncoder.encode(param.value, "UTF-8"));
				}
			}
		} catch (Exception e) {

		}
		Log.d("wh", "getParams");
		return map;
	}
}
