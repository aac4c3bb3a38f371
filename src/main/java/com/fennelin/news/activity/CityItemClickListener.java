/*
 * Selects the tapped city from the current search results and ignores taps while no search result
 * list exists.
 */
package com.fennelin.news.activity;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    final SelectCityActivity activity;
    CityItemClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (activity.searchResults != null) {
            // position indexes searchResults directly, so the list must show those results in the
            // same order with no header rows.
            activity.selectCity(activity.searchResults.get(position), true);
        }
    }
}
