/*
 * Dialog button handler that only closes the dialog, whatever button is pressed, and leaves
 * OfflineDownloadSettingActivity untouched.
 */
package com.fennelin.news.activity;

import android.app.Dialog;

import com.fennelin.news.comment.DialogButtonListener;

class DismissDialogListener implements DialogButtonListener {

	final OfflineDownloadSettingActivity activity;

	DismissDialogListener(OfflineDownloadSettingActivity context) {
		activity = context;
	}

	@Override
	public void onButtonClick(Dialog dialog, int buttonType) {
		dialog.dismiss();
	}
}
