/*
 * Response carrying a status, a message and the list of feed entries in dongtai.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class UserFeedsList {
	/** 返回码*/
	public int status;
	/** 返回消息*/
	public String msg;
	
	/** 动态列表*/
	public ArrayList<UserFeed> dongtai;
}
