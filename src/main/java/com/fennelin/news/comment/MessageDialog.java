/*
 * Centered dialog with a title, a message and up to three buttons, each reporting clicks to its
 * own DialogButtonListener. The constructor sets the content view and binds the views at once, so
 * the chained setters can be called before show(). Clicks only notify a listener, so closing the
 * dialog is left to that listener.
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

public class MessageDialog extends Dialog implements View.OnClickListener {

	private String title;
	private String message;
	
	private DialogButtonListener leftListener;
	private DialogButtonListener middleListener;
	private DialogButtonListener rightListener;
	
	private TextView titleView;
	private TextView messageView;
	
	private Button leftButton;
	private Button middleButton;
	private Button rightButton;
	private View divider;
	private View spacer;

	public MessageDialog(Context context) {
		super(context, R.style.dialog_common);
		setContentView(R.layout.dialog_login_out);
		bindViews();
		initWindow();
	}
	
	private void bindViews() {
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.message);
		leftButton = (Button) findViewById(R.id.left_button);
		rightButton = (Button) findViewById(R.id.right_button);
		middleButton = (Button) findViewById(R.id.middle_button);
		divider = findViewById(R.id.divider);
		spacer = findViewById(R.id.spacer);
		
		leftButton.setOnClickListener(this);
		middleButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}
	
	private void initWindow() {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Three quarters of the screen width, for example 1080 gives 810.
		wlp.width = 3 * NewsApplication.screenWidth / 4;
		window.setAttributes(wlp);
		// Touching outside leaves the dialog open. Back can still cancel it, since setCancelable
		// is left at the Dialog default.
		setCanceledOnTouchOutside(false);
	}
	
	public MessageDialog setTitle(String title) {
		this.title = title;
		titleView.setText(title);
		return this;
	}
	
	/**
	 * Returns this so calls can be chained after the constructor, for example setTitle then
	 * setLeftButton then setRightButton.
	 */
	public MessageDialog setLeftButton(String buttonName, DialogButtonListener listener) {
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(buttonName);
		this.leftListener = listener;
		return this;
	}
	
	public MessageDialog setRightButton(String buttonName, DialogButtonListener listener) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(buttonName);
		this.rightListener = listener;
		
		// The divider appears only if a left listener is already set, so setLeftButton must be
		// called before setRightButton for the divider to show.
		if(leftListener != null)
			divider.setVisibility(View.VISIBLE);
		return this;
	}
	
	public MessageDialog setMessage(String message) {
		this.message = message;
		messageView.setText(message);
		return this;
	}
	
	@Override
	public void onClick(View v) {
		// A button whose listener is null does nothing when clicked.
		switch(v.getId()) {
		case R.id.left_button:
			if(leftListener != null) {
				leftListener.onButtonClick(this, R.id.left_button);
			}
			break;
		case R.id.right_button:
			if(rightListener != null) {
				rightListener.onButtonClick(this, R.id.right_button);
			}
			break;
		case R.id.middle_button:
			if(middleListener != null) {
				middleListener.onButtonClick(this, R.id.right_button);
			}
			break;
		}
	}
}
