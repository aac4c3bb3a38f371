/*
 * Three position callbacks for a row's separate buttons. ItemButtonClickListener calls methods
 * with these names.
 */
package com.fennelin.news.adapter;

public interface OnItemActionListener {
	void onPrimaryAction(int position);
	void onSecondaryAction(int position);
	void onTertiaryAction(int position);
}
