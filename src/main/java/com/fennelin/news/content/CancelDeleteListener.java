/*
 * Cancel-button handler for the delete confirmation dialog in CollectNewsFragment; it only
 * dismisses the dialog, so the collection stays unchanged.
 */
package com.fennelin.news.content;

import android.app.Dialog;

import com.fennelin.news.comment.DialogButtonListener;

class CancelDeleteListener implements DialogButtonListener {
    final CollectNewsFragment fragment;

    CancelDeleteListener(CollectNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(Dialog dialog, int button) {
        dialog.dismiss();
    }
}
