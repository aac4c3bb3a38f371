/*
 * Opens the user page for the tapped comment's author.
 */
package com.fennelin.news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.fennelin.news.bean.UserComment;

import java.util.ArrayList;

class UserCommentItemClickListener implements OnItemClickListener{
	
	final GoodListActivity activity;
	final ArrayList<UserComment> comments;

	UserCommentItemClickListener(GoodListActivity activity, ArrayList<UserComment> comments){
		this.activity = activity;
		this.comments = comments;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.activityContext, UserInfoActivity.class);
		// The position indexes comments directly, with no header offset, so row 0 is
		// comments.get(0).
		intent.putExtra("ta_uid", comments.get(position).uid);
		activity.startActivity(intent);
	}

}
