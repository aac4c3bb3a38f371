/*
 * When a popup closes in day mode, resets the activity's status bar to the transparent colour. In
 * night mode the status bar is left as it is.
 */
package com.fennelin.news.activity;

import com.fennelin.news.R;
import android.widget.PopupWindow;

import com.fennelin.news.NewsApplication;

class DoingsAreaDismissListener  implements PopupWindow.OnDismissListener {

    final DoingsAreaActivity activity;

    DoingsAreaDismissListener(DoingsAreaActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (!NewsApplication.isNightMode) {
            activity.statusBar.setBackgroundColor(activity.getResources().getColor(
                    R.color.transparency));
        }
    }
}
