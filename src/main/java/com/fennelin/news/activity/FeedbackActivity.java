/*
 * Shows a feedback form with an edit box capped at 200 characters, a live count of characters
 * left, a back button and a submit button. onCreate wires the views and listeners and builds
 * feedbackConversation from feedbackManager.b(), which must happen before any submit. Submitting
 * trims the text, rejects empty input with a toast, and otherwise hands it to
 * feedbackConversation.a between showing and dismissing a progress dialog.
 */
package com.fennelin.news.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennelin.news.R;

/**
 * 意见反馈界面
 *
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener,TextWatcher{

	private EditText feedbackEdit;
	private TextView counterView;
	private ImageButton backButton;
	private ProgressDialog progressDialog = null;
	private com.umeng.fb.m feedbackManager = null;
	private com.umeng.fb.a.a_2 feedbackConversation = null;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setFinishAnimation(1);
		
		// Built with this activity as context; submitFeedback relies on the conversation taken
		// from it on the next line, so both must exist before the submit button can be used.
		feedbackManager = new com.umeng.fb.m(this);
		feedbackConversation = feedbackManager.b();
		backButton = (ImageButton) findViewById(R.id.back_button);
		titleView = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.submit).setOnClickListener(this);
		feedbackEdit = (EditText) findViewById(R.id.feedback);
		counterView = (TextView) findViewById(R.id.textcounter);
		backButton.setOnClickListener(this);
		//200字的限制
		feedbackEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
		// Registered after the length filter, so afterTextChanged only ever sees text that passed
		// it.
		feedbackEdit.addTextChangedListener(this);
		titleView.setText(R.string.userinfo_title_suggestion);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("努力发送中...");
		// Starting text for the empty field; the 200 must stay in step with the length filter and
		// with afterTextChanged.
		counterView.setText(String.format("还可输入%s字", 200));

	}

	private void clearInput() {
	}

	private void submitFeedback() {
		// Trimmed, so input made only of spaces counts as empty and gets the toast.
		final String text = feedbackEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			showToast("请您输入反馈内容");
		} else {
			if (progressDialog != null) {
				progressDialog.show();
			}
            //发送反馈意见
			feedbackConversation.a(text);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			clearInput();
		}
	}

	@Override
	public void onClick(View v) {
		// Both clicks arrive here because the activity registered itself as the listener for
		// back_button and submit.
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.submit:
			submitFeedback();
			break;
		default:
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Counts the untrimmed length, so spaces use up the allowance; e.g. 150 characters typed
		// shows 还可输入50字.
		counterView.setText(String.format("还可输入%s字", 200 - s.toString().length()));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
