/*
 * Lets the user move news channels between a draggable grid of selected channels and a plain grid
 * of unselected ones, then saves the result. onCreateView binds the views, and onActivityCreated
 * loads both lists from ChannelDao by mark and attaches their adapters. A tap snapshots the cell,
 * adds its channel to the other adapter and posts a delayed task that flies the snapshot across.
 * Taps are ignored while the animating flag is set, and MoveAnimationListener sets and clears that
 * flag. saveChannelOrder writes marks and sequences back only when the selected adapter reports a
 * change.
 */
package com.fennelin.news.content;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.adapter.ChannelAdapter;
import com.fennelin.news.adapter.ChannelAdapter2;
import com.fennelin.news.bean.ChannelBean;
import com.fennelin.news.db.ChannelDao;
import com.fennelin.news.util.NewsDbUtils;
import com.fennelin.news.widget.DragGridView;

import java.util.ArrayList;

/**
 * 频道orders
 */
public class ChannelManagerFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private LinearLayout bottomBar;
	private ArrayList<ChannelBean> selectedChannels;
	private ArrayList<ChannelBean> unselectedChannels;
	private TextView hintText = null;
	private ChannelDao channelDao;
	/**
	 * The grids, the adapters and animating are package-visible because MoveToSelectedTask,
	 * MoveToUnselectedTask and MoveAnimationListener read and change them directly.
	 */
	DragGridView selectedGrid;
	GridView unselectedGrid;
	ChannelAdapter selectedAdapter;
	ChannelAdapter2 unselectedAdapter;

	boolean animating = false;

	/**
	 * Adds the view to the overlay and offsets it by location through left and top margins. -2 is
	 * WRAP_CONTENT, so the view keeps its own size.
	 */
	private View addViewToGroup(ViewGroup viewgroup, View view, int[] location) {
		int left = location[0];
		int top = location[1];
		viewgroup.addView(view);
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-2, -2);
		layoutparams.leftMargin = left;
		layoutparams.topMargin = top;
		view.setLayoutParams(layoutparams);
		return view;
	}

	/**
	 * Builds a floating picture of a grid cell. The old cache is destroyed first so the rebuilt
	 * one shows the cell as it looks now, and the bitmap is taken before caching is switched off
	 * again.
	 */
	private ImageView createDragImage(View itemView) { // 拖动
		itemView.destroyDrawingCache();
		itemView.setDrawingCacheEnabled(true);
		Bitmap drawingCache = Bitmap.createBitmap(itemView.getDrawingCache());
		itemView.setDrawingCacheEnabled(false);
		ImageView imageView = new ImageView(getActivity());
		imageView.setImageBitmap(drawingCache);
		return imageView;
	}

	public static ChannelManagerFragment newInstance() {
		return new ChannelManagerFragment();
	}

	/**
	 * Flies the snapshot from position to toLocation over 300 ms inside a new full-window overlay.
	 * fillAfter is false, so nothing stays drawn afterwards. The grid passed in tells the listener
	 * which adapters to settle when the flight ends.
	 */
	final void animateItemToGrid(View imageView, int[] position, int[] toLocation, ChannelBean channel, GridView grid) {
		int[] location = new int[2];
		imageView.getLocationInWindow(location);

		ViewGroup group = createOverlayLayout();
		View view = addViewToGroup(group, imageView, location);

		TranslateAnimation translateanimation = new TranslateAnimation(position[0], toLocation[0], position[1],
				toLocation[1]);
		translateanimation.setDuration(300L);
		AnimationSet animationset = new AnimationSet(true);
		animationset.setFillAfter(false);
		animationset.addAnimation(translateanimation);
		view.startAnimation(animationset);
		animationset.setAnimationListener(new MoveAnimationListener(this, group, view, grid));
	}

	/**
	 * 获取整个Activity的根View，添加一个覆盖模式的view,此view是线性的
	 */
	private ViewGroup createOverlayLayout() {
		// The overlay sits on the window's decor view so the snapshot can pass over both grids. -1
		// is MATCH_PARENT.
		ViewGroup viewgroup = (ViewGroup) getActivity().getWindow().getDecorView();
		LinearLayout linearlayout = new LinearLayout(getActivity());
		linearlayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		viewgroup.addView(linearlayout);
		return linearlayout;
	}

	/**
	 * 保存频道设置
	 */
	public void saveChannelOrder() {
		// 是否要更新数据库
		if (selectedAdapter != null && selectedAdapter.isChanged()) {
			// Selected channels get mark 1 and a 1-based sequence in display order; for example,
			// three selected channels get 1, 2 and 3.
			int selectedSize = selectedChannels.size();
			for (int i = 0; i < selectedSize; i++) {
				selectedChannels.get(i).mark = 1;
				selectedChannels.get(i).sequence = i + 1;
			}
			// 未选频道设置，标识符都为0，order放在后面
			int unSelectedSize = unselectedChannels.size();
			// Unselected channels get mark 0 and sequences counting up from selectedSize.
			for (int j = 0; j < unSelectedSize; j++) {
				unselectedChannels.get(j).mark = 0;
				unselectedChannels.get(j).sequence = selectedSize + j;
			}
			// Both lists go to the DAO as one list, with the selected channels first.
			ArrayList<ChannelBean> channels = new ArrayList<ChannelBean>();
			channels.addAll(selectedChannels);
			channels.addAll(unselectedChannels);
			channelDao.saveChannelOrder(channels);
		}

	}

	/**
	 * 切换日夜主题模式
	 */
	public void updateTheme() {

		// Needs onCreateView and onActivityCreated to have run, since bottomBar, hintText and
		// selectedAdapter are used without null checks.
		if (NewsApplication.isNightMode) {
			bottomBar.setBackgroundResource(R.drawable.bg_pinlan_button);
			hintText.setBackgroundResource(R.drawable.profile_third);
		} else {
			bottomBar.setBackgroundResource(R.drawable.bg_black_button);
			hintText.setBackgroundResource(R.drawable.profile_third_night);
		}
		selectedAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		// Relies on onCreateView having set both grids. Channels with mark "1" fill the selected
		// grid and those with mark "0" fill the unselected grid, matching the marks
		// saveChannelOrder writes.
		channelDao = new ChannelDao(getActivity());
		// 获取orders频道
		selectedChannels = channelDao.loadChannelsByMark("1");
		// 获取未选频道
		unselectedChannels = channelDao.loadChannelsByMark("0");
		selectedAdapter = new ChannelAdapter(getActivity(), selectedChannels);
		selectedGrid.setAdapter(selectedAdapter);
		unselectedAdapter = new ChannelAdapter2(getActivity(), unselectedChannels);
		unselectedGrid.setAdapter(unselectedAdapter);
		super.onActivityCreated(bundle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profile_bottom_bar:
			Log.i("zzz", "点击拦截");
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(R.layout.fragment_channel_manager, viewgroup, false);
		unselectedGrid = (GridView) view.findViewById(R.id.userGridView);
		selectedGrid = (DragGridView) view.findViewById(R.id.myGridView);
		bottomBar = (LinearLayout) view.findViewById(R.id.profile_bottom_bar);
		// setAlpha exists only from API 11, hence the version check and the NewApi suppression.
		if (Build.VERSION.SDK_INT >= 11) {
			bottomBar.setAlpha(0.96F);
		}
		hintText = (TextView) view.findViewById(R.id.profile_bottom_text);
		unselectedGrid.setOnItemClickListener(this);
		selectedGrid.setOnItemClickListener(this);
		bottomBar.setOnClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
		if (animating) {
			return;
		}

		switch (adapterview.getId()) {
		case R.id.myGridView:
			// The first selected cell is never moved out; tapping it does nothing.
			if (position != 0) {
				ImageView imageView = createDragImage(view);
				if (imageView != null) {
					TextView txt = (TextView) view.findViewById(R.id.channel_text);
					int[] location = new int[2];
					txt.getLocationInWindow(location);
					ChannelAdapter channelAdapter = (ChannelAdapter) adapterview.getAdapter();
					ChannelBean channel = channelAdapter.getChannel(position);
					// The channel joins the unselected list at once, with editing turned off until
					// the flight ends. The task runs 50 ms later and reads the target grid's last
					// visible child as the destination.
					unselectedAdapter.setEditable(false);
					unselectedAdapter.addChannel(channel);
					new Handler().postDelayed(new MoveToSelectedTask(ChannelManagerFragment.this, imageView, location,
							channel, position), 50L);

					// News stored for the removed channel is cleared as soon as the move starts.
					NewsDbUtils.clearChannelNews(channel.value);
					Log.d("log_weno", "删除频道 = " + channel.value);
				}
			}
			break;

		case R.id.userGridView: {
			ImageView imageView = createDragImage(view);
			if (imageView != null) {
				TextView txt2 = (TextView) view.findViewById(R.id.channel_text);
				int[] location2 = new int[2];
				txt2.getLocationInWindow(location2);
				ChannelAdapter2 channelAdapter2 = (ChannelAdapter2) adapterview.getAdapter();
				ChannelBean channel2 = channelAdapter2.getChannel(position);
				// Mirrors the case above: the add button stays hidden while the channel flies into
				// the selected grid.
				selectedAdapter.setShowAddButton(false);
				selectedAdapter.addChannel(channel2);
				new Handler().postDelayed(new MoveToUnselectedTask(ChannelManagerFragment.this, imageView, location2,
						channel2, position), 50L);
			}
			break;
		}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
}
