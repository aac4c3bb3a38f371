/*
 * Turns push pass-through broadcasts into system notifications that open MainActivity with the
 * news item. onReceive parses the JSON payload and passes its fields to showPushNotification,
 * which builds the Bundle and NewsInfoBean, picks a notification id from 0 to 4 and posts the
 * notification with a delete intent. The static activeNotificationIds list is shared with
 * NotificationDeleteReceiver, which removes an id when its notification is dismissed, so at most
 * five ids are tracked and ids are reused.
 */
package com.fennelin.news.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.fennelin.news.R;
import com.fennelin.news.activity.MainActivity;
import com.fennelin.news.bean.NewsInfoBean;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

// 设别个推消息
public class SinglePushReceiver extends BroadcastReceiver {
	// 用于标记每个Notification(当前ID值)
	private static int notificationId = 0;
	// 用于存放所有已显示的结果(最多显示五条)
	static ArrayList<Integer> activeNotificationIds = null;

	// 通知管理类
	private NotificationManager notificationManager = null;
	// 装载图片
	private DisplayImageOptions imageOptions = null;

	// 监听删除通知的回调
	private final BroadcastReceiver deleteReceiver = new NotificationDeleteReceiver(this);

	/**
	 * 显示推送消息
	 */
	public synchronized void showPushNotification(Context context, String nid, String channelValue, String originalUrl,
			String newsType, String title, String content, String dbSource, String imageUrl, int itype, int ctype) {
		Log.d("jdoe", "处理推送通知");

		// 将数据放入Bundle中等待传递
		Bundle bundle = new Bundle();
		// 将数据放入bean中
		NewsInfoBean news = new NewsInfoBean();

		news.setNid(nid);
		news.setSourceUrl(originalUrl);
		// 以下是设置到bundle当中去,新闻类型
		bundle.putString("channel_value", channelValue);
		// 新闻来源
		bundle.putInt("source_type", 1);
		// 推送内容设置db来源
		int db = 0;
		// A missing or empty source, or the first label, gives db 1; the second label gives 2; any
		// other text leaves it at 0.
		if (!TextUtils.isEmpty(dbSource)) {
			if (dbSource.equals("非人工")) {
				db = 1;
			} else if (dbSource.equals("人工")) {
				db = 2;
			}
		} else {
			db = 1;
		}
		bundle.putInt("news_from_source", 2);
		// subject maps to 3, picture to 2, and normal or empty to 1; any other value puts no
		// news_type in the bundle and leaves the bean's type unset.
		if (!TextUtils.isEmpty(newsType) && newsType.equals("subject")) {
			bundle.putInt("news_type", 3);
			news.setNews_type(3);
		} else if (!TextUtils.isEmpty(newsType) && newsType.equals("normal")) {
			bundle.putInt("news_type", 1);
			news.setNews_type(1);
		} else if (!TextUtils.isEmpty(newsType) && newsType.equals("picture")) {
			bundle.putInt("news_type", 2);
			news.setNews_type(2);
		} else if (TextUtils.isEmpty(newsType)) {
			bundle.putInt("news_type", 1);
			news.setNews_type(1);
		}
		news.setTitle(title);
		news.setDb(db);
		news.setItype(itype);
		news.setCtype(ctype);
		bundle.putSerializable("news", news);

		// 将创建的Notification放入通知管理类中
		if (this.notificationManager == null) {
			this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// 剔除超过5个以外的Notification
		if (activeNotificationIds == null) {
			activeNotificationIds = new ArrayList<Integer>();
		}

		// The oldest tracked notification is cancelled and dropped first, so with five tracked the
		// list goes back to four before a new id is chosen.
		if (activeNotificationIds.size() >= 5) {
			notificationManager.cancel(activeNotificationIds.get(0));
			activeNotificationIds.remove(0);
		}
		// 判断notificationId是否重复

		if (activeNotificationIds.size() >= 1) {
			// Leaves notificationId as the largest value from 0 to 4 not in the list: ids 0, 1, 2
			// give 4, and 0, 1, 2, 4 give 3. An empty list skips the search and reuses the
			// previous static value, which starts at 0.
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < activeNotificationIds.size(); j++) {
					if (activeNotificationIds.get(j) == i) {
						break;
					}
					// 如果在遍历完所有的情况下，还是没有找到重复的，则将i赋值给notificationId
					if (activeNotificationIds.size() - 1 == j) {
						notificationId = i;
					}
				}
			}
		}
		activeNotificationIds.add(notificationId);

