/*
 * Signs a user in, or binds a phone number to an account, using a verification code. The
 * login_type extra picks the mode: 0 logs in and any other value binds; it also sets the title and
 * the submit label. Tapping send validates the number, starts a 60-second CodeCountDownTimer and
 * asks the server for a code. Submit checks the number and the 4-character code, wraps them in a
 * ThirdUser with pName PHONE and sends it to login.m or toBind.m. Responses go to
 * SendCodeCallback, LoginCallback2 and BindAccountCallback, and loadingDialog is shown before each
 * login or bind request.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.fennelin.news.R;
import com.fennelin.news.bean.ThirdUser;
import com.fennelin.news.comment.LoadingDialog;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.support.ShareManager;
import com.fennelin.news.util.StringUtils;

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneInput;
	private EditText codeInput;
	Button sendCodeButton;
	/**
	 * Created lazily on the first valid send tap and reused afterwards; onDestroy cancels it.
	 */
	CodeCountDownTimer countDownTimer;
	private Button submitButton;
	private HttpClientHelper httpClient = HttpClientHelper.getInstance();
	private int loginType;
	LoadingDialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFinishAnimation(1);
		setContentView(R.layout.activity_phone_login);
		Bundle bundle = getIntent().getExtras();
		// Without extras there is no mode, so the screen closes before any view is set up.
		// Returning here keeps initViews and the keyboard task from running.
		if (bundle == null) {
			finish();
			return;
		}
		loginType = bundle.getInt("login_type", 0);
		initViews();
		// 延时展示键盘
		showInputDelayed();
	}

	private void initViews() {
		findViewById(R.id.btn_view_back).setOnClickListener(this);
		
		phoneInput = (EditText) findViewById(R.id.edt_phone);
		codeInput = (EditText) findViewById(R.id.edt_code);
		
		// The length filters cap the phone at 11 characters and the code at 4, which is the exact
		// length checkInput requires.
		InputFilter filter = new InputFilter.LengthFilter(11);
		phoneInput.setFilters(new InputFilter[]{filter});
		
		filter = new InputFilter.LengthFilter(4);
		codeInput.setFilters(new InputFilter[]{filter});
		
		sendCodeButton = (Button) findViewById(R.id.btn_code);
		submitButton = (Button) findViewById(R.id.btn_submit);
		if (loginType == 0) {
			((TextView) findViewById(R.id.titlebar_title)).setText("手机号登录");
			submitButton.setText("登录");
		} else {
			((TextView) findViewById(R.id.titlebar_title)).setText("绑定手机号");
			submitButton.setText("绑定");
		}
		submitButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		loadingDialog = new LoadingDialog(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_view_back:
			finish();
			break;

		case R.id.btn_code:
			// The request is sent only when the number passed validation and the countdown
			// started.
			if (startCountdown()) {
				// 通知服务器，发送验证码
				requestValidCode();
			}
			break;

		case R.id.btn_submit:
			hideKeyboard();
			submit();
		}
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
	}

	/**
	 * Returns false with a toast for an invalid number. For a valid one, calling cancel before
	 * start restarts the 60000 ms countdown with 1000 ms ticks even if a countdown is already
	 * running, and the send button is disabled.
	 */
	private boolean startCountdown() {
		String phone = phoneInput.getText().toString().trim();
		if (StringUtils.isPhoneNumber(phone)) {
			if (countDownTimer == null) {
				countDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000);
			}
			countDownTimer.cancel();
			countDownTimer.start();
			sendCodeButton.setEnabled(false);
			return true;
		} else {
			showToast("请输入正确的手机号码");
			return false;
		}
	}

	/**
	 * 请求验证码
	 */
	private void requestValidCode() {
		// The number is trimmed here as it is in startCountdown, so the value that was validated
		// is the value the server receives.
		String phone = phoneInput.getText().toString().trim();
		RequestParams params = new RequestParams();
		params.put("phone_number", phone);
		httpClient.getWithContext("sendValidCode.m", params, new SendCodeCallback(this), this);
	}

	private void submit() {
		// The text is used as typed here, without trim, and checkInput decides whether it is
		// accepted.
		String phone = phoneInput.getText().toString();
		String code = codeInput.getText().toString();
		if (checkInput(phone, code)) {
			// The verification code travels as the token, and the nickname is derived from the
			// phone number.
			ThirdUser user = new ThirdUser();
			user.id = phone;
			user.token = code;
			user.pName = "PHONE";
			user.name = StringUtils.defaultNickname(user.id);
			if (loginType == 0) {
				login(user);
			} else {
				bindAccount(user);
			}
		}
	}

	private boolean checkInput(String phone, String code) {
		// Only the first failing check shows a toast, and an empty or malformed phone is reported
		// before a bad code. The code must be exactly 4 characters, so for example 123 fails.
		boolean result = false;
		if (TextUtils.isEmpty(phone) || !StringUtils.isPhoneNumber(phone)) {
			showToast("手机号码格式不正确");
		} else if (TextUtils.isEmpty(code) || code.length() != 4) {
			showToast("验证码不正确");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 显示键盘
	 */
	private void showInputDelayed() {
		ShowKeyboardRunnable runnable = new ShowKeyboardRunnable(this);
		// The Handler is bound to the thread running onCreate, so ShowKeyboardRunnable runs 100 ms
		// later, after setup has finished.
		new Handler().postDelayed(runnable, 100);
	}


	/**
	 * 使用验证码登录
	 * 
	 * @param user
	 */
	private void login(ThirdUser user) {
		loadingDialog.setMessage("正在登录..");
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.put("account_id", user.id);
		params.put("account_avatar", user.iconUrl);
		params.put("account_nick", user.name);
		// Comparing from the literal means any sex other than m, including null, is sent as 0.
		params.put("account_sex", "m".equals(user.sex) ? "1" : "0");
		params.put("account_signature", user.description);
		params.put("account_token", user.token);
		params.put("account_type", ShareManager.getPlatformCode(user.pName));
		httpClient.getWithContext("login.m", params, new LoginCallback2(this), this);
	}

	private void bindAccount(ThirdUser user) {
		loadingDialog.setMessage("绑定中..");
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.put("account_id", user.id);
		params.put("account_nick", user.name);
		params.put("account_token", user.token);
		// The bind request sends only the id, nickname, code and platform code, with the platform
		// code under the key accountType.
		params.put("accountType", ShareManager.getPlatformCode(user.pName));
		httpClient.getWithContext("toBind.m", params, new BindAccountCallback(this, user),
				this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops pending ticks from reaching the timer's callbacks after the activity is
		// destroyed.
		if (countDownTimer != null)
			countDownTimer.cancel();
	}
}
