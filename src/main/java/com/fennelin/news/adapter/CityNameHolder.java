/*
 * Caches the name TextView of one plain city row for rebinding.
 */
package com.fennelin.news.adapter;

import android.widget.TextView;

public class CityNameHolder {
    public TextView nameView;
}
