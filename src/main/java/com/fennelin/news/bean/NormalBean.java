/*
 * Basic response of a status code and message; toString prints both fields.
 */
package com.fennelin.news.bean;

public class NormalBean {
	/** 返回码 */
	public int status;
	/** 返回信息*/
	public String msg;
	@Override
	public String toString() {
		return "NormalBean [status=" + status + ", msg=" + msg + "]";
	}
}
