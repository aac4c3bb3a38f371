/*
 * Volley error callback for the add-collection request; it only logs the error at info level.
 */
package com.fennelin.news.util;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CollectErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.i("wh", "collect failed error : " + volleyError);
    }
}
