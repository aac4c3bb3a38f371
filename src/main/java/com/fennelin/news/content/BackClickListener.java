/*
 * Click handler for the back image on the position-2 content page: when opened from settings it
 * only finishes the activity, otherwise it starts MainActivity with the extra bundle, then
 * finishes.
 */
package com.fennelin.news.content;

import android.view.View;

import com.fennelin.news.activity.MainActivity;

class BackClickListener implements View.OnClickListener {
    final ContentPageFragment fragment;

    BackClickListener(ContentPageFragment contentpagefragment) {
        fragment = contentpagefragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.fromSetting) {
            fragment.getActivity().finish();
        } else {
            fragment.startActivity2(MainActivity.class, fragment.arguments.getBundle("extra"));
            fragment.getActivity().finish();
        }
    }
}
