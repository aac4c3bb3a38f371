/*
 * Negative-button handler for the update dialog: it always dismisses the dialog, and when the
 * update bean's force value is 1 it also finishes the activity held by the UpdateManager.
 */
package com.fennelin.news.support;

import android.app.Dialog;

import com.fennelin.news.bean.UpdateBean;
import com.fennelin.news.comment.TwoButtonDialogListener;

class SkipUpdateListener implements TwoButtonDialogListener {
    final UpdateManager manager;
    final UpdateBean bean;

    SkipUpdateListener(UpdateManager manager, UpdateBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        dialog.dismiss();
        // Any other force value, including 0, only closes the dialog.
        if (bean.force == 1)
            manager.activity.finish();
    }
}
