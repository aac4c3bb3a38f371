/*
 * Caches the single TextView of one plain text row.
 */
package com.fennelin.news.adapter;

import android.widget.TextView;

class StringItemHolder {
    TextView textView;
}
