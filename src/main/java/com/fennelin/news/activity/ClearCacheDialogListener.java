/*
 * Dialog button handler that, for any button type, ends OfflineDownloadSettingActivity through
 * finishWithResult and then closes the dialog.
 */
package com.fennelin.news.activity;

import android.app.Dialog;

import com.fennelin.news.comment.DialogButtonListener;

class ClearCacheDialogListener implements DialogButtonListener {

	final OfflineDownloadSettingActivity activity;

	ClearCacheDialogListener(OfflineDownloadSettingActivity context) {
		activity = context;
	}

	@Override
	public void onButtonClick(Dialog dialog, int buttonType) {
		activity.finishWithResult();
		dialog.dismiss();
	}
}
