package com.fennelin.news.content;

import android.app.Dialog;

import com.fennelin.news.comment.DialogButtonListener;

class DialogCancelListener implements DialogButtonListener {
    final MineFragment owner;

    DialogCancelListener(MineFragment owner) {
        this.owner = owner;
    }

    /**
     * Cancel button of the dialog shown for network type 0. Nothing is started.
     */
    @Override
    public void onButtonClick(Dialog dialog, int id) {
        dialog.dismiss();
    }

}
