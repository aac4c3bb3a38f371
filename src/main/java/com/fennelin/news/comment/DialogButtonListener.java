/*
 * Click callback that receives the dialog and the id of the pressed button.
 */
package com.fennelin.news.comment;

import android.app.Dialog;

public interface DialogButtonListener {

	public void onButtonClick(Dialog dialog, int buttonId);
}
