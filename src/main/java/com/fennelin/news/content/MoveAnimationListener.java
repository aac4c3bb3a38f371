/*
 * Settles a channel move when the snapshot's flight ends. gridView is the grid the channel left. A
 * DragGridView means it left the selected grid, so the unselected adapter becomes editable again
 * and the selected adapter calls removeSelected. Otherwise the add button comes back and the
 * unselected adapter calls removeSelected. animating is raised at start and cleared at the end.
 */
package com.fennelin.news.content;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.fennelin.news.widget.DragGridView;

class MoveAnimationListener implements Animation.AnimationListener {
	final ChannelManagerFragment fragment;
	final ViewGroup group;
	final View view;
	final GridView gridView;

	MoveAnimationListener(ChannelManagerFragment fragment, ViewGroup group, View view, GridView gridView) {
		this.fragment = fragment;
		this.group = group;
		this.view = view;
		this.gridView = gridView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		group.removeView(this.view);
		if (this.gridView instanceof DragGridView) {
			fragment.unselectedAdapter.setEditable(true);
			fragment.unselectedAdapter.notifyDataSetChanged();
			fragment.selectedAdapter.removeSelected();
		} else {
			fragment.selectedAdapter.setShowAddButton(true);
			fragment.selectedAdapter.notifyDataSetChanged();
			fragment.unselectedAdapter.removeSelected();
		}
		fragment.animating = false;

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		fragment.animating = true;
	}
}
