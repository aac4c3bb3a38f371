package com.fennelin.news.content;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a row's child views in its tag, so reused rows skip findViewById.
 */
class MenuItemViewHolder {
    TextView title;
    ImageView icon;
    TextView badge;
}
