/*
 * Runs when a row's collapse animation ends. It removes the news item at position minus
 * headerCount, so position 3 with one header row removes index 2. It then refreshes the adapter,
 * resets the recycled row view and calls collapse on the list view.
 */
package com.fennelin.news.content;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

/** @Description 取消感兴趣动画 */
class CollapseListener extends AnimatorListenerAdapter{

		int position;

		View view;
		final NewsListFragment owner;

		CollapseListener(NewsListFragment owner,int position, View view) {
			super();
			this.owner = owner;
			this.position = position;
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// 动画结束后移除 item
			owner.newsList.remove(position - owner.headerCount);
			owner.newsAdapter.notifyDataSetChanged();
			ViewHelper.setAlpha(view, 1.0f);// 设置高度为0的动画将alpha值变成0了，在新listAdapter.getView的时候，此view会被返回，这时候它的alpha还是0，所以需要在动画的结束的时候，恢复alpha值
			ViewHelper.setTranslationY(view, 0);
			// 设置view的高度为wrap_content，防止泡泡下沉效果的GetView重用后直接显示在不正确的位置
			ViewGroup.LayoutParams params = view.getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			view.setLayoutParams(params);
			owner.expandableListView.collapse();
		}
}
