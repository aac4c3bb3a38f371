/*
 * Opens a tapped subject news item in NewsContentActivity. Before opening, it marks the item read
 * and copies original_url and db_source into its source url and db.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennelin.news.bean.SubjectNews;

class SubjectNewsItemClickListener implements AdapterView.OnItemClickListener {

    final SpecialSubjectNewsActivity activity;
    SubjectNewsItemClickListener(SpecialSubjectNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Two header rows come before the news, so row p maps to index p-2: position 2 opens the
        // first item, and positions 0 and 1 do nothing.
        if (position -2>= 0 && position -2< activity.subjectNewsList.size()) {
            SubjectNews news = activity.subjectNewsList.get(position -2);
            news.setIs_read(true);
            Bundle data = new Bundle();
            data.putInt("from_type", 3);
            news.setSourceUrl(news.original_url);
            news.setDb(news.db_source);
            data.putSerializable("news", news);
            activity.launchActivityWithExtras(NewsContentActivity.class,
                    data);
        }
    }
}
