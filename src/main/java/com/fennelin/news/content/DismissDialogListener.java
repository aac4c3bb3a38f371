/*
 * Dialog button handler built with a CollectPicFragment. It dismisses the dialog on any button
 * press, whatever the which index.
 */
package com.fennelin.news.content;

import android.app.Dialog;

import com.fennelin.news.comment.DialogButtonListener;

class DismissDialogListener implements DialogButtonListener{
	final CollectPicFragment collectPicFragment;

	DismissDialogListener(CollectPicFragment collectPicFragment) {
		this.collectPicFragment = collectPicFragment;
	}

	@Override
	public void onButtonClick(Dialog dialog, int which) {
		dialog.dismiss();
	}
}
