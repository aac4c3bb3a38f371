/*
 * Package-private holder of two RoundedImageViews, four TextViews (title, source, date, comments),
 * a ProgressBar and a container View.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.news.widget.RoundedImageView;

class NewsItemHolder3{
        RoundedImageView leftImage;
        RoundedImageView rightImage;
        TextView title;
        TextView source;
        TextView date;
        TextView comments;
        ProgressBar progress;
        View container;
}
