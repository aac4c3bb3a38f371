/*
 * Response to a submit action: status, message and the resulting collect or comment total;
 * toString prints all three.
 */
package com.fennelin.news.bean;

public class SubmitNormalBean {
	/** 返回码 */
	public int status;
	/** 返回信息*/
	public String msg;
	/** 收藏或评论总数*/
	public int comment_size;
	@Override
	public String toString() {
		return "SubmitNormalBean [status=" + status + ", msg=" + msg + ", comment_size=" + comment_size + "]";
	}
}
