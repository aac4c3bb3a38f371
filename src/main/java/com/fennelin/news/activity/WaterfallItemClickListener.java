package com.fennelin.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fennelin.news.R;
import com.fennelin.news.bean.WaterfallBean;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.waterfall.lib.internal.OnItemClickListener;
import com.fennelin.news.waterfall.lib.internal.PLA_AdapterView;

/**
 * Opens the picture viewer for a tapped waterfall item. It passes the whole item list and the
 * tapped index as selectedPage, then records a content view for that item.
 */
class WaterfallItemClickListener implements OnItemClickListener {

    final TestPicWaterfallActivity activity;
    WaterfallItemClickListener(TestPicWaterfallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions beyond the end of the list are ignored.
        if (activity.adapter.items != null
                && activity.adapter.items.size() > position) {
            Bundle data = new Bundle();
            // position indexes adapter.items directly, so the view must add no header rows before
            // the items.
            data.putInt("selectedPage", position);
            data.putInt("imgType", 1);
            data.putBoolean("isFromCollect", false);
            // Sent as Serializable, so the items list and its WaterfallBean entries must be
            // serializable.
            data.putSerializable("data", activity.adapter.items);
            Intent intent = new Intent(activity, PicScanActivity.class);
            intent.putExtras(data);
            activity.startActivity(intent);
            // Replaces the default activity transition with the app's open and close animations.
            activity.overridePendingTransition(R.anim.activity_open_enter,
                    R.anim.activity_close_exit);

            // 统计浏览记录
            WaterfallBean clickItem = activity.adapter.items.get(position);
            // Tracking runs after the viewer starts and is skipped for a null entry.
            if (clickItem != null) {
                new EventTracker(activity).trackContentScan(clickItem.nid, "pic", 1);
            }
        }
    }

}
