/*
 * Response to an offline download request: a status, a message and the list of news items.
 * toString includes the list, whose elements are printed with their own toString.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class OfflineDownloadNewsListBean {

	public int status;

	public String msg;

	public ArrayList<NewsListBean> all_news;

	@Override
	public String toString() {
		return "OfflineDownloadNewsListBean [status=" + status + ", msg=" + msg + ", all_news=" + all_news + "]";
	}
	
}
