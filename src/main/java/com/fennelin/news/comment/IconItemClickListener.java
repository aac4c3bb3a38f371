/*
 * Handles taps in the emoji grid: the last cell deletes from the comment input, and any other cell
 * inserts the matching emoji code.
 */
package com.fennelin.news.comment;

import android.view.View;
import android.widget.AdapterView;

import com.fennelin.news.util.EmojiHelper;

class IconItemClickListener implements AdapterView.OnItemClickListener {
	final IconPagerAdapter adapter;
	IconItemClickListener(IconPagerAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onItemClick(AdapterView<?> adapter, View parent, int pos, long id) {
		// Positions index emojiCodes in parallel with faceFileNames. With 21 names, positions 0 to
		// 19 insert and position 20 deletes.
		if (pos != EmojiHelper.faceFileNames.length - 1)
			EmojiHelper.insertEmoji(this.adapter.owner.commentInput, EmojiHelper.emojiCodes[pos]);
		else
			EmojiHelper.deleteEmoji(this.adapter.owner.commentInput);
	}
}
