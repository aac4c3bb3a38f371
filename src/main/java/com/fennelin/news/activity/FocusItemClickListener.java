/*
 * Opens the tapped friend's user page and waits for a result with request code 108.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.fennelin.news.bean.FriendBean;

class FocusItemClickListener implements OnItemClickListener{
	
	final FocusListActivity activity;

	FocusItemClickListener(FocusListActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions are one ahead of friends indices, so row 1 maps to friends index 0. The
		// index is stored for use when the result comes back.
		activity.selectedIndex = position - 1;
		Bundle extras = new Bundle();
		extras.putString("ta_uid", ((FriendBean) activity.friends.get(activity.selectedIndex)).uid);
		activity.launchActivityForResultWithExtras(UserInfoActivity.class, 108, extras);
	}
		

}
