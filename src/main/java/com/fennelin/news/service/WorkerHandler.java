package com.fennelin.news.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fennelin.news.bean.ChannelBean;
import com.fennelin.news.bean.NewsInfoBean;

/**
 * Runs the download steps on the worker thread: what 0 loads a channel's list, what 1 one news
 * content, what 2 one image. arg1 is the step's index within its stage.
 */
class WorkerHandler extends Handler {
	private final BackgroundLoadService service;

	WorkerHandler(BackgroundLoadService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ChannelBean channel = (ChannelBean) msg.obj;
			service.loadRemainNews(channel.value, channel.key, msg.arg1);
			break;
		case 1:
			NewsInfoBean news = (NewsInfoBean) msg.obj;
			service.requestNewsContent(news.getNid(), String.valueOf(news.getDb()),
					news.getChannel_en(), msg.arg1);
			break;
		case 2:
			// Loading synchronously puts the image in the disk cache.
			service.imageLoader.loadImageSync((String) msg.obj, service.imageOptions);
			service.advanceTask(service.allImagesKey, msg.arg1, 2);
			break;
		}
	}
}
