/*
 * Caches the title TextView and thumbnail ImageView of a picture-collection row.
 */
package com.fennelin.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CollectPicHolder {
	TextView title;
	ImageView thumb;
}
