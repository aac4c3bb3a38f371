/*
 * Adapter for a user list in which each row can be added or cancelled. getView reads each
 * FriendBean's friend and isloading fields to choose between the add button, the friend label and
 * a progress bar. It attaches AddFriendClickListener or CancelFriendClickListener to the visible
 * control. Those listeners call addNvshen or cancelNvshen, which send a GET with the uid through
 * HttpClientHelper. The callbacks then set friend to 2 or 1, clear isloading and redraw, so the
 * row swaps its controls.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.FriendBean;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.widget.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FriendListAdapter extends BaseAdapter {
    private HttpClientHelper api;
    private Context context = null;
    /**
     * Package-private so the request callbacks can check its size and update entries by position.
     */
    ArrayList<FriendBean> friends = null;
    private LayoutInflater inflater = null;

    public FriendListAdapter(Context context, ArrayList<FriendBean> arrayList) {
        this.api = HttpClientHelper.getInstance();
        this.inflater = LayoutInflater.from(context);
        this.friends = arrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.friends != null ? this.friends.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null only when the list itself is null.
        return this.friends != null ? (FriendBean) this.friends.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Looks up the bean at position i for the callback, sends uid as nvshenUid to toAddNvshen.m,
     * and ties the request to this adapter's context.
     */
    final void addNvshen(String str, int i) {
        FriendBean friendBean = (FriendBean) getItem(i);
        com.loopj.android.http.RequestParams httpParams = new com.loopj.android.http.RequestParams();
        httpParams.put("nvshenUid", str);
        this.api.getWithContext("toAddNvshen.m", httpParams, new AddNvshenCallback(this, friendBean, i, str), this.context);
    }

    /**
     * Same request shape as addNvshen, but sent to toCancelNvshen.m, with CancelNvshenCallback
     * handling the reply.
     */
    final void cancelNvshen(String str, int i) {
        FriendBean friendBean = (FriendBean) getItem(i);
        com.loopj.android.http.RequestParams httpParams = new com.loopj.android.http.RequestParams();
        httpParams.put("nvshenUid", str);
        this.api.getWithContext("toCancelNvshen.m", httpParams, new CancelNvshenCallback(this, friendBean, i, str), this.context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FriendViewHolder friendViewHolder;
        FriendBean friendBean = (FriendBean) getItem(i);
        // Only a new row inflates its layout and looks up its child views; a recycled row gets its
        // holder back from the tag.
        if (view == null) {
            friendViewHolder = new FriendViewHolder();
            view = this.inflater.inflate(R.layout.item_add_friend_list, viewGroup, false);
            friendViewHolder.avatar = (RoundedImageView) view.findViewById(R.id.avatar);
            friendViewHolder.badge = (RoundedImageView) view.findViewById(R.id.read_status);
            friendViewHolder.nickName = (TextView) view.findViewById(R.id.title);
            friendViewHolder.signature = (TextView) view.findViewById(R.id.source);
            friendViewHolder.addButton = (TextView) view.findViewById(R.id.date);
            friendViewHolder.friendLabel = (TextView) view.findViewById(R.id.comment_count);
            friendViewHolder.loading = (ProgressBar) view.findViewById(R.id.progress);
            friendViewHolder.background = view.findViewById(R.id.container);
            view.setTag(friendViewHolder);
        } else {
            friendViewHolder = (FriendViewHolder) view.getTag();
        }
        // Reads three theme colours; indices 0, 1 and 2 below follow the attribute order in this
        // array. The TypedArray is recycled once all three are applied.
        TypedArray obtainStyledAttributes = this.inflater.getContext().obtainStyledAttributes(new int[]{R.attr.channel_select_title, R.attr.new_channel_select_source, R.attr.nightBackground});
        // The badge view is visible only in night mode.
        if (NewsApplication.isNightMode) {
            friendViewHolder.badge.setVisibility(0);
        } else {
            friendViewHolder.badge.setVisibility(8);
        }
        friendViewHolder.nickName.setTextColor(obtainStyledAttributes.getColor(0, 0));
        friendViewHolder.signature.setTextColor(obtainStyledAttributes.getColor(1, 0));
        friendViewHolder.background.setBackgroundColor(obtainStyledAttributes.getColor(2, 0));
        obtainStyledAttributes.recycle();
        ImageLoader.getInstance().displayImage(friendBean.avatar, friendViewHolder.avatar, ImageOptionsFactory.defaultImageOptions());
        friendViewHolder.nickName.setText(friendBean.nickName);
        friendViewHolder.signature.setText(friendBean.signature);
        ProgressBar progressBar = friendViewHolder.loading;
        // While a request is pending, both controls are hidden, so the row offers no second click
        // until the callback clears isloading.
        if (friendBean.isloading) {
            progressBar.setVisibility(0);
            friendViewHolder.addButton.setVisibility(8);
            friendViewHolder.friendLabel.setVisibility(8);
        } else {
            progressBar.setVisibility(8);
            // friend 1 shows the add button and friend 2 shows the friend label. Each new listener
            // captures this bean, the row's progress bar and position i for the request.
            if (friendBean.friend == 1) {
                friendViewHolder.addButton.setVisibility(0);
                friendViewHolder.friendLabel.setVisibility(8);
                friendViewHolder.addButton.setOnClickListener(new AddFriendClickListener(this, progressBar, friendBean, i));
            } else if (friendBean.friend == 2) {
                friendViewHolder.addButton.setVisibility(8);
                friendViewHolder.friendLabel.setVisibility(0);
                friendViewHolder.friendLabel.setOnClickListener(new CancelFriendClickListener(this, progressBar, friendBean, i));
            }
        }
        return view;
    }
}
