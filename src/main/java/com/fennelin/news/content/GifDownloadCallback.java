/*
 * Receives the xUtils download events for one ImageFragment's gif and drives that fragment's views
 * and state from them. Progress updates the percent text. Failure swaps in the retry placeholder.
 * Success records the downloaded file in the shared gif cache and decodes it into the fragment's
 * GifImageView. It reads and writes the fragment's package-private fields directly instead of
 * going through methods for them.
 */
package com.fennelin.news.content;

import android.util.Log;

import com.fennelin.news.bean.DownloadGifBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

class GifDownloadCallback extends RequestCallBack<File> {

    final ImageFragment fragment;
    /**
     * Holds whatever the constructor is given; downloadGif passes the gif's URL here, so onStart
     * logs that address rather than a file path.
     */
    final String savePath;

    GifDownloadCallback(ImageFragment fragment, String savePath) {
        this.fragment = fragment;
        this.savePath = savePath;
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.i("gif", "开始:" + savePath);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        // Integer percent from byte counts: 250 of 1000 gives 25. With total 0 the float division
        // yields NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
        int tempPercent = (int) (((float) current / total) * 100);
        // The text and the stored percent change only while this fragment is the one visible to
        // the user and its status view exists.
        if (fragment.statusText != null && fragment.getUserVisibleHint()) {
            fragment.statusText.setText(tempPercent + "%");
            fragment.downloadPercent = tempPercent;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.i("gif", "出错:" + fragment.url + "  error:"
                + error.getLocalizedMessage());
        fragment.hideProgress();
        fragment.hideStatus();
        fragment.showPlaceholder();
        // State 3 marks a failed gif download; a tap on the placeholder answers it by calling
        // loadGif again.
        fragment.progressLoadState = 3;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        Log.i("gif", "成功:" + fragment.url);
        Log.i("gif", "得到的文件的绝对路径：" + responseInfo.result.getAbsolutePath());

        fragment.hidePlaceholder();
        fragment.hideProgress();
        fragment.hideStatus();

        // 保存的路径 PS：也缓存了
        String savePath = responseInfo.result.getAbsolutePath();
        // The path comes from the returned File rather than the requested save path. The entry is
        // keyed by currentUrl, the same key loadGif looks up, so later loads of this URL in any
        // ImageFragment reuse the file.
        DownloadGifBean bean = new DownloadGifBean();
        bean.savedPath = savePath;
        bean.url = fragment.currentUrl;
        Log.i("gif", "添加到缓存：" + fragment.currentUrl);

        ImageFragment.gifCache.put(fragment.currentUrl, bean);

        try {
            fragment.gifDrawable = new GifDrawable(savePath);
            fragment.gifView.setImageDrawable(fragment.gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
            fragment.showPlaceholder();
            // A file that downloaded but cannot be decoded is dropped from the cache and deleted,
            // so a retry downloads it again.
            ImageFragment.gifCache.remove(fragment.currentUrl);
            new File(savePath).delete();
            fragment.progressLoadState = 3;
        }
        // onDestroyView reads this flag and leaves a request alone once its download has
        // succeeded.
        if (fragment.downloaded == false) {
            fragment.downloaded = true;
        }
    }

}
