/*
 * Touch listener for the home content layout that logs each event and returns true, so it consumes
 * every touch it receives.
 */
package com.fennelin.news.content;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final HomeFragment owner;

    ConsumeTouchListener(HomeFragment l) {
        owner = l;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        Log.i("tt", "setOnTouchListener");
        return true;
    }
}
