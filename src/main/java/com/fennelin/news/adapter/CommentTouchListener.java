/*
 * Records where a comment row was last pressed into the adapter's shared touchPoint, returning
 * false so the event still reaches click handling.
 */
package com.fennelin.news.adapter;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener {

    final CommentAdapter2 adapter;

    CommentTouchListener(CommentAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adapter.touchPoint.set((int) event.getX(), (int) event.getY());
        }
        return false;
    }
}
