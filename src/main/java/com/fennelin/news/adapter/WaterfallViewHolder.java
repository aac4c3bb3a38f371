/*
 * Public holder for a waterfall card's ScaleImageView, title and image-count views, stored as the
 * row tag.
 */
package com.fennelin.news.adapter;

import android.widget.TextView;

import com.fennelin.news.widget.ScaleImageView;

public class WaterfallViewHolder
{
	public ScaleImageView image;
	public TextView title;
	public TextView count;
}
