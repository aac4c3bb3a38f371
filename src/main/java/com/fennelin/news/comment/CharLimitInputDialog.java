/*
 * Centered text-entry dialog that caps input at 90 characters, shows how many remain and hands the
 * confirmed text to a TextConfirmListener. onCreate sets the layout, binds the views and sizes the
 * window. show() then schedules the soft keyboard, and dismiss() hides it. Every text change
 * re-runs afterTextChanged, which enables the confirm button only once there are two or more
 * characters.
 */
package com.fennelin.news.comment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.util.ColorUtils;

public class CharLimitInputDialog extends Dialog implements TextWatcher, View.OnClickListener {

	private TextView titleView;
	private EditText inputField;
	private TextView counterView;
	private Button confirmButton;
	private Button cancelButton;
	
	private String initialText;
	private TextConfirmListener listener;

	/**
	 * initialText must be non-null, since bindViews calls its length() to place the cursor.
	 */
	public CharLimitInputDialog(Context context, String initialText) {
		super(context, R.style.alert_comment_style);
		this.initialText = initialText;
	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.title);
		counterView = (TextView) findViewById(R.id.left_word_count);
		inputField = (EditText) findViewById(2131034447);
		// This 90 matches the 90 in afterTextChanged, so the remaining count never drops below
		// zero.
		inputField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(90)});
		inputField.addTextChangedListener(this);
		confirmButton = (Button) findViewById(R.id.right_button);
		cancelButton = (Button) findViewById(R.id.left_button);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		// Comes after the buttons and counter are looked up because setText fires
		// afterTextChanged, which sets the initial button state and counter from the preloaded
		// text.
		inputField.setText(initialText);
		inputField.setSelection(initialText.length());
	}

	private void initWindow() {
		Window w = getWindow();
		w.setGravity(Gravity.CENTER);
		w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		WindowManager.LayoutParams wlp = w.getAttributes();
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Four fifths of the screen width, for example 1080 becomes 864.
		wlp.width = Math.round(NewsApplication.screenWidth * 4 / 5);
		w.setAttributes(wlp);
		setCanceledOnTouchOutside(true);
	}

	private void showKeyboard() {
		// The toggle runs 100 ms later on this thread's looper, after show() has returned. The
		// window's soft-input mode is always-hidden, so this toggle is what opens the keyboard.
		new Handler().postDelayed(new ShowCharLimitKeyboardRunnable(this), 100);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
	}
	
	public CharLimitInputDialog setListener(TextConfirmListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		if(text.length() < 2) {
			confirmButton.setEnabled(false);
			confirmButton.setTextColor(ColorUtils.getColor2(R.color.gray_939393));
		} else {
			confirmButton.setEnabled(true);
			confirmButton.setTextColor(ColorUtils.getColor2(R.color.black_373636));
		}
		
		// For example, 30 characters typed gives a remaining count of 60.
		counterView.setText("剩余" + (90 - text.length()) + "字");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void dismiss() {
		super.dismiss();
		hideKeyboard();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// There is no break here: after the listener is notified the case falls into default, so
		// confirming also dismisses. Confirm is only clickable with at least two characters.
		case R.id.right_button:
			String text = inputField.getText().toString();
			if(listener != null) {
				listener.onTextConfirmed(text);
			}
		default:
			dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_modify_signature);
		
		bindViews();
		initWindow();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void show() {
		super.show();
		showKeyboard();
	}

}
