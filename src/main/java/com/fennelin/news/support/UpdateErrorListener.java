/*
 * On a failed update request, logs the error and, when progress is being shown, closes the
 * progress dialog and shows a toast. Nothing happens once the activity is null or finishing.
 */
package com.fennelin.news.support;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennelin.news.util.ToastUtils;

class UpdateErrorListener implements Response.ErrorListener {

    final UpdateManager updater;

    UpdateErrorListener(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (updater.activity != null && !updater.activity.isFinishing()) {
            Log.e("wh", "update error : " + volleyError);
            if (updater.showProgress && updater.progressDialog != null) {
                updater.progressDialog.dismiss();
            }

            if (updater.showProgress) {
                ToastUtils.showToast("网络不给力");
            }
        }
    }
}
