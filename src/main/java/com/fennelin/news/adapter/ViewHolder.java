/*
 * Caches the child views of one list_item_friend_feed row. FriendFeedAdapter.getView fills it once
 * when it inflates the row and stores it as the row's tag, so recycled rows skip the findViewById
 * lookups. It holds views only, never feed data.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.news.widget.AdapterLinearLayout;
import com.fennelin.news.widget.RoundedImageView;
import com.fennelin.news.widget.SpanTextView;

class ViewHolder {
    RoundedImageView avatar;
    RoundedImageView badge;
    RelativeLayout likeSection;
    AdapterLinearLayout commentList;
    LinearLayout likeBar;
    LinearLayout likeContainer;
    SpanTextView likeNames;
    TextView moreComments;
    TextView titleText;
    TextView actionText;
    TextView timeText;
    TextView nickText;
    ImageView thumbImage;
    FrameLayout thumbContainer;
    ImageView likeIcon;
    TextView replyText;
    TextView likeButton;
    TextView replyButton;
    View  divider ;
}
