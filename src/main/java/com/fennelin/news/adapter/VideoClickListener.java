/*
 * Opens a news item's video URL in OriginalWebActivity with a slide-in transition, but only for
 * video items whose status is not 3.
 */
package com.fennelin.news.adapter;

import com.fennelin.news.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fennelin.news.activity.OriginalWebActivity;

class VideoClickListener implements View.OnClickListener {
    final NewsListAdapter owner;
    final int position;

    VideoClickListener(NewsListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.newsList.get(position).isVideo()
                && owner.newsList.get(position).getStatus() != 3) {
            // owner.context must be an Activity, because the cast throws otherwise and
            // overridePendingTransition is an Activity method.
            Activity activity = (Activity) owner.context;
            Bundle bundle = new Bundle();
            bundle.putString("url", owner.newsList.get(position).getVideoUrl());

            Intent intent = new Intent(owner.context, OriginalWebActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // The transition call comes right after startActivity so that it applies to this
            // launch.
            activity.overridePendingTransition(R.anim.slide_right_enter, R.anim.empty);
        }
    }
}
