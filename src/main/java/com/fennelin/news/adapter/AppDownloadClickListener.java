/*
 * Starts or reports an app download when a news item's download control is tapped, choosing by the
 * item's current app download status.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.Toast;

import com.fennelin.news.util.AppUtils;
import com.fennelin.news.util.DownloadHelper;

import java.util.HashMap;

class AppDownloadClickListener implements View.OnClickListener {
    final NewsListAdapter owner;
    final int position;

    AppDownloadClickListener(NewsListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The status is read from newsList at click time. 0 and 3 start the download for the
        // item's source URL and nid. 1 and 2 only show a toast, and any other value does nothing.
        switch (owner.newsList.get(position).getAppDownloadStatus()) {
            case 0:
            case 3:
                DownloadHelper.getInstance().startDownload(owner.context,
                        owner.newsList.get(position).getSourceUrl(),
                        owner.newsList.get(position).getNid());
                // The id_download tracking event is sent only after startDownload is called, with
                // the nid as news_id.
                HashMap<String, String> inputParams = new HashMap<String, String>();
                inputParams.put("news_id", owner.newsList.get(position).getNid());
                AppUtils.trackEvent("id_download", inputParams);
                break;
            case 1:
                Toast.makeText(owner.context, "任务正在下载", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(owner.context, "任务已经下载", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
