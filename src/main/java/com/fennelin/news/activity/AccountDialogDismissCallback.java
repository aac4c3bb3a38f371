/*
 * Dismiss-only button listener. Any click closes the dialog it came from, the button id is
 * ignored, and nothing else happens.
 */
package com.fennelin.news.activity;

import android.app.Dialog;

import com.fennelin.news.comment.DialogButtonListener;

/**
 * Generic dialog dismiss callback.
 * 
 */
class AccountDialogDismissCallback implements DialogButtonListener {
    @Override
    public void onButtonClick(Dialog dialog, int buttonId) {
        dialog.dismiss();
    }

    final AccountManageActivity activity;

    AccountDialogDismissCallback(
            AccountManageActivity a) {
        activity = a;
    }
}
