/*
 * Caches the title, thumbnail, type-icon and source views of a left-thumbnail news row.
 */
package com.fennelin.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LeftThumbHolder{
        TextView title;
        ImageView thumb;
        ImageView typeIcon;
        TextView source;
}
