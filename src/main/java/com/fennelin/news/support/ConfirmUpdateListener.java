/*
 * Positive-button handler for the update dialog: it dismisses the dialog and then starts the APK
 * download thread through UpdateManager.startDownload.
 */
package com.fennelin.news.support;

import android.app.Dialog;

import com.fennelin.news.comment.TwoButtonDialogListener;

class ConfirmUpdateListener implements TwoButtonDialogListener {
    final UpdateManager manager;

    ConfirmUpdateListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onButtonClick(final Dialog dialog, int which) {
        dialog.dismiss();
        manager.startDownload();
    }
}
