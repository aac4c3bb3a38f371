/*
 * Volley success callback for the cancel-collection request; it logs and ignores the parsed
 * NormalBean.
 */
package com.fennelin.news.util;

import android.util.Log;

import com.android.volley.Response;
import com.fennelin.news.bean.NormalBean;

final class CancelSuccessListener implements Response.Listener<NormalBean> {
    @Override
    public void onResponse(NormalBean normalBean) {
        Log.i("wh", "collect success");
    }
}
