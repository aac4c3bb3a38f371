/*
 * Carries one article's content with a status and message, its image list and an extra info
 * object, all in public fields and Serializable.
 */
package com.fennelin.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseNewsContentBean implements Serializable{
	private static final long serialVersionUID = 5251596830881211925L;
	
	public String msg;
	public int status;
	
	public String news_title;
	public String news_source;
	public String news_showTime;
	public String news_content;
	public String share_url;
	public String base_image_url;
	public ArrayList<NewsContentImageBean> images;
	public NewsPKExtraInfoBean pk_news;
	public String original_url;
	
	/**
	 * Non-static inner class, so each image keeps a hidden reference to its enclosing bean, and
	 * Java serialization writes that bean along with it.
	 */
	public class NewsContentImageBean implements Serializable{
		private static final long serialVersionUID = 8092441484347273721L;
		public String id;
		public int height;
		public int width;
		public String url_small;
		public String url_big;
		public boolean isLoading;
		public boolean isSucceed;
		public boolean isHDShow;
	}
}
