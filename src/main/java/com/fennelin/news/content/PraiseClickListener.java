/*
 * Handles a tap on a comment's praise count. A comment with a non-zero eval[0] only gets a toast.
 * Otherwise the row switches to the selected style at once, shows the incremented count, and the
 * owning fragment plays the animation and sends the praise for the comment's cid.
 */
package com.fennelin.news.content;

import android.view.View;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.bean.NewsExtrasBean;
import com.fennelin.news.util.ColorUtils;
import com.fennelin.news.util.ToastUtils;

class PraiseClickListener implements View.OnClickListener {
	
	final CommentAdapter owner;
	final NewsExtrasBean.NewsCommentBean bean;
	final TextView praiseView;
	
	PraiseClickListener(CommentAdapter owner, NewsExtrasBean.NewsCommentBean bean, TextView tv) {
		this.owner = owner;
		this.bean = bean;
		this.praiseView = tv;
	}

	@Override
	public void onClick(View v) {
		if (bean.eval[0] != 0) {
			ToastUtils.showToast("您已表过态");
			return;
		}
		owner.owner.showPlusOneAnimation(v, 1);
		bean.eval[0] = 1;
		praiseView.setBackgroundResource(R.drawable.article_item_praise_icon_selected);
		praiseView.setTextColor(ColorUtils.getColor2(R.color.comment_praise_selectedText));
		// Pre-increment stores the new count before it is shown, so an eval[1] of 4 shows "5 赞".
		praiseView.setText(String.valueOf(++bean.eval[1]) + " 赞");
		owner.owner.likeComment(bean.cid, 1);
	}

}
