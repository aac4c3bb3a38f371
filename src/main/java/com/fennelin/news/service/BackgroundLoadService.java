/*
 * Runs a three-stage offline download on a worker HandlerThread: first the news list of each
 * offline channel, then the content of every cached item channel by channel, then, if the setting
 * allows, every collected image URL. Each step is posted to WorkerHandler with what 0, 1 or 2 and
 * an index. advanceTask, called once a step finishes, records the new done count in progressMap,
 * posts the next step and sends a progress line to ProgressHandler on the main looper. progressMap
 * holds a total/done pair under the list key, each channel key and the image key; a stage ends
 * when its pair is equal. start needs onCreate to have run, and losing the network during a run
 * posts the completion message.
 */
package com.fennelin.news.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.ChannelBean;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.db.ChannelDao;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.receiver.NetStateManager;
import com.fennelin.news.receiver.NetStateObserver;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.util.NewsDbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BackgroundLoadService extends Service implements NetStateObserver {
	// 离线频道列表
	private ArrayList<ChannelBean> channels;
	// 导图url
	ArrayList<String> imageUrls;
	// 进度信息
	volatile HashMap<String, ProgressInfo> progressMap;
	// 每页条数
	private final int pageSize = 20;
	// 缓存管理
	CacheManager cacheManager;
	// 单例存储
	AppPreferences settings;
	// 对应当前频道最新的新闻列表
	HashMap<String, List<NewsInfoBean>> newsListCache;
	// 装载图片
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;
	// 网络请求
	HttpClientHelper netClient = HttpClientHelper.getInstance();

	// 线工作线程
	volatile Looper workerLooper;
	// 工作线程handler
	private volatile WorkerHandler workerHandler;
	// 抽象的回调接口
	ServiceCallback callback;

	// 延迟时间
	private final int retryDelay = 100;
	// 频道列表标识
	final String newsListKey = "news_list";
	// 图片列表标识
	final String allImagesKey = "all_images";
	// 显示进度
	private final String progressFormat = "%s%2$d/%3$d完成";

	// 显示进度回调
	volatile ProgressHandler mainHandler;

	// 运行状态标识
	boolean running = false;
	private void registerNetObserver(NetStateObserver netObserver) {
		NetStateManager.getInstance().addObserver(netObserver);
	}

	private void unregisterNetObserver(NetStateObserver netObserver) {
		NetStateManager.getInstance().removeObserver(netObserver);
	}

	/**
	 * Asks for one item's content, handing NewsContentHandler the channel and position it belongs
	 * to.
	 */
	final void requestNewsContent(final String nid, final String dbSource, String channel, int index) {
		RequestParams params = new RequestParams();
		params.put("nid", nid);
		params.put("db_source", dbSource);
		netClient.get("newsContent.m", params, new NewsContentHandler(this, nid, dbSource, channel, index));
	}

	/**
	 * Requests a pull-down page of pageSize (20) items for the channel, based on the largest stime
	 * and sequence stored locally for it, and hands NewsListHandler the channel and its index.
	 */
	void loadRemainNews(final String channel, final String channelName, final int index) {
		RequestParams params = new RequestParams();
		params.put("pull_type", "down");
		params.put("channel", channel);

		// 加入下拉加载更多时的参数
		params.put("stime", NewsDbUtils.getMaxStime(channel));
		Log.d("log_jdoe", "stime = " + NewsDbUtils.getMaxStime(channel));
		params.put("count", pageSize);
		params.put("sequence", NewsDbUtils.getMaxSequence(channel));
		params.put("width", NewsApplication.screenWidth);
		netClient.get("moreNews3.m", params, new NewsListHandler(this, channel, channelName, index));
	}

	/**
	 * 更新进度
	 * 
	 * @param key
	 */
	private synchronized void updateChannelIndex(String key, int index) {
		// done is stored as index + 1, so finishing index 2 of a total of 3 marks the entry
		// complete; an unknown key is ignored.
		if (progressMap != null && progressMap.containsKey(key)) {
			progressMap.get(key).done = index + 1;
		}
	}

	/**
	 * 通知主线程进度
	 * 
	 * @param channel
	 * @param position
	 */
	private void sendProgress(String channel, int position, int what) {
		// what chooses label and total: 0 uses the list entry, 1 the channel's name and total, 2
		// the image list size. Label 列表, position 3 and total 10 give 列表3/10完成; any other what
		// sends null text.
		String text = null;
		if (what == 0) {
			text = String.format(Locale.CHINA, progressFormat, "列表", position,
					progressMap.get(newsListKey).total);
		} else if (what == 1) {
			text = String.format(Locale.CHINA, progressFormat, progressMap.get(channel).name, position,
					progressMap.get(channel).total);
		} else if (what == 2) {
			text = String.format(Locale.CHINA, progressFormat, "图片", position, imageUrls.size());
		}
		Message msg = mainHandler.obtainMessage();
		msg.obj = text;
		msg.what = 0;
		mainHandler.sendMessage(msg);
	}

	private synchronized void sendChannelTask(int index) {
		// Once every channel list is counted, content loading starts at position 0 of the first
		// channel in channels that has a progress entry; with none, completion is sent only if a
		// callback is set.
		if (isListDone()) {
			for (ChannelBean cb : channels) {
				if (progressMap.containsKey(cb.value)) {
					Log.i("zzz", "新闻列表获取完成,开始离线新闻内容");
					loadNewsItem(cb.value, 0);
					return;
				}
			}
			if (callback != null) {
				sendCompletion();
			}
		} else {
			// Otherwise the channel at index goes to the worker after 100 ms; index must be below
			// channels.size().
			Message msg = workerHandler.obtainMessage();
			msg.what = 0;
			msg.obj = channels.get(index);
			msg.arg1 = index;
			workerHandler.sendMessageDelayed(msg, 100);
		}
	}

	private synchronized void sendImageTask(int index) {
		// Mirrors the channel stage: the URL at index is posted with what 2 until the image
		// entry's done equals its total.
		if (isImagesDone()) {
			Log.i("zzz", "全部离线内容都已完毕");
			sendCompletion();
		} else {
			Message msg = workerHandler.obtainMessage();
			msg.what = 2;
			msg.obj = imageUrls.get(index);
			msg.arg1 = index;
			workerHandler.sendMessageDelayed(msg, 100);
		}
	}

	synchronized private void loadNewsItem(String str, int position) {
		try {
			// When all entries are complete the image stage starts, with total imageUrls.size()
			// and done 0, unless offline images are turned off.
			if (isAllChannelsDone()) {
				Log.i("zzz", "所有新闻内容离线完成,开始离线图片,若不离线图片,直接完成");
				if (settings.isOfflineDownloadImage()) {
					progressMap.put(allImagesKey, new ProgressInfo(imageUrls.size(), 0));
					sendImageTask(0);
				} else {
					sendCompletion();
				}
			} else {
				// A finished channel hands over to whichever unfinished key HashMap iteration
				// yields first, so channel order is not fixed.
				if (isChannelDone(str)) {
					Log.i("zzz", "开始离线下一个频道新闻内容");
					String nextPendingChannel = nextPendingChannel();
					if (!TextUtils.isEmpty(nextPendingChannel)) {
						loadNewsItem(nextPendingChannel, 0);
					} else {
						Log.i("zzz", "未知错误");
					}

				} else {
					// Any exception here, such as a channel with no cached list or a position past
					// its end, ends the run with the completion message.
					NewsInfoBean News = newsListCache.get(str).get(position);
					News.setChannel_en(str);
					Message msg = workerHandler.obtainMessage();
					msg.what = 1;
					msg.arg1 = position;
					msg.obj = News;
					workerHandler.sendMessageDelayed(msg, 100);
				}
			}
		} catch (Exception e) {
			sendCompletion();
		}

	}

	synchronized void advanceTask(String channel, int index, int what) {
		// The done count is updated before the next step is chosen so the done checks see it; once
		// running is false, steps stop and the stage-two message is posted instead.
		if (running) {
			updateChannelIndex(channel, index);
			if (what == 0) {
				sendChannelTask(index + 1);
			} else if (what == 1) {
				loadNewsItem(channel, index + 1);
			} else if (what == 2) {
				sendImageTask(index + 1);
			}
			sendProgress(channel, index + 1, what);
		} else {
			sendStageTwo();
		}
	}

	private boolean isListDone() {
		if (progressMap != null && progressMap.containsKey(newsListKey)) {
			ProgressInfo entry = progressMap.get(newsListKey);
			return entry.total == entry.done;
		}
		return false;
	}

	private boolean isChannelDone(String url) {
		if (progressMap != null && progressMap.containsKey(url)) {
			ProgressInfo entry = progressMap.get(url);
			return entry.total == entry.done;
		}
		return false;
	}

	private boolean isImagesDone() {
		if (progressMap != null && progressMap.containsKey(allImagesKey)) {
			ProgressInfo entry = progressMap.get(allImagesKey);
			return entry.total == entry.done;
		}
		return false;
	}

	/**
	 * 判断所有频道内容是否渲染完毕
	 * 
	 * @return
	 */
	private boolean isAllChannelsDone() {
		boolean done = true;
		// An empty map counts as done; otherwise every key, the list key included, must have done
		// equal to total.
		if (progressMap == null || progressMap.isEmpty()) {
			return true;
		}
		for (Map.Entry<String, ProgressInfo> entry : progressMap.entrySet()) {
			if (!isChannelDone(entry.getKey())) {
				done = false;
				break;
			}
		}

		return done;
	}

	/**
	 * 返回进度中下一个未完成的频道
	 * 
	 * @return
	 */
	private String nextPendingChannel() {
		String str = null;
		for (Map.Entry<String, ProgressInfo> item : progressMap.entrySet()) {
			if (!isChannelDone(item.getKey())) {
				str = item.getKey();
				break;
			}
		}
		return str;
	}

	/**
	 * ProgressHandler messages use what 1 for results, with arg1 3 here, 2 in sendStageTwo and 4
	 * in sendEmptyResult, and what 0 for progress text.
	 */
	private void sendCompletion() {
		Message msg = mainHandler.obtainMessage();
		msg.what = 1;
		msg.arg1 = 3;
		mainHandler.sendMessageDelayed(msg, 100l);
	}

	public void setCallback(ServiceCallback callback) {
		this.callback = callback;
	}

	/**
	 * 重置各种内部状态
	 */
	private void resetState() {
		// running is set here, so the guard in start turns away a second start while this run
		// exists.
		running = true;
		if (callback != null) {
			callback.showLoading();
		}
		if (progressMap == null) {
			progressMap = new HashMap<String, ProgressInfo>();
		}
		progressMap.clear();

		if (imageUrls == null) {
			imageUrls = new ArrayList<String>();
		}
		imageUrls.clear();

		channels = new ChannelDao(getApplicationContext()).loadOfflineChannels("1");
		Log.i("zzz", "channels = " + channels.toString());
	}

	public void sendStageTwo() {
		Message msg = mainHandler.obtainMessage();
		msg.what = 1;
		msg.arg1 = 2;
		mainHandler.sendMessageDelayed(msg, 100l);
	}

	public void sendEmptyResult() {
		Message msg = mainHandler.obtainMessage();
		msg.what = 1;
		msg.arg1 = 4;
		mainHandler.sendMessageDelayed(msg, 100l);
	}

	public void start() {
		// Each start builds a fresh HandlerThread, both handlers and a new newsListCache; an empty
		// channel list sends the empty-result message instead of any step.
		if (!running) {
			NewsApplication.friendNames=null;
			newsListCache = new HashMap<String, List<NewsInfoBean>>();
			HandlerThread thread = new HandlerThread("offline_mlee");
			thread.start();
			workerLooper = thread.getLooper();
			workerHandler = new WorkerHandler(this, workerLooper);
			mainHandler = new ProgressHandler(this, Looper.getMainLooper());
			resetState();
			if (channels == null || channels.isEmpty()) {
				sendEmptyResult();
			} else {
				progressMap.put(newsListKey, new ProgressInfo(channels.size(), 0));
				sendChannelTask(0);
			}
		}
	}

	public boolean isRunning() {
		return running;
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i("zzz", "启动onBind");
		// The service observes network state only once a client binds, and onDestroy removes it.
		registerNetObserver(this);
		return new BackgroundBinder(this);
	}

	@Override
	public void onCreate() {
		settings = AppPreferences.getInstance(getApplicationContext());
		cacheManager = CacheManager.getInstance(getApplicationContext());
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.i("zzz", "销毁OfflineDownLoadService");
		unregisterNetObserver(this);
		if (workerLooper != null) {
			// Quitting the looper drops any worker steps still queued.
			workerLooper.quit();
		}
		super.onDestroy();
	}

	@Override
	public void onRebind(Intent intent) {
		Log.i("zzz", "执行onRebind");
		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i("zzz", "解除onUnbind");
		return super.onUnbind(intent);
	}


	@Override
	public void onNetConnected() {
	}
	@Override
	public void onNetDisconnected() {
		// Only a run already started, with both handlers built, reacts to losing the network.
		if (running && mainHandler != null && workerHandler != null) {
			sendCompletion();
			Log.i("zzz", "离线过程中断网");
		}

	}
	@Override
	public void onMobileConnected() {
	}
	@Override
	public void onWifiConnected() {
	}

}
