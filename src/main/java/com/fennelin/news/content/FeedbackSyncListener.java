package com.fennelin.news.content;

import com.umeng.fb.c_2;

import java.util.List;

/** Listener to the feedback sync */
class FeedbackSyncListener implements c_2 {
    /**
     * Fragment whose feedback badge this listener updates.
     */
    final MineFragment owner;

    FeedbackSyncListener(MineFragment owner) {
        this.owner = owner;
    }

    /**
     * Adds the number of new replies to the running count, persists it and redraws. A null or
     * empty list changes nothing.
     */
    @Override
    public void b(List<com.umeng.fb.e.m> feedbacks) {
        if (feedbacks != null && !feedbacks.isEmpty()) {
            int count = feedbacks.size();
            owner.feedbackUnread += count;
            owner.settingsStore.setFeedbackNewMsg(owner.feedbackUnread);
            owner.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void a(List<com.umeng.fb.e.m> feedbacks) {
        // do nothing
    }
}
