/*
 * Opens the profile of the tapped fan for a result with request code 108, passing the fan's uid
 * and keeping its index in selectedIndex.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennelin.news.bean.FriendBean;

class FansListItemClickListener implements AdapterView.OnItemClickListener{

    final FansListActivity activity;

    FansListItemClickListener(FansListActivity  activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Subtracting 1 skips one leading row, so list position 1 is friends index 0.
        activity.selectedIndex = position - 1;
        FriendBean friendBean = (FriendBean) activity.friends.get(activity.selectedIndex);
        Bundle data = new Bundle();
        data.putString("ta_uid", friendBean.uid);
        activity.launchActivityForResultWithExtras(UserInfoActivity.class, 108, data);
    }
}
