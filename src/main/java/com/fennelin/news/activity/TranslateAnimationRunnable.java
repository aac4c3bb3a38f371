/*
 * Defers one call to SearchActivity.addWordRow. The current text, previous text, offset and
 * TranslateAnimation are fixed at construction, so the call can run later on whichever thread or
 * queue executes this runnable.
 */
package com.fennelin.news.activity;

import android.view.animation.TranslateAnimation;

class TranslateAnimationRunnable implements Runnable {
	final SearchActivity activity;
    private int offset;
    private String currentText;
    private String previousText;
   
    private TranslateAnimation animation;

    public TranslateAnimationRunnable(SearchActivity a, int offset, String currentText,
            String previousText,  TranslateAnimation anim) {
        this.activity = a;
        this.offset = offset;
        this.previousText = previousText;
        this.currentText = currentText;
        this.animation = anim;
    }

    public void run() {
        // Arguments are passed as current text, previous text, offset and animation, which differs
        // from the constructor's order.
        activity.addWordRow(currentText, previousText, offset, animation);
    }
	
}
