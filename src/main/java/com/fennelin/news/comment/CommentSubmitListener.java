/*
 * Callback that receives the comment dialog's result Bundle once a non-empty comment is sent.
 */
package com.fennelin.news.comment;

import android.os.Bundle;

public interface CommentSubmitListener {
	/**
	 * EditText内容输入完成后自定义操作
	 */
	public void onSubmit(Bundle bundle);
}
