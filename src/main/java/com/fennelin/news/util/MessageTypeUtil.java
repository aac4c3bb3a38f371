/*
 * Maps a recipient array to a count category and tests a type against two fixed numbers.
 */
package com.fennelin.news.util;

public class MessageTypeUtil {

	/**
	 * 获取远程的号码类型，一个还是多个
	 * @param recipients 短信接收者
	 * @return  一个号码登陆，多个号码登陆，没有号码登陆
	 */
	public static int getRecipientCountType(String[] recipients){
		// Null and empty arrays both give 1; one recipient gives 2, more give 3.
		int result= 1;
		if (recipients != null) {
			final int recipientCount = recipients.length;
			if (recipientCount == 0) {
				result= 1;
			} else if (recipientCount == 1) {
				result= 2;
			} else {
				// handle multiple recipients
				result= 3;
			}
		}
		return result;
	}
	
	public static boolean isTypeSix(int type){
		return type==6;
	}
	
	public static boolean isTypeSeven(int type){
		return type==7;
	}
}
