/*
 * Scrolls the subject news list to the tapped tag's entry by looking the tag up in the activity's
 * tag-to-index map.
 */
package com.fennelin.news.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SubjectTagClickListener implements AdapterView.OnItemClickListener {

    final SpecialSubjectNewsActivity activity;
    SubjectTagClickListener(SpecialSubjectNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String selectTag = null;
        ArrayList<String> ts = activity.header.tags;
        if (ts != null && ts.size() > 0) {
            // A position past the tag list leaves selectTag null, and the scroll then happens only
            // if the map holds an entry for null.
            if (position < ts.size()) {
                selectTag = ts.get(position);
            }
        }
        if (activity.listView != null && activity.newsAdapter != null) {
            Integer targetIndex = activity.tagListIndexMap.get(selectTag);
            if (targetIndex != null) {
                // Adds 2 for the two header rows; a tag mapped to index 5 scrolls to row 7.
                activity.listView.setSelection(targetIndex + 2);// 加上列表头部的偏移
            }
        }
    }
}
