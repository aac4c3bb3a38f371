/*
 * Volley error callback for the splash ad request. It prints the error and sets useCachedAd, which
 * stops LocalPicFallbackRunnable from showing the cached ad.
 */
package com.fennelin.news.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SplashAdErrorListener implements Response.ErrorListener {

    final SplashActivity activity;
    SplashAdErrorListener(SplashActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println(error);
        activity.useCachedAd = true;
    }
}
