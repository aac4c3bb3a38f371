/*
 * Receives the authorization results that ShareManager posts for the comment dialog and runs them
 * on the thread where the dialog created it. Message code 0 carries a Platform in obj: the dialog
 * re-reads its Sina binding, then switches the matching share toggle on. Code 2 shows an error
 * toast, and any other code is ignored.
 */
package com.fennelin.news.comment;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.fennelin.news.util.ToastUtils;

class CommentHandler extends Handler {

    final CommentDialog2 owner;

    CommentHandler(CommentDialog2 owner) {
        this.owner=owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            owner.refreshSinaBinding();
            String pN=((Platform)msg.obj).getName();
            // Any platform whose name is not Sina Weibo is treated as Tencent.
            if(pN.equals(SinaWeibo.NAME)){
                owner.sinaShareIcon.setBackgroundResource(CommentDialog2.iconResIds[0]);
                owner.sinaChecked=true;
            }else{
                owner.tencentShareIcon.setBackgroundResource(CommentDialog2.iconResIds[0]);
                owner.tencentChecked=true;
            }
            break;
        case 2:
        	ToastUtils.showToast("认证出错了，重新试试吧");
             break;
        }
    }
}
