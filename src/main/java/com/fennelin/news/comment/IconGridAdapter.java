/*
 * Supplies the emoji grid inside the CommentDialog's emoji pager, with one cell per entry in
 * EmojiHelper.faceFileNames. Each cell is inflated through the owner's inflater, and its
 * background is the emoji drawable loaded for that name.
 */
package com.fennelin.news.comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fennelin.news.R;
import com.fennelin.news.util.EmojiHelper;

class IconGridAdapter extends BaseAdapter {
	final CommentDialog owner;
	IconGridAdapter(CommentDialog owner) {
		this.owner = owner;
	}
	@Override
	public int getCount() {
		return EmojiHelper.faceFileNames.length;
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so each call inflates a fresh cell.
		View view = owner.inflater.inflate(R.layout.item_grid_emoji, parent, false);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		icon.setBackgroundDrawable(EmojiHelper.loadEmojiDrawable(EmojiHelper.faceFileNames[position]));
		return view;
	}
}
