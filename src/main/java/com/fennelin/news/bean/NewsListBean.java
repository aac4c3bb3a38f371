/*
 * One page of the news list response: status and message, a base URL, the regular and poster news
 * items, page and sequence numbers, and a bottom flag; toString prints only the news list.
 */
package com.fennelin.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新闻列表的实体对象
 */
public class NewsListBean implements Serializable {

	private static final long serialVersionUID = -7484319227129775668L;

	public boolean bottom; // 是否展示底部推荐频道
	public String baseurl;
	public String msg;
	public int status;

	public ArrayList<NewsInfoBean> news;
	public ArrayList<NewsInfoBean> poster_news; //海报的新闻列表
	
	public int page;	 // 页数
	public int sequence;   // 序号
	public String ch;
	

	@Override
	public String toString() {
		return "NewsListBean [news=" + news + "]";
	}

}
