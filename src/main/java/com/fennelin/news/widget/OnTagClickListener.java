package com.fennelin.news.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Called when a tag of a TagView is tapped, with the tag container, the tag and its position.
 */
public interface OnTagClickListener {
    void onTagClick(ViewGroup parent, View view, int pos);
}
