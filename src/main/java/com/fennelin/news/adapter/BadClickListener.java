/*
 * Records a bad vote on one news item when its bad button is tapped. It updates the in-memory
 * item, the bound row views, the item listener and the local database, or shows a toast if the
 * item was already voted on.
 */
package com.fennelin.news.adapter;

import com.fennelin.news.R;
import android.view.View;

import com.fennelin.news.util.NewsDbUtils;
import com.fennelin.news.util.ToastUtils;

class BadClickListener implements View.OnClickListener {
    final NewsListAdapter owner;
    final int position;
    final NewsItemHolder holder;

    BadClickListener(NewsListAdapter owner, int position, NewsItemHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Evaluated 0 means no vote yet. Setting it to 2 blocks any second vote, since both vote
        // listeners act only on 0. Example: bad_num 4 becomes 5, and dislikeNews stores 5 for the
        // nid.
        if (owner.newsList.get(position).getEvaluated() == 0) {
            owner.newsList.get(position).setBad_num(owner.newsList.get(position).getBad_num() + 1);
            owner.newsList.get(position).setEvaluated(2);
            holder.badImage.setEnabled(false);
            holder.badNumText.setTextColor(owner.context.getResources().getColor(R.color.red_e92a30));
            holder.badPlusText.setVisibility(View.VISIBLE);
            owner.itemListener.onVoteChanged(owner.newsList.get(position).getNid(), 2);
            NewsListAdapter.startVoteAnimation(owner, holder, position, 2);
            NewsDbUtils.dislikeNews(owner.newsList.get(position).getNid(), owner.newsList.get(position).getBad_num());
        } else if (owner.newsList.get(position).getEvaluated() == 1) {
            ToastUtils.showToastRes(R.string.you_have_good);
        } else if (owner.newsList.get(position).getEvaluated() == 2) {
            ToastUtils.showToastRes(R.string.you_have_bad);
        }
    }
}
