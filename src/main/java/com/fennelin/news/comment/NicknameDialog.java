/*
 * Centered dialog for editing a nickname of at most 20 characters and passing it to a
 * TextConfirmListener. Typing enables the confirm button from two characters up. On confirm the
 * text is trimmed and checked for length and for characters outside the allowed set. Only a name
 * that passes is delivered, and the dialog then closes. The keyboard is toggled open shortly after
 * show() and hidden in dismiss().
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
import com.fennelin.news.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NicknameDialog extends Dialog implements TextWatcher, View.OnClickListener {

	private TextView titleView;
	private EditText inputField;
	private Button confirmButton;
	private Button cancelButton;
	
	private String initialText;
	private TextConfirmListener listener;
	private Context context;

	/**
	 * initalName must be non-null, since bindViews uses its length() to place the cursor.
	 */
	public NicknameDialog(Context context, String initalName) {
		super(context, R.style.alert_comment_style);
		this.initialText = initalName;
		this.context = context;
	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.title);
		inputField = (EditText) findViewById(R.id.edit_text);
		inputField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});
		inputField.addTextChangedListener(this);
		confirmButton = (Button) findViewById(R.id.right_button);
		cancelButton = (Button) findViewById(R.id.left_button);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		// Set after the confirm button is bound because setText triggers afterTextChanged, which
		// reads that button.
		inputField.setText(initialText);
		inputField.setSelection(initialText.length());
	}

	/**
	 * Returns true if any character lies outside ASCII letters, digits, the CJK range 4E00 to
	 * 9FA5, underscore and hyphen. For example, "ab_c" gives false, while "ab c" gives true
	 * because of the space.
	 */
	public static boolean containsIllegalChars(String s) {
		Matcher matcher = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5_-]").matcher(s);
		boolean found = false;
		while (matcher.find()) {
			found = true;
		}
		return found;
	}

	private void initWindow() {
		Window w = getWindow();
		w.setGravity(Gravity.CENTER);
		w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		WindowManager.LayoutParams wlp = w.getAttributes();
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wlp.width = Math.round(NewsApplication.screenWidth * 4 / 5);
		w.setAttributes(wlp);
		setCanceledOnTouchOutside(true);
	}

	private void showKeyboard() {
		new Handler().postDelayed(new ShowNicknameKeyboardRunnable(this), 100);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
	}
	
	public NicknameDialog setListener(TextConfirmListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Counts the untrimmed text, so "  a" enables the button even though onClick then rejects
		// it after trimming.
		if(s.toString().length() < 2) {
			confirmButton.setEnabled(false);
			confirmButton.setTextColor(ColorUtils.getColor2(R.color.gray_939393));
		} else {
			confirmButton.setEnabled(true);
			confirmButton.setTextColor(ColorUtils.getColor2(R.color.black_373636));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void dismiss() {
		// The keyboard is hidden before the dialog closes.
		hideKeyboard();
		super.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.right_button:
			String nickname = inputField.getText().toString().trim();
			// Too short after trimming: the break leaves the dialog open and the listener is not
			// called.
			if(nickname.length() < 2) {
				break;
			}
			if(containsIllegalChars(nickname)) {
				ToastUtils.showToast("用户名不能含有非法字符");
				// Likewise, the toast explains the rejection and the dialog stays open so the name
				// can be corrected.
				break;
			}
			if(listener != null) {
				listener.onTextConfirmed(nickname);
			}
		// A valid name falls through from the confirm case, so delivering it also closes the
		// dialog. Cancel lands here directly.
		default:
			dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_modify_name);
		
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
