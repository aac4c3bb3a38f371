/*
 * Single-method callback that is handed only the View that was clicked.
 */
package com.fennelin.news.waterfall.lib.internal;

import android.view.View;

public interface OnViewClickListener {
    public void onViewClick(View v);
}
