/*
 * Dialog button handler that only dismisses the dialog it receives and leaves the settings
 * unchanged.
 */
package com.fennelin.news.activity;

import android.app.Dialog;

import com.fennelin.news.comment.DialogButtonListener;

class CancelDialogListener implements DialogButtonListener  {

    final SettingActivity activity;
    CancelDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(Dialog dlg, int which) {
        dlg.dismiss();
    }
}
