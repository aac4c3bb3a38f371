/*
 * Reacts to authorization results posted to the CommentDialog it was built with. On what 0 it
 * refreshes the Sina binding, then marks the Sina or Tencent toggle as selected depending on which
 * platform arrives in obj. On what 2 it shows a retry toast, and any other code is ignored.
 */
package com.fennelin.news.comment;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.fennelin.news.util.ToastUtils;

class AuthHandler extends Handler {
	final CommentDialog owner;
	AuthHandler(CommentDialog dialog) {
		this.owner = dialog;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			owner.refreshSinaBinding();
			Platform platform = (Platform) msg.obj;
			if(platform.getName().equals(SinaWeibo.NAME)) {
				owner.sinaIcon.setBackgroundResource(CommentDialog.toggleIcons[0]);
				owner.sinaSelected = true;
			} else {
				owner.tencentIcon.setBackgroundResource(CommentDialog.toggleIcons[0]);
				owner.tencentSelected = true;
			}
			break;
		case 2:
			ToastUtils.showToast("认证出错了，重新试试吧");
			break;
		}
	}
}