		// 创建点击时的意向
		Intent baseIntent = new Intent(context, MainActivity.class);
		baseIntent.putExtras(bundle);
		baseIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The notification id doubles as the request code, and with FLAG_UPDATE_CURRENT reusing an
		// id replaces the extras of the earlier pending intent with this news item.
		PendingIntent baseIntentPending = PendingIntent.getActivity(context, notificationId, baseIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// 创建滑动删除的意向
		Intent intent = new Intent(context, this.deleteReceiver.getClass());
		// NotificationDeleteReceiver reads this extra to drop the id from activeNotificationIds
		// once the notification is dismissed.
		intent.putExtra("type", notificationId);

		NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
		if (content.length() <= 18) {
			style.addLine(content);
		} else if (content.length() > 18 && content.length() <= 36) {
			style.addLine(content.substring(0, 18));
			style.addLine(content.subSequence(18, content.length()));

		} else if (content.length() > 36 && content.length() <= 54) {
			style.addLine(content.substring(0, 18));
			style.addLine(content.subSequence(18, 36));
			style.addLine(content.subSequence(36, content.length()));

		} else {
			style.addLine(content.substring(0, 18));
			style.addLine(content.subSequence(18, 36));
			style.addLine(content.subSequence(36, 54));
			style.addLine(content.subSequence(54, content.length()));
		}
		style.setBigContentTitle(title);
		style.setSummaryText("非常新闻");

		// 创建Notification对象
		Notification n = new NotificationCompat.Builder(context).setTicker(title).setSmallIcon(R.drawable.news_icon)
				.setContentText(content).setContentTitle(title).setStyle(style).setContentIntent(baseIntentPending)
				.setDeleteIntent(PendingIntent.getBroadcast(context, notificationId, intent, 0)).build();

		// 设置为点击后Notification消失
		n.defaults = Notification.DEFAULT_SOUND;
		// Plain assignment replaces any defaults and flags the builder set, leaving only these
		// two.
		n.flags = Notification.FLAG_AUTO_CANCEL;
		// 开始显示
		notificationManager.notify(notificationId, n);
	}

	/**
	 * 收到个推消息后的处理
	 */
	@Override
	public void onReceive(final Context context, Intent intent) {
		Log.d("jdoe", "收到推送通知");
		Bundle bundle = intent.getExtras();
		Log.d("jdoe", "收到推送通知payload = " + bundle.getByteArray("payload"));
		Log.d("jdoe", "收到推送通知CMD_ACTION = " + bundle.getInt("action"));
		switch (bundle.getInt("action")) {
		// 透传数据
		case 10001:
			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// The feedback call after this block runs whether the payload is absent, parses or
			// throws, except when the missing-field check breaks out of the switch.
			if (payload != null) {
				// Decodes the payload with the platform default charset.
				String data = new String(payload);
				try {
					JSONObject json = new JSONObject(data);
					String nid = json.optString("nid");
					String channel_value = json.optString("channel_value");
					String original_url = json.optString("original_url");
					String news_type = json.optString("news_type");
					String title = json.optString("title");
					String content = json.optString("content");
					String dbSource = json.optString("db_source");
					String imageUrl = json.optString("image_url");
					int itype = json.optInt("itype");
					int ctype = json.optInt("ctype");

					if (nid == null || channel_value == null || original_url == null || title == null
							|| content == null) {
						break;
					}

					Log.d("jdoe", "收到推送通知nid = " + nid);
					Log.d("jdoe", "收到推送通知channel_value = " + channel_value);
					Log.d("jdoe", "收到推送通知original_url" + original_url);
					Log.d("jdoe", "收到推送通知title" + title);
					Log.d("jdoe", "收到推送通知content" + content);

					// 弹出消息通知
					showPushNotification(context, nid, channel_value, original_url, news_type, title, content,
							dbSource, imageUrl, itype, ctype);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// 第三方回执调用接口
			PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			break;
		default:
			break;
		}
	}
}
