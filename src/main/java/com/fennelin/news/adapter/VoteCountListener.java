package com.fennelin.news.adapter;

/**
 * In a(), type 1 writes the good count and any other type writes the bad count. The whole list is
 * then redrawn.
 */
class VoteCountListener implements com.b.a.b {
    final NewsListAdapter owner;
    final int type;
    final NewsItemHolder holder;
    final int count;
    VoteCountListener(NewsListAdapter owner, int type, NewsItemHolder holder, int count) {
        this.owner = owner;
        this.type = type;
        this.holder = holder;
        this.count = count;
    }

    @Override
    public void a(com.b.a.a_2 animator) {
        if (type == 1) {
            holder.goodCountText.setText(String.valueOf(count));
        } else {
            holder.badCountText.setText(String.valueOf(count));
        }
        owner.notifyDataSetChanged();
    }

    @Override
    public void b(com.b.a.a_2 animator) {
    }

    @Override
    public void c(com.b.a.a_2 animator) {
    }

    @Override
    public void d(com.b.a.a_2 animator) {
    }
}
