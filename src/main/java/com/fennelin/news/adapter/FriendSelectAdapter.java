/*
 * Adapter for picking users, which tracks chosen rows as a list of positions. selectItem and
 * deselectItem change that list and redraw only when it actually changes, so a repeated call
 * neither duplicates an entry nor redraws. getView binds the same row layout as the friend list,
 * always hides the progress bar, and shows one of two controls. Selected rows show the comments
 * view with a DownloadProgressClickListener, and the others show the date view with a
 * RetryClickListener. Both listeners are built with this adapter, the position, the progress bar
 * and the shown view.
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
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.widget.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FriendSelectAdapter extends BaseAdapter {
    /**
     * Set once from the constructor; the click listeners are constructed with this adapter.
     */
    ChannelActionListener listener;
    private ArrayList<FriendBean> friends = null;
    private LayoutInflater inflater = null;
    /**
     * Selected row positions as boxed Integers; each position appears at most once because
     * selectItem checks before adding.
     */
    private ArrayList<Integer> selected = null;

    public FriendSelectAdapter(Context context, ArrayList<FriendBean> arrayList, ChannelActionListener channelActionListener) {
        this.inflater = LayoutInflater.from(context);
        this.friends = arrayList;
        this.listener = channelActionListener;
        this.selected = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.friends != null ? this.friends.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return this.friends != null ? (FriendBean) this.friends.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    public void selectItem(int i) {
        // contains(i) boxes i, so the match is by value.
        if (!this.selected.contains(i)) {
            this.selected.add(Integer.valueOf(i));
            notifyDataSetChanged();
        }
    }

    public void deselectItem(int i) {
        if (this.selected.contains(i)) {
            // The boxing matters: remove(int) would delete by index, while remove(Integer) deletes
            // the matching value. With selected [5, 2], deselectItem(2) leaves [5], whereas
            // remove(2) as an index would throw on a list of size 2.
            this.selected.remove(Integer.valueOf(i));
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NewsItemHolder3 newsItemHolder3;
        FriendBean friendBean = (FriendBean) getItem(i);
        if (view == null) {
            newsItemHolder3 = new NewsItemHolder3();
            view = this.inflater.inflate(R.layout.item_add_friend_list, viewGroup, false);
            newsItemHolder3.leftImage = (RoundedImageView) view.findViewById(R.id.avatar);
            newsItemHolder3.rightImage = (RoundedImageView) view.findViewById(R.id.read_status);
            newsItemHolder3.title = (TextView) view.findViewById(R.id.title);
            newsItemHolder3.source = (TextView) view.findViewById(R.id.source);
            newsItemHolder3.date = (TextView) view.findViewById(R.id.date);
            newsItemHolder3.comments = (TextView) view.findViewById(R.id.comment_count);
            newsItemHolder3.progress = (ProgressBar) view.findViewById(R.id.progress);
            newsItemHolder3.container = view.findViewById(R.id.container);
            view.setTag(newsItemHolder3);
        } else {
            newsItemHolder3 = (NewsItemHolder3) view.getTag();
        }
        // Reads three theme colours; indices 0, 1 and 2 below follow the attribute order in this
        // array, and the TypedArray is recycled after use.
        TypedArray obtainStyledAttributes = this.inflater.getContext().obtainStyledAttributes(new int[]{R.attr.channel_select_title, R.attr.new_channel_select_source, R.attr.nightBackground});
        if (NewsApplication.isNightMode) {
            newsItemHolder3.rightImage.setVisibility(0);
        } else {
            newsItemHolder3.rightImage.setVisibility(8);
        }
        newsItemHolder3.title.setTextColor(obtainStyledAttributes.getColor(0, 0));
        newsItemHolder3.source.setTextColor(obtainStyledAttributes.getColor(1, 0));
        newsItemHolder3.container.setBackgroundColor(obtainStyledAttributes.getColor(2, 0));
        obtainStyledAttributes.recycle();
        ImageLoader.getInstance().displayImage(friendBean.avatar, newsItemHolder3.leftImage, ImageOptionsFactory.defaultImageOptions());
        newsItemHolder3.title.setText(friendBean.nickName);
        newsItemHolder3.source.setText(friendBean.signature);
        // The progress bar is reset to hidden on every bind, including for recycled rows.
        newsItemHolder3.progress.setVisibility(8);
        ProgressBar progressBar = newsItemHolder3.progress;
        TextView textView = newsItemHolder3.comments;
        TextView textView2 = newsItemHolder3.date;
        // Each bind attaches a new listener to whichever control is visible, carrying position i
        // and that control.
        if (this.selected.contains(Integer.valueOf(i))) {
            newsItemHolder3.date.setVisibility(8);
            newsItemHolder3.comments.setVisibility(0);
            newsItemHolder3.comments.setOnClickListener(new DownloadProgressClickListener(this, i, progressBar, textView));
        } else {
            newsItemHolder3.comments.setVisibility(8);
            newsItemHolder3.date.setVisibility(0);
            newsItemHolder3.date.setOnClickListener(new RetryClickListener(this, i, progressBar, textView2));
        }
        return view;
    }
}
