/*
 * Feeds a list of UserComment entries to a list view. Each row shows the commenter's avatar,
 * loaded through ImageLoader with the shared default options, and tapping it passes the comment
 * and this adapter to CommentUserClickListener. A null list counts as zero rows.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fennelin.news.R;
import com.fennelin.news.bean.UserComment;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.widget.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private ArrayList<UserComment> comments;

    public CommentAdapter(Context context, ArrayList<UserComment> comments) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, so changes the caller makes to it show after
        // notifyDataSetChanged.
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return comments != null ? comments.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View convertView = inflater.inflate(R.layout.list_item_comment, viewGroup, false);
        // getCount returns zero for a null list, so when a row is requested both the list and item
        // exist.
        final UserComment item = (UserComment) getItem(i);

        RoundedImageView portrait = (RoundedImageView) convertView.findViewById(R.id.iv_logo);
        // 设置头像
        ImageLoader.getInstance().displayImage(item.avatar, portrait, ImageOptionsFactory.defaultImageOptions());
        // A new listener is built on every bind, so it always holds the comment for this row.
        portrait.setOnClickListener(new CommentUserClickListener(this, item));
        return convertView;
    }
}
