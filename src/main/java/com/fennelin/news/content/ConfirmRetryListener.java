package com.fennelin.news.content;

import android.app.Dialog;

import com.fennelin.news.comment.DialogButtonListener;

class ConfirmRetryListener implements DialogButtonListener {
    final MineFragment owner;

    ConfirmRetryListener(MineFragment owner) {
        this.owner = owner;
    }

    /**
     * Runs clearCache before closing. That call does nothing unless the host is a MainActivity.
     */
    @Override
    public void onButtonClick(Dialog dialog, int id) {
        owner.clearCache();
        dialog.dismiss();
    }

}
