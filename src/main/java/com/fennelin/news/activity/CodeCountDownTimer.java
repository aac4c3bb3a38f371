/*
 * Countdown for the verification-code button of PhoneLoginActivity. Each tick shows the seconds
 * left, and finishing restores the label and re-enables the button.
 */
package com.fennelin.news.activity;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {

	final PhoneLoginActivity activity;

	public CodeCountDownTimer(PhoneLoginActivity context, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = context;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText("获取验证码");
		activity.sendCodeButton.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division floors the value, so 59,400 ms remaining shows as 59s.
		activity.sendCodeButton.setText("重新发送" + millisUntilFinished / 1000 + "s");
	}
}
