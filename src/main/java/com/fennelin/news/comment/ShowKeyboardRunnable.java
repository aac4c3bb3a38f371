/*
 * Runnable that the comment dialog posts after a short delay; it toggles the soft keyboard through
 * the input method service of the dialog's context.
 */
package com.fennelin.news.comment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

    private final CommentDialog2 owner;

    ShowKeyboardRunnable(CommentDialog2 owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        ((InputMethodManager)owner.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
