/*
 * A Serializable holder for one image entry: news id, title, size, source URL, image type, image
 * URL and tags.
 */
package com.fennelin.news.bean;

import java.io.Serializable;

public class ChannelImgBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String nid;
	public String title;
	public int width;
	public int height;
	public String sourceUrl;
	public int imgType;
	public String imgUrl;
	public String imgTag;
	public String imgTagEn;
}
