/*
 * Click handler that closes the city selection screen by finishing the activity.
 */
package com.fennelin.news.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener{

    final SelectCityActivity activity;
    FinishOnClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
