/*
 * Caches the title, type icon and source views shared by text-only and link rows.
 */
package com.fennelin.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TextOnlyHolder {
        TextView title;
        ImageView typeIcon;
        TextView source;
}
