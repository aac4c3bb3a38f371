/*
 * Opens a user's profile when a row of the add-friend list is tapped. It saves the tapped index in
 * activity.position and passes the friend's uid as the "ta_uid" extra.
 */
package com.fennelin.news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fennelin.news.bean.FriendBean;

class AddFriendItemClickListener implements
        AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.position = i;
        FriendBean data = (FriendBean) activity.friends.get(i);
        Intent intent = new Intent(activity.context, UserInfoActivity.class);
        intent.putExtra("ta_uid", data.uid);
        // Request code 0x100 (256) comes back with the result in onActivityResult, where the saved
        // position is still available.
        activity.startActivityForResult(intent, 0x100);
    }

    final AddFriendActivity activity;

    AddFriendItemClickListener(
            AddFriendActivity a) {
        activity = a;
    }
}
