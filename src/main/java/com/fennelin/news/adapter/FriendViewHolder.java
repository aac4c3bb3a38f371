/*
 * Caches the child views of one friend row, so FriendListAdapter can rebind a recycled row through
 * its tag without repeating the lookups.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.news.widget.RoundedImageView;

class FriendViewHolder {
    RoundedImageView avatar;
    View background;
    RoundedImageView badge;
    TextView nickName;
    TextView signature;
    TextView addButton;
    TextView friendLabel;
    ProgressBar loading;
}
