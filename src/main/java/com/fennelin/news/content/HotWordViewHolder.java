package com.fennelin.news.content;

import android.widget.LinearLayout;
import android.widget.TextView;

class HotWordViewHolder {
	/**
	 * Keeps both text views of one row, so a later refresh can refill them in place.
	 */
	final HotWordsFragment fragment;
	/**
	 * 一行热词的视图
	 * @param fragment 碎片
	 */
	HotWordViewHolder(HotWordsFragment fragment) {
		this.fragment = fragment;
	}

	LinearLayout rowLayout;// 所在的行布局
	TextView leftText;//左文字
	TextView rightText;//右文字
}
