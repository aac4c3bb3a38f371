/*
 * Delayed step of moving a channel out of the selected grid. It takes the window position of the
 * unselected grid's last visible child as the target and starts the flight there from the saved
 * label location. It then marks the clicked position on the selected adapter, which
 * MoveAnimationListener later asks to removeSelected. Any exception is logged and no flight runs.
 */
package com.fennelin.news.content;

import android.util.Log;
import android.widget.ImageView;

import com.fennelin.news.bean.ChannelBean;

class MoveToSelectedTask implements Runnable {
	final ChannelManagerFragment fragment;
	final ImageView imageView;
	final int[] location;
	final ChannelBean channel;
	final int position;

	MoveToSelectedTask(ChannelManagerFragment fragment, ImageView imageView, int[] location, ChannelBean channel,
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
			this.fragment.unselectedGrid.getChildAt(this.fragment.unselectedGrid.getLastVisiblePosition())
					.getLocationInWindow(newLocation);
			fragment.animateItemToGrid(imageView, location, newLocation, channel, this.fragment.selectedGrid);
			fragment.selectedAdapter.setSelectedPosition(position);
		} catch (Exception e) {
			Log.e("MoveToSelectedTask", "Failed to move channel to the unselected grid", e);
		}
	}
}
