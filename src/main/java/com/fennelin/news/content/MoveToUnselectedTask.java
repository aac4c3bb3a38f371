/*
 * Delayed step of moving a channel out of the unselected grid. It takes the window position of the
 * selected grid's last visible child as the target and starts the flight there from the saved
 * label location. It then marks the clicked position on the unselected adapter, which
 * MoveAnimationListener later asks to removeSelected. Any exception is logged and no flight runs.
 */
package com.fennelin.news.content;

import android.util.Log;
import android.widget.ImageView;

import com.fennelin.news.bean.ChannelBean;

class MoveToUnselectedTask implements Runnable {
	final ChannelManagerFragment fragment;
	final ImageView imageView;
	final int[] location;
	final ChannelBean channel;
	final int position;

	MoveToUnselectedTask(ChannelManagerFragment fragment, ImageView imageView, int[] location, ChannelBean channel,
			int position) {
		this.fragment = fragment;
		this.imageView = imageView;
		this.location = location;
		this.channel = channel;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			int[] newLocation = new int[2];
			this.fragment.selectedGrid.getChildAt(this.fragment.selectedGrid.getLastVisiblePosition())
					.getLocationInWindow(newLocation);
			fragment.animateItemToGrid(imageView, location, newLocation, channel, this.fragment.unselectedGrid);
			fragment.unselectedAdapter.setSelectedPosition(position);
		} catch (Exception e) {
			Log.e("MoveToUnselectedTask", "Failed to move channel to unselected grid", e);
		}
	}
}
