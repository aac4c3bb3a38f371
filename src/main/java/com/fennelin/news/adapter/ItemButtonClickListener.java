package com.fennelin.news.adapter;

import android.view.View;

import com.fennelin.news.R;

/**
 * One listener serves all three buttons of a row. The view id picks the callback, and other ids
 * are ignored.
 */
class ItemButtonClickListener implements View.OnClickListener {
    final NewsListAdapter owner;

    private int position;

    public ItemButtonClickListener(NewsListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.primary_button:
                owner.actionListener.onPrimaryAction(position);
                break;
            case R.id.secondary_button:
                owner.actionListener.onSecondaryAction(position);
                break;
            case R.id.tertiary_button:
                owner.actionListener.onTertiaryAction(position);
                break;
        }
    }
}
