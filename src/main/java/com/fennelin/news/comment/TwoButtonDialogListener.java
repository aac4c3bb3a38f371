/*
 * Click callback for TwoButtonDialog that receives the dialog and a button id.
 */
package com.fennelin.news.comment;

import android.app.Dialog;

public interface TwoButtonDialogListener {

	public void onButtonClick(Dialog dialog, int buttonId);
}
