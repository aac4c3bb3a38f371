/*
 * Receives the text that a dialog delivers when its confirm action is accepted.
 */
package com.fennelin.news.comment;

public interface TextConfirmListener {

	public void onTextConfirmed(String text);
}
