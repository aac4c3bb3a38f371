package com.fennelin.news.content;

import com.fennelin.news.R;
import android.view.View;
import android.widget.Toast;

import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.service.ServiceCallback;

import java.util.ArrayList;

/**
 * Reflects the background service's state on the cache item: either the progress bar or the icon
 * is visible, alongside the status text. The owner's views must already exist.
 */
class ServiceStateListener implements ServiceCallback {
    final MineFragment owner;

    ServiceStateListener(MineFragment owner) {
        this.owner = owner;
    }

    /**
     * Empty, retry and failure all return to the idle look with the same text; failure also shows
     * a toast.
     */
    @Override
    public void showEmptyState() {
        owner.syncIcon.setVisibility(View.VISIBLE);
        owner.progressBar.setVisibility(View.GONE);
        owner.syncStatusView.setText(R.string.offline_download);
    }

    @Override
    public void showStatus(String status) {
        owner.syncStatusView.setText(status);
    }

    @Override
    public void onNewsLoaded(String type, ArrayList<NewsInfoBean> newsList) {
        // do nothing
    }

    @Override
    public void showRetry() {
        owner.syncIcon.setVisibility(View.VISIBLE);
        owner.progressBar.setVisibility(View.GONE);
        owner.syncStatusView.setText(R.string.offline_download);
    }

    @Override
    public void showLoading() {
        owner.progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift while
        // loading.
        owner.syncIcon.setVisibility(View.INVISIBLE);
        owner.syncStatusView.setText(R.string.get_newslist_ing);
    }

    @Override
    public void showLoadFailedToast() {
        owner.syncIcon.setVisibility(View.VISIBLE);
        owner.progressBar.setVisibility(View.GONE);
        owner.syncStatusView.setText(R.string.offline_download);
        Toast.makeText(owner.getActivity(), R.string.offlinedownload_empty_hint, Toast.LENGTH_SHORT).show();
    }
}
