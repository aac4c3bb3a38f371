package com.fennelin.news.content;

import android.app.Dialog;

import com.fennelin.news.comment.DialogButtonListener;
import com.fennelin.news.util.CollectionApi;
import com.fennelin.news.util.ToastUtils;

/**
 * Confirm-button handler for deleting a collected picture: it cancels it through CollectionApi,
 * removes it from CollectPicDao, dismisses the dialog and removes the row at the index captured at
 * long-press time.
 */
class DeletePicListener implements DialogButtonListener {
    final CollectPicFragment fragment;
    final com.fennelin.news.bean.CollectPicListBean.CollectPicBean pic;
    final int position;

    DeletePicListener(CollectPicFragment fragment, com.fennelin.news.bean.CollectPicListBean.CollectPicBean pic, int position) {
        this.fragment = fragment;
        this.pic = pic;
        this.position = position;
    }

    @Override
    public void onButtonClick(Dialog dialog, int button) {//删除收藏
        // Pictures are cancelled with news type 4, the same news_type that CollectPicFragment
        // requests.
        CollectionApi.cancelCollection(pic.newsId, "", 4);
        fragment.collectionStore.removeCollectPic(pic.newsId);
        dialog.dismiss();
        fragment.picList.remove(position);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateViewState();
        ToastUtils.showToast("删除收藏成功");
    }
}
