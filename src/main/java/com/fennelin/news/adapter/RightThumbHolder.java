/*
 * Caches the type icon, title, source and thumbnail views of a right-thumbnail news row.
 */
package com.fennelin.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RightThumbHolder {
        ImageView typeIcon;
        TextView title;
        TextView source;
        ImageView thumb;
}
