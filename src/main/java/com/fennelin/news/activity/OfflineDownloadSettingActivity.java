/*
 * Lets the user pick which news channels are downloaded for offline reading and whether images are
 * included, then start the download. onCreate binds BackgroundLoadService through
 * OfflineServiceConnection, loads the channels from ChannelDao and sets the two check boxes from
 * the stored flags and preference. Row taps and the select-all box write to both the adapter's
 * checkedStates map and ChannelDao, so the screen and the stored flags change together. The
 * download button checks with the service that no download is running, then branches on network
 * type before finishing with a result for the caller.
 */
package com.fennelin.news.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennelin.news.R;
import com.fennelin.news.bean.ChannelBean;
import com.fennelin.news.comment.MessageDialog;
import com.fennelin.news.db.ChannelDao;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.service.BackgroundLoadService;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.support.EventTracker;

import java.util.ArrayList;

/**
 * 离线下载频道设置页面
 */
public class OfflineDownloadSettingActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

	private TextView titleView;
	private ImageButton backButton;
	ImageView downloadButton;
	private ListView channelList;
	private CheckBox selectAllBox;
	private CheckBox autoDownloadBox;

	private AppPreferences offlineSettings;
	private ChannelDao channelStore;
	private MessageDialog confirmDialog;
	private OfflineChannelAdapter channelAdapter;
	ArrayList<ChannelBean> channels;

	/**
	 * Queried by startDownload so that a second download is not started while one is already
	 * running.
	 */
	BackgroundLoadService loadService;
	private ServiceConnection serviceConnection = new OfflineServiceConnection(
			this);
	
	/**
	 * Does nothing while the bound service reports a running download. Otherwise NetworkUtil's
	 * type picks the path: -1 shows a network-unavailable toast, 1 finishes at once with the
	 * result code, and 0 first shows a confirmation dialog. Any other value falls through with no
	 * action.
	 */
	private void startDownload(){
		if (loadService.isRunning()) {
			// 正在下载时，不能操作
		} else {
			switch (NetworkUtil.getNetworkType(getApplicationContext())) {
			case -1:
				Toast.makeText(getApplicationContext(),
						R.string.network_unavailable, Toast.LENGTH_SHORT).show();
				break;
			case 1:
				finishWithResult();
				break;
			case 0:
				// The dialog is created once and reused, so repeated taps reconfigure the same
				// instance instead of stacking new dialogs.
				if (confirmDialog == null) {
					confirmDialog = new MessageDialog(OfflineDownloadSettingActivity.this);
				}
				confirmDialog.setMessage(
						getString(R.string.offlinedownload_hint))
						.setLeftButton("确定", new ClearCacheDialogListener(this))
						.setRightButton("取消", new DismissDialogListener(this))
						.show();
				break;
			}
		}
	}
	
	/**
	 * Result code 1989 is what the launching activity receives. The manual-download event is
	 * recorded before finish, so it is tracked each time this path closes the screen.
	 */
	final void finishWithResult(){
		setResult(1989);
		new EventTracker(getApplicationContext()).trackDownManual();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_download_setting);

		bindService(new Intent(getApplicationContext(),
				BackgroundLoadService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);

		setFinishAnimation(1);
		channelStore = new ChannelDao(getApplicationContext());
		channels = channelStore.loadChannels();
		offlineSettings = AppPreferences.getInstance(getApplicationContext());

		titleView = (TextView) findViewById(R.id.titlebar_title);
		backButton = (ImageButton) findViewById(R.id.btn_view_back);
		downloadButton = (ImageView) findViewById(R.id.download);
		channelList = (ListView) findViewById(R.id.list_offline_channel);
		selectAllBox = (CheckBox) findViewById(R.id.ckb_offline_channel);
		autoDownloadBox = (CheckBox) findViewById(R.id.ckb_offline_image);

		titleView.setText(R.string.offline_download_setting);
		downloadButton.setEnabled(false);

		autoDownloadBox.setChecked(offlineSettings.isOfflineDownloadImage());

		// Select-all starts checked only when every channel is already marked for offline
		// download. An empty list leaves it checked, because the loop finds no unmarked channel.
		boolean selectAll = true;
		for (ChannelBean bean : channels) {
			if (!bean.isOfflineDownload) {
				selectAll = false;
				break;
			}
		}
		selectAllBox.setChecked(selectAll);

		// Listeners are attached only after both boxes get their initial state, so those
		// setChecked calls do not reach onCheckedChanged and rewrite every channel or the image
		// preference.
		backButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		channelList.setOnItemClickListener(this);
		selectAllBox.setOnCheckedChangeListener(this);
		autoDownloadBox.setOnCheckedChangeListener(this);

		channelAdapter = new OfflineChannelAdapter(this, this);
		channelList.setAdapter(channelAdapter);

	}

	@Override
	protected void onDestroy() {
		if (serviceConnection != null) {
			unbindService(serviceConnection);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_view_back:
			finish();
			break;
		case R.id.download:
			startDownload();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.list_offline_channel:
			// The row's checkbox is toggled through its view holder, and the new state is stored
			// in the adapter map by position and persisted by the channel's key. Position indexes
			// channels directly, so the list and the adapter must keep the same order. The
			// select-all box is not updated here.
			ChannelViewHolder holder = (ChannelViewHolder) view.getTag();
			holder.checkBox.toggle();
			boolean checked = holder.checkBox.isChecked();
			channelAdapter.checkedStates.put(position, checked);
			channelStore.setOfflineDownload(channels.get(position).key, checked);
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.ckb_offline_channel:
			// 全选

			for (int i = 0; i < channels.size(); i++) {
				channelAdapter.checkedStates.put(i, isChecked);
			}
			channelAdapter.notifyDataSetChanged();
			channelStore.setAllOfflineDownload(channels, isChecked);
			break;
		case R.id.ckb_offline_image:
			// Image download is a single preference, saved immediately on each toggle.
			offlineSettings.setOfflineDownloadImage(isChecked);
			break;
		}
	}

}
