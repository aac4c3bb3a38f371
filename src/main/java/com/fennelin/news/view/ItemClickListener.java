/*
 * Callback for an item click, given its parent, view and position.
 */
package com.fennelin.news.view;

import android.view.View;
import android.view.ViewGroup;

/**
 *
 * item点击回调
 *
 */
public interface ItemClickListener {

    public void onItemClick(ViewGroup parent, View view, int position);

}
