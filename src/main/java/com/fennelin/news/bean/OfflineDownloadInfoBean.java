/*
 * Names one offline package and how many items it holds.
 */
package com.fennelin.news.bean;

public class OfflineDownloadInfoBean {
	/** 离线包名字 */
	public String name;
	/** 离线包数量 */
	public int sum;
}
