/*
 * Caches a city group row's title text and the container for its tag views.
 */
package com.fennelin.news.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class CityGroupHolder {
    public TextView titleView;
    public LinearLayout tagContainer;
}
