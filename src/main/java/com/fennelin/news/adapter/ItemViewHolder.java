/*
 * Plain holder of four row views in package-private fields, with no logic of its own.
 */
package com.fennelin.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.news.widget.RoundedImageView;
import com.fennelin.news.widget.SpanTextView;

public class ItemViewHolder {
    RoundedImageView avatar;
    SpanTextView content;
    ImageView image;
    TextView name;
}
