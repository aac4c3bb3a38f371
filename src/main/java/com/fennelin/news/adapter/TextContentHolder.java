/*
 * Caches a text row's title, optional content, type icon and source views.
 */
package com.fennelin.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TextContentHolder {
	TextView title;
	TextView content;
	ImageView typeIcon;
	TextView source;
}
