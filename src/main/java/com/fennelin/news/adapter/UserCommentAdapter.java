/*
 * Lists users from a UserComment list, each row showing an avatar, nick and signature in one
 * layout. getView inflates a row once, caches its views in a UserCommentHolder tag and rebinds all
 * three on every call.
 */
package com.fennelin.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.bean.UserComment;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.widget.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class UserCommentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Held by reference and may be null, in which case the list shows no rows.
	 */
	private ArrayList<UserComment> comments;

	public UserCommentAdapter(Context context, ArrayList<UserComment> comments) {
		inflater = LayoutInflater.from(context);
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments != null ? comments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return comments != null ? comments.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so an id does not stay with a user when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserCommentHolder holder = null;
		UserComment comment = (UserComment) getItem(position);
		// There is only one view type, so any recycled convertView already carries a
		// UserCommentHolder tag.
		if (convertView == null) {
			holder = new UserCommentHolder();
			convertView = inflater.inflate(R.layout.item_ding_people_list, parent, false);
			holder.avatar = (RoundedImageView) convertView.findViewById(R.id.avatar_image_view);
			holder.nickText = (TextView) convertView.findViewById(R.id.user_comment_nick);
			holder.signatureText = (TextView) convertView.findViewById(R.id.user_comment_signature);
			convertView.setTag(holder);
		} else {
			holder = (UserCommentHolder) convertView.getTag();
		}
		// The avatar, nick and signature are all set on every bind, so a recycled row's texts
		// never keep its previous user's values.
		ImageLoader.getInstance().displayImage(comment.avatar, holder.avatar, ImageOptionsFactory.defaultImageOptions());
		String nickText = comment.nick;
		holder.nickText.setText(nickText);
		holder.signatureText.setText(comment.signature);

		return convertView;
	}
}
