/*
 * Confirm button of the clear-cache dialog: starts the background clear, logs an analytics event,
 * asks for a fresh size reading and closes the dialog.
 */
package com.fennelin.news.activity;

import android.app.Dialog;

import com.fennelin.news.comment.DialogButtonListener;
import com.fennelin.users.analysis.DataCollect;

class ClearCacheConfirmListener implements DialogButtonListener {

    final SettingActivity activity;
    ClearCacheConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(Dialog dlg, int which) {
        activity.clearCacheInBackground();
        DataCollect.onEvent(activity.getApplicationContext(),
                "id_cache_clear", "0");
        activity.computeCacheSize();// 重新计算大小
        dlg.dismiss();
    }
}
