/*
 * Turns share results into toasts. On what 0 it confirms success, except when obj names WeChat
 * Moments, which gets no toast. On what 2 it shows a WeChat-missing message for a
 * WechatClientNotExistException and a generic retry message for any other obj. Other codes are
 * ignored.
 */
package com.fennelin.news.comment;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.fennelin.news.util.ToastUtils;

class ShareHandler extends Handler {

	final ShareDialog shareDialog;
	
	ShareHandler(ShareDialog dialog) {
		this.shareDialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			String shareName = (String) msg.obj;
			if(!WechatMoments.NAME.equals(shareName)) {
				ToastUtils.showToast("分享成功");
			}
			break;
		case 2:
			if(msg.obj instanceof WechatClientNotExistException) {
				ToastUtils.showToast("您尚未安装微信或微信版本过低");
			} else {
				ToastUtils.showToast("分享出错了，重新试试吧");
			}
			break;
		}
	}
}
