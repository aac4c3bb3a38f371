/*
 * Mutable holder pairing an item view with its data and selected flag, bound to one PLA_ListView.
 */
package com.fennelin.news.waterfall.lib.internal;

import android.view.View;

public class ListItemHolder {
    public View view;
    public Object data;

    public boolean selected;
    final PLA_ListView listView;

    public ListItemHolder(PLA_ListView listView) {
        this.listView = listView;
    }
}
