/*
 * Caches a pair row's two images, two titles and container, so PicChannelAdapter binds without
 * repeating view lookups.
 */
package com.fennelin.news.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PicChannelRowHolder {
	public ImageView firstImage;
	public ImageView secondImage;
	public TextView firstTitle;
	public TextView secondTitle;
	public LinearLayout container;

}
