/*
 * Opens the first news item of the subject header when the header is tapped. Each piece is checked
 * in turn, and navigation is skipped for a missing set, missing header news, an empty list, a null
 * item or a blank nid.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fennelin.news.bean.NewsInfoBean;

class SpecialSubjectHeaderClickListener implements View.OnClickListener {

    final SpecialSubjectNewsActivity activity;
    SpecialSubjectHeaderClickListener(SpecialSubjectNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.subjectNewsSet !=null&& activity.subjectNewsSet.header.news!=null) {
            // Copies the header onto the activity first, so later reads of activity.header see the
            // one just opened.
            activity.header = activity.subjectNewsSet.header;
            if (activity.header.news.size() > 0) {
                NewsInfoBean news = activity.header.news.get(0);
                if (news != null) {
                    // Because of trim(), a nid made only of spaces also counts as blank.
                    if (TextUtils.isEmpty(news.getNid().trim())) {
                        return;
                    }
                    Bundle data = new Bundle();
                    data.putSerializable("news", news);
                    data.putString("nid", news.getNid());
                    // db is passed as a string, built by concatenation with an empty string.
                    data.putString("db", news.getDb() + "");
                    data.putInt("news_from_source", 3);
                    activity.launchActivityWithExtras(NewsContentActivity.class, data);
                }
            }
        }
    }
}
