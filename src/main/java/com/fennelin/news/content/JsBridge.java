/*
 * Object exposed to the article page's JavaScript. The page reads article text, review and PK vote
 * data, display settings and vote state through the getters, and reports taps and layout changes
 * through the other methods. JavascriptInterface calls arrive on a WebView background thread. So
 * the methods that touch views or start activities post a runnable to the UI thread, while vote
 * clicks update fields and the database directly.
 */
package com.fennelin.news.content;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.fennelin.news.activity.NewsContentActivity;
import com.fennelin.news.bean.BaseNewsContentBean.NewsContentImageBean;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.NewsDbUtils;
import com.fennelin.news.util.ToastUtils;

import java.util.ArrayList;

/**
 * js 调用
 */
public class JsBridge {
	final NewsContentFragment fragment;

	/** 0 未评价，1 点赞，2 拍砖 */
	public int approveStatus;

	public String pkTitle;
	public int disapproveNum;
	public int approveNum;
	public String approveBtnText;
	public String disapproveBtnText;
	public boolean isHD;
	public String newsTime;
	public String title;
	public String body;
	public String source;
	public String reviewTitle;
	public String reviewBody;
	public boolean isNight;
	public int textSize;
	public boolean isPkNews;
	public ArrayList<NewsContentImageBean> images;
	public String approveDesc;
	public String disapproveDesc;

	public JsBridge(NewsContentFragment f) {
		fragment = f;
	}

	@JavascriptInterface
	public String getTitle() {
		return this.title;
	}

	@JavascriptInterface
	public String getApproveDesc() {
		return this.approveDesc;
	}

	@JavascriptInterface
	public String getDisapproveDesc() {
		return this.disapproveDesc;
	}

	@JavascriptInterface
	public String getBody() {
		return this.body;
	}

	@JavascriptInterface
	public String getSource() {
		return this.source;
	}

	@JavascriptInterface
	public String getPkTitle() {
		return this.pkTitle;
	}

	@JavascriptInterface
	public String getReviewTitle() {
		return this.reviewTitle;
	}

	@JavascriptInterface
	public String getReviewBody() {
		return this.reviewBody;
	}

	@JavascriptInterface
	public String getApproveBtnText() {
		return this.approveBtnText;
	}

	@JavascriptInterface
	public String getDisapproveBtnText() {
		return this.disapproveBtnText;
	}

	@JavascriptInterface
	public int getApproveNum() {
		return this.approveNum;
	}

	@JavascriptInterface
	public int getDisapproveNum() {
		return this.disapproveNum;
	}

	@JavascriptInterface
	public int getTextSize() {
		return textSize;
	}

	@JavascriptInterface
	public boolean getIsPkNews() {
		return this.isPkNews;
	}

	@JavascriptInterface
	public boolean getIsNight() {
		return this.isNight;
	}

	@JavascriptInterface
	public int getApproveStatus() {
		return this.approveStatus;
	}

	/**
	 * 点赞
	 */
	@JavascriptInterface
	public boolean approveClick() {
		// Voting needs the network; when it is down the page gets false and a toast, and no state
		// changes.
		if (NetworkUtil.isNetworkAvailable(fragment.app)) {
			// Only the first vote counts: later clicks still return true but change nothing. For
			// example, approveNum 10 becomes 11 in the database and approveStatus becomes 1.
			if (approveStatus == 0) {
				approveStatus = 1;
				// Pre-increment stores the new count, so the field and the database row agree.
				NewsDbUtils.updatePkApprove(fragment.nid, ++approveNum);
				NewsContentActivity.sendEvaluation(fragment.nid, "1");
			}
			return true;
		} else {
			ToastUtils.showToast("当前网络不可用，请检查您的网络设置");
			return false;
		}
	}

	/**
	 * 拍砖
	 */
	@JavascriptInterface
	public boolean disapproveClick() {
		if (NetworkUtil.isNetworkAvailable(fragment.app)) {
			if (approveStatus == 0) {
				approveStatus = 2;
				NewsContentActivity.sendEvaluation(fragment.nid, "2");
				NewsDbUtils.updatePkDisapprove(fragment.nid, ++disapproveNum);
			}
			return true;
		} else {
			ToastUtils.showToast("当前网络不可用，请检查您的网络设置");
			return false;
		}
	}

	/**
	 * 调到原文界面
	 */
	@JavascriptInterface
	public void onOriginalClick() {
		fragment.getActivity().runOnUiThread(new OpenOriginalRunnable(this));
	}

	/**
	 * 设置webview的高度
	 *
	 * @param height
	 */
	@JavascriptInterface
	public void setContentHeight(int height) {
		// height comes from the page in dp; SetHeightRunnable converts it to pixels on the UI
		// thread.
		fragment.getActivity().runOnUiThread(new SetHeightRunnable(this, height));
	}

	/**
	 * js脚本加载完毕，开始加载所有图片
	 */
	@JavascriptInterface
	public void pageInitialized() {
		// The page calls this once its scripts are ready, which starts every image load.
		fragment.getActivity().runOnUiThread(new PageInitRunnable(this));
	}

	/**
	 * 点击图片时，显示进度，加载完成后显示图片
	 *
	 * @param imageId
	 */
	@JavascriptInterface
	public void onClickImage(String imageId) {
		// findImageIndex returns -1 for unknown ids, and taps on an image that is still loading
		// are ignored.
		int i = fragment.findImageIndex(imageId);
		if (i == -1 || fragment.viewModel.images.get(i).isLoading) {
			return;
		}

		// An image not yet shown at HD size is reloaded in HD; a tap on an image already in HD
		// only writes a log line.
		if (!fragment.viewModel.images.get(i).isHDShow) {
			fragment.getActivity().runOnUiThread(new ShowImageLoadingRunnable(fragment, fragment.viewModel.images.get(i)));
		} else {
			Log.i("zzz", "高清图点击,逻辑未处理");
		}
	}

	/**
	 * 点击显示所有高清图片
	 */
	@JavascriptInterface
	public void onClickDisplayAllHDImage() {
		Log.i("zzz", "点击显示大图");
		fragment.getActivity().runOnUiThread(new ShowAllHdImagesRunnable(fragment));
	}

	/**
	 * 重试加载失败图片
	 *
	 * @param imageId
	 */
	@JavascriptInterface
	public void reloadFailImage(String imageId) {
		int index = fragment.findImageIndex(imageId);
		// Same guard as in onClickImage, so a retry never overlaps a load that is still running.
		if (index == -1 || fragment.viewModel.images.get(index).isLoading) {
			return;
		}
		fragment.getActivity().runOnUiThread(new RetryImageRunnable(fragment, fragment.viewModel.images.get(index)));
	}
}
