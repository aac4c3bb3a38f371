/*
 * Long-click callback with the same arguments, returning a boolean to its caller.
 */
package com.fennelin.news.waterfall.lib.internal;

import android.view.View;

public interface OnItemLongClickListener {
    public abstract boolean onItemLongClick(PLA_AdapterView<?> parent, View view, int position, long id);
}
