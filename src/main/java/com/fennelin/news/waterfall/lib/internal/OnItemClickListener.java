/*
 * Callback given the PLA_AdapterView, clicked view, position and row id.
 */
package com.fennelin.news.waterfall.lib.internal;

import android.view.View;

public interface OnItemClickListener {
    public abstract void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
}
