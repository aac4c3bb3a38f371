/*
 * Routes taps on a row's support, oppose and voted buttons to the adapter's listener, one callback
 * per button, each carrying the row position given at construction.
 */
package com.fennelin.news.adapter;

import android.view.View;

import com.fennelin.news.R;

class ItemButtonClickListener implements View.OnClickListener {
    final NewsListAdapter owner;

    private int position;

    public ItemButtonClickListener(NewsListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // One instance can serve all three buttons because the view id picks the callback. Any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.list_pktype_btn_support:
                owner.listener.onPrimaryAction(position);
                break;
            case R.id.list_pktype_btn_oppose:
                owner.listener.onSecondaryAction(position);
                break;
            case R.id.list_pktype_btn_voted:
                owner.listener.onTertiaryAction(position);
                break;
        }
    }
}
