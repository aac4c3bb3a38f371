package com.fennelin.news.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

	/**
	 * 发送短信
	 * @param context
	 * @param receive  接收短信的号码
	 * @param contentText  发送的文字内容
	 */
	public static void sendSms(Context context, String receive, String contentText) {
		// The "smsto:" URI opens a messaging app with the number filled in, and the body is passed
		// in the "sms_body" extra. startActivity throws if no app handles it.
		Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:" + receive));
		intent.putExtra("sms_body", contentText);
		context.startActivity(intent);
	}
	
	/**
	 * 发送邮件
	 * @param context
	 * @param receive 接收邮件的邮箱地址
	 * @param contentText  发送的文字内容
	 */
	public static void sendEmail(Context context,String receive,String contentText) {
		//调用系统邮件发送信息
		Intent intent = new Intent();   
		// The address is placed in the mailto URI exactly as given.
		intent.setData(Uri.parse("mailto:" + receive));
		intent.putExtra(Intent.EXTRA_TEXT, contentText);
		context.startActivity(intent);
	}
}
