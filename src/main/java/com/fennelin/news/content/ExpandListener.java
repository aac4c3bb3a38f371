package com.fennelin.news.content;

import android.view.View;
import android.widget.ImageButton;

import com.fennelin.news.R;
import com.fennelin.news.bean.NewsInfoBean;
import com.siqi.slideexpandable.library.OnItemExpandCollapseListener;

/**
 * Stores each row's expanded state in its NewsInfoBean, so state follows the data rather than the
 * reused view. The position must be a valid index into owner.newsList.
 */
class ExpandListener implements OnItemExpandCollapseListener {
    final NewsListFragment owner;

    ExpandListener(NewsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemExpand(View view, int position) {
        ((NewsInfoBean) owner.newsList.get(position)).setIs_expand(true);
    }

    @Override
    public void onItemCollapse(View view, int position) {
        ((NewsInfoBean) owner.newsList.get(position)).setIs_expand(false);
    }

    @Override
    public void updateExpandIcon(View view, int position) {
        ImageButton girdExpandBtnIcon = (ImageButton) view.findViewById(R.id.news_extra_gird_expand);
        // Position 0 gets a different icon resource from every other position.
        girdExpandBtnIcon.setImageResource(position == 0 ? R.drawable.ic_mainlist_extoggle_up : R.drawable.ic_mainlist_extoggle);
    }
}
