/*
 * Confirm-button listener for the unbind dialog. It closes the dialog and then asks the activity
 * to unbind the platform name given at construction.
 */
package com.fennelin.news.activity;

import android.app.Dialog;

import com.fennelin.news.comment.DialogButtonListener;

/**
 * Unbind confirm callback.
 * 
 */
class AccountUnbindDialogCallback implements DialogButtonListener {
    @Override
    public void onButtonClick(Dialog dialog, int buttonId) {
        dialog.dismiss();
        activity.unbindAccount(platform);
    }

    final AccountManageActivity activity;
    final String platform;

    AccountUnbindDialogCallback(
            AccountManageActivity a, String string) {
        activity = a;
        platform = string;
    }
}
