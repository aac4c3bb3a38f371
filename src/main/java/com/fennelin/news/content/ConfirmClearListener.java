package com.fennelin.news.content;

import android.app.Dialog;

import com.fennelin.news.comment.DialogButtonListener;

class ConfirmClearListener implements DialogButtonListener {
    final MineFragment owner;

    ConfirmClearListener(MineFragment owner) {
        this.owner = owner;
    }

    /**
     * Confirm button shown while the service runs. It sends stage two to the running service, then
     * closes the dialog.
     */
    @Override
    public void onButtonClick(Dialog dialog, int id) {
        owner.backgroundService.sendStageTwo();
        dialog.dismiss();
    }

}
