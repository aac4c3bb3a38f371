package com.fennelin.news.content;

import android.app.Dialog;

import com.fennelin.news.comment.DialogButtonListener;

class DialogDismissListener implements DialogButtonListener {
    final MineFragment owner;

    DialogDismissListener(MineFragment owner) {
        this.owner = owner;
    }

    /**
     * Cancel button of the dialog shown while the service runs. It only closes the dialog and
     * leaves the service untouched.
     */
    @Override
    public void onButtonClick(Dialog dialog, int id) {
        dialog.dismiss();
    }

}
