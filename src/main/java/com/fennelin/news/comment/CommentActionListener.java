/*
 * Single-method callback with no arguments, signalling that some comment action happened.
 */
package com.fennelin.news.comment;

public interface CommentActionListener {
	public void onAction();
}
