/*
 * Centered two-button dialog with a message, built and bound in the constructor so its chained
 * setters work before show(). Each button forwards clicks to its own TwoButtonDialogListener,
 * passing the dialog and an id constant. Nothing here dismisses the dialog, so the listeners must,
 * and touching outside leaves it open.
 */
package com.fennelin.news.comment;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;

public class TwoButtonDialog extends Dialog implements View.OnClickListener {

	private TextView messageView;
	
	private Button positiveButton;
	private Button negativeButton;
	
	private TwoButtonDialogListener positiveListener;
	private TwoButtonDialogListener negativeListener;

	public TwoButtonDialog(Context context) {
		super(context, R.style.dialog_common);
		setContentView(R.layout.dialog_app_update);
		bindViews();
		initWindow();
	}
	
	private void bindViews() {
		// The cases in onClick use these same numeric ids, so any change here must be mirrored
		// there.
		messageView = (TextView) findViewById(2131034435);
		positiveButton = (Button) findViewById(2131034436);
		negativeButton = (Button) findViewById(2131034437);
		
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
	}
	
	private void initWindow() {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Three quarters of the screen width, for example 720 gives 540.
		wlp.width = 3 * NewsApplication.screenWidth / 4;
		window.setAttributes(wlp);
		setCanceledOnTouchOutside(false);
	}
	
	public TwoButtonDialog setMessage(String message) {
		messageView.setText(message);
		return this;
	}
	
	/**
	 * Returns this for chaining, and a null listener leaves the button inert.
	 */
	public TwoButtonDialog setPositiveButton(String buttonName, TwoButtonDialogListener listener) {
		positiveListener = listener;
		positiveButton.setText(buttonName);
		return this;
	}
	
	public TwoButtonDialog setNegativeButton(String buttonName, TwoButtonDialogListener listener) {
		negativeListener = listener;
		negativeButton.setText(buttonName);
		return this;
	}
	
	@Override
	public void onClick(View v) {
		// A click with no listener set does nothing, and the dialog stays open in either case.
		switch(v.getId()) {
		case 2131034437:
			if(negativeListener != null) {
				negativeListener.onButtonClick(this, R.id.right_button);
			}
			break;
		case 2131034436:
			if(positiveListener != null) {
				positiveListener.onButtonClick(this, R.id.left_button);
			}
			break;
		}
	}
}
