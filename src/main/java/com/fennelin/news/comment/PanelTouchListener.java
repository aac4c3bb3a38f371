/*
 * Touch listener that collapses the CommentDialog's emoji panel when it is open and restores the
 * open-emoji icon.
 */
package com.fennelin.news.comment;

import com.fennelin.news.R;
import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener {
	final CommentDialog owner;
	PanelTouchListener(CommentDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (owner.emojiPanel.getVisibility() == View.VISIBLE) {
			owner.emojiPanel.setVisibility(View.GONE);
			owner.emojiButton.setBackgroundResource(R.drawable.icn_open_emoj);
		}
		// Returning false lets the touched view still handle the event.
		return false;
	}
}
