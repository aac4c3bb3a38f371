/*
 * Volley error callback for AtlasActivity whose handler is empty, so a failed request changes
 * nothing on screen.
 */
package com.fennelin.news.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AtlasErrorListener implements Response.ErrorListener {
    final AtlasActivity activity;

    AtlasErrorListener(AtlasActivity AtlasActivity) {
        activity = AtlasActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
