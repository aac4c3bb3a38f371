/*
 * Caches a city row's title TextView; SectionCityAdapter uses it for item type 0 rows.
 */
package com.fennelin.news.adapter;

import android.widget.TextView;

public class CityTitleHolder {
    public TextView titleView;
}
