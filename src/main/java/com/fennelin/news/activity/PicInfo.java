/*
 * Data for one picture page: the counter's position and total, title, image URLs, key, GIF flag
 * and source type.
 */
package com.fennelin.news.activity;

public class PicInfo {

	public int position;
	public int total;
	public String title;
	public String url;
	public String originalUrl;
	public String key;
	public boolean gif = false;
	public int sourceType = 0;

	final PicScanActivity activity;

	public PicInfo(PicScanActivity context) {
		activity = context;
	}
}
