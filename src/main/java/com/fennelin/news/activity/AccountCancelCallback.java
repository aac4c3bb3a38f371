/*
 * Dialog button listener for the account screen. Any click only dismisses the dialog that was
 * clicked, whatever the button id.
 */
package com.fennelin.news.activity;

import android.app.Dialog;

import com.fennelin.news.comment.DialogButtonListener;

/**
 * Cancel bind callback.
 * 
 */
class AccountCancelCallback implements DialogButtonListener {
    @Override
    public void onButtonClick(Dialog dialog, int buttonId) {
        dialog.dismiss();
    }

    final AccountManageActivity activity;

    AccountCancelCallback(
            AccountManageActivity a) {
        activity = a;
    }
}
