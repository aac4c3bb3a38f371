/*
 * Records a good vote on one news item when its good button is tapped. It bumps the count, marks
 * the item, locks and recolours the vote views, notifies the item listener, starts the vote
 * animation and saves the count locally.
 */
package com.fennelin.news.adapter;

import com.fennelin.news.R;
import android.view.View;

import com.fennelin.news.util.NewsDbUtils;
import com.fennelin.news.util.ToastUtils;

class GoodClickListener implements View.OnClickListener {
    final NewsListAdapter owner;
    final int position;
    final NewsItemHolder holder;

    GoodClickListener(NewsListAdapter owner, int position, NewsItemHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only evaluated 0 casts the vote. 1 and 2 show a toast saying which vote was already
        // cast, and other values do nothing.
        if (owner.newsList.get(position).getEvaluated() == 0) {// 未点评
            // Example: good_num 9 becomes 10 and is saved by likeNews. setEvaluated(1) then turns
            // later taps on either vote button into a toast.
            owner.newsList.get(position).setGood_num(owner.newsList.get(position).getGood_num() + 1);
            owner.newsList.get(position).setEvaluated(1);
            holder.goodImage.setEnabled(false);
            holder.goodNumText.setTextColor(owner.context.getResources().getColor(R.color.red_e92a30));
            holder.goodPlusText.setVisibility(View.VISIBLE);
            owner.itemListener.onVoteChanged(owner.newsList.get(position).getNid(), 1);
            // The animation gets vote type 1, the same value sent to onVoteChanged and stored by
            // setEvaluated.
            NewsListAdapter.startVoteAnimation(owner, holder, position, 1);
            // 赞
            NewsDbUtils.likeNews(owner.newsList.get(position).getNid(), owner.newsList.get(position).getGood_num());
        } else if (owner.newsList.get(position).getEvaluated() == 1) {// 已经点赞
            ToastUtils.showToastRes(R.string.you_have_good);
        } else if (owner.newsList.get(position).getEvaluated() == 2) {// 已经踩
            ToastUtils.showToastRes(R.string.you_have_bad);
        }
    }
}
