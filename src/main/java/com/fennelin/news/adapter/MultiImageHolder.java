/*
 * Caches a three-image news row's views; NewsListAdapter2 fills image1, image2 and image3 in
 * thumbs order.
 */
package com.fennelin.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MultiImageHolder{
        TextView title;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageView typeIcon;
        TextView source;
}
