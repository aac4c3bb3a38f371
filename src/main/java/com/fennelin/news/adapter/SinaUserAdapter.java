/*
 * Lists users, each with an avatar, a name and a follow control. The follow button sends clicks
 * through FollowClickListener to the FollowListener given to the constructor. After markFollowed
 * is called for a position, that row shows a followed label instead of the button. Followed state
 * is kept by position in followedPositions, not by user.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.bean.SinaUser;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.widget.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SinaUserAdapter extends BaseAdapter {
    /**
     * Read by FollowClickListener through the adapter; it receives the tapped row's position.
     */
    FollowListener listener;

    private ArrayList<SinaUser> users;
    private LayoutInflater inflater;
    /**
     * Holds positions whose row shows the followed label. Nothing here removes entries, and they
     * refer to indexes, so after a reorder they match whichever user then sits at that index.
     */
    private ArrayList<Integer> followedPositions = new ArrayList<Integer>();

    public SinaUserAdapter(Context context, ArrayList<SinaUser> users, FollowListener listener) {
        inflater = LayoutInflater.from(context);
        this.users = users;
        this.listener = listener;
    }

    /**
     * Adds a position only once and redraws the list. A repeated call changes nothing and triggers
     * no refresh.
     */
    public void markFollowed(int position) {
        if (!followedPositions.contains(position)) {
            followedPositions.add(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return users != null ? users.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SinaUserHolder holder;

        SinaUser user = (SinaUser) getItem(position);

        if (convertView == null) {
            holder = new SinaUserHolder();

            convertView = inflater.inflate(R.layout.sina_user_item, null);

            holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.follow_user_name);
            holder.followButton = (TextView) convertView.findViewById(R.id.follow_user_bn);
            holder.followedLabel = (TextView) convertView.findViewById(R.id.followed_label);

            convertView.setTag(holder);
        } else {
            holder = (SinaUserHolder) convertView.getTag();
        }

        // Runs on every bind, including reused rows, so the image view always loads the current
        // user's avatar.
        ImageLoader.getInstance().displayImage(user.avatar_large, holder.avatarView, ImageOptionsFactory.defaultImageOptions());

        holder.nameView.setText(user.name);

        // Both branches set both visibilities because a recycled row may still show the other
        // state from an earlier position. A new listener is attached on each bind so its captured
        // position matches this row.
        if (followedPositions.contains(position)) {
            holder.followButton.setVisibility(View.GONE);
            holder.followedLabel.setVisibility(View.VISIBLE);
        } else {
            holder.followedLabel.setVisibility(View.GONE);
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setOnClickListener(new FollowClickListener(this, position));
        }

        return convertView;
    }
}
