/*
 * Caches a large picture row's container and its three image and title views, filled once at
 * inflation by PicChannelAdapter.
 */
package com.fennelin.news.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PicChannelLargeHolder {
	public LinearLayout container;
	public ImageView firstImage;
	public ImageView secondImage;
	public ImageView thirdImage;
	
	public TextView firstTitle;
	public TextView secondTitle;
	public TextView thirdTitle;



}
