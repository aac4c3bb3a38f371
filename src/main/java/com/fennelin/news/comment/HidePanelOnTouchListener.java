/*
 * Closes the emoji panel when the comment field is touched and resets the toggle button to its
 * emoji icon.
 */
package com.fennelin.news.comment;

import android.view.MotionEvent;
import android.view.View;

import com.fennelin.news.R;

class HidePanelOnTouchListener implements View.OnTouchListener {

    final CommentDialog2 owner;

    HidePanelOnTouchListener(CommentDialog2 owner) {
        this.owner=owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(owner.emojiPanel.getVisibility()==View.VISIBLE){
            owner.emojiPanel.setVisibility(View.GONE);
            owner.emojiToggle.setBackgroundResource(R.drawable.emoji_toggle_btn);

        }
        // Returning false leaves the touch to the text field, so it still handles the event as
        // usual.
        return false;
    }

}
