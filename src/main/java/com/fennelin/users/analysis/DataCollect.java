/*
 * Tracks app sessions, screen visits, events, custom logs, errors and device info, and hands each
 * record to a numbered collector that stores or uploads it. onResume and onPause must be called in
 * pairs: onResume stamps beginTime and records the entered screen, and onPause adds the elapsed
 * time to that screen's latest row and saves the pause state to the "common_prefs" preferences.
 * The next resume reads that saved state to decide whether a new session starts. Most work is
 * wrapped in a Runnable passed to Excutor.submit and run under the shared lock, because the static
 * session fields are read and written by several of these tasks.
 */
package com.fennelin.users.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fennelin.news.util.OpenUdid;
import com.fennelin.users.analysis.buildreport.ReportBuilder;
import com.fennelin.users.analysis.collect.ActivityCollect;
import com.fennelin.users.analysis.collect.BehaviorCollect;
import com.fennelin.users.analysis.collect.CustomCollect;
import com.fennelin.users.analysis.collect.DatabaseAdapater;
import com.fennelin.users.analysis.collect.EnventCollect;
import com.fennelin.users.analysis.collect.ExceptionCollect;
import com.fennelin.users.analysis.common.CommonConfig;
import com.fennelin.users.analysis.common.CommonUtil;
import com.fennelin.users.analysis.common.Excutor;
import com.fennelin.users.analysis.common.GZip;
import com.fennelin.users.analysis.common.LogUtils;
import com.fennelin.users.analysis.common.Scaner;
import com.fennelin.users.analysis.common.Send;
import com.fennelin.users.analysis.common.TrafficMonitoring;
import com.fennelin.users.analysis.entity.ActivityEntity;
import com.fennelin.users.analysis.entity.BehaviorEntitiy;
import com.fennelin.users.analysis.entity.CustomEntitiy;
import com.fennelin.users.analysis.entity.EventEntitiy;
import com.fennelin.users.analysis.exception.GlobalHandler;
import com.fennelin.users.analysis.listener.MyLocationListenner;
import com.fennelin.users.analysis.listener.OnLocationReceivedListener;
import com.fennelin.users.analysis.mobilephoneInfo.MobilePhoneInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 元数据采集接口 相关方法已经过同步包装，不需做同步处理
 * 
 */
public class DataCollect {
	/**
	 * Used as the prefix of error and debug log tags, so log lines can be traced to the method
	 * that wrote them.
	 */
	static final String LOG_TAG = DataCollect.class.getName();

	/**
	 * Set by trySubmitMobileInfo when no city is known yet, so a caller can check
	 * isNeedSubmitModileInfo and retry the upload later.
	 */
	private static boolean needSubmitModileInfo = false;

	/**
	 * Wall-clock millis of the last onResume; onPause subtracts it to get the time spent on the
	 * screen.
	 */
	private static long beginTime = 0;

	/**
	 * Pause and resume state of the current screen; getJSONObject turns these fields into the JSON
	 * saved to preferences on every pause.
	 */
	private static String start_millis = null;
	private static long start = 0;
	private static String end_millis = null;
	private static long end = 0;
	private static String duration = null;
	/**
	 * Created lazily and replaced on a new session; a value of udid followed by the current millis
	 * identifies one session.
	 */
	private static String session_id = null;
	private static String activities = null;
	/**
	 * Name of the screen seen at the last pause, written to the next resume's record as the
	 * referring screen.
	 */
	private static String preActivity = null;

	/**
	 * This listener and client are only set by the deprecated initBaiduMap; the newer location
	 * methods build a local client on each call.
	 */
	private static MyLocationListenner myListener = null;

	private static LocationClient mLocationClient = null;

	private DataCollect() {
	}

	private static OnLocationReceivedListener locationReceivedListener = null;

	/**
	 * Shared monitor so that the tasks passed to Excutor do not interleave their reads and writes
	 * of the static session fields.
	 */
	static Object lock = new Object();

	/**
	 * Closes the shared database adapter; collectors that use it should not run after this.
	 */
	public static void exit(Context context) {
		DatabaseAdapater databaseAdapater = DatabaseAdapater.getDatabaseAdapater(context);
		databaseAdapater.close();
	}

	//生成sessionid
	private static String generateSeesion(Context context) {
		// getOpenUdid is called first so that the id read by getUdidForKey on the next line has
		// been set up.
		OpenUdid.getOpenUdid(context);
		String udid = OpenUdid.getUdidForKey("com.fennelin");
		return new StringBuilder(String.valueOf(udid)).append(System.currentTimeMillis()).toString();
	}

	/**
	 * Keys here match those isSessionTimeout reads back ("activities" and "end"), so renaming one
	 * breaks session-timeout detection.
	 */
	private static JSONObject getJSONObject(Context context) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("session_id", session_id);
			jsonObj.put("start_millis", start_millis);
			jsonObj.put("end_millis", end_millis);
			jsonObj.put("duration", duration);
			jsonObj.put("end", end);
			jsonObj.put("activities", activities);
		} catch (JSONException e) {
			CommonUtil.printELog(LOG_TAG + "-getJSONObject", "", e);
		}

		return jsonObj;
	}

	/**
	 * Builds fresh options for each per-call LocationClient; setLocationOption applies the same
	 * settings to the static client instead.
	 */
	private static LocationClientOption getLocationOptions(){
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);// 是否打开GPS
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setAddrType("all");
		option.setScanSpan(0);// 设置定位模式，小于1秒则一次定位;大于等于1秒则定时定位
		return option;
	}

	/**
	 * 获取当前会话的sessionId
	 * @param context
	 */
	public static String getSessionId(Context context) {
		// Creates the id on first request; if generation throws, the error is logged and null is
		// returned, and the next call tries again.
		if (session_id == null) {
			try {
				session_id = generateSeesion(context);
			} catch (Exception e) {
				CommonUtil.printELog(LOG_TAG + "-getSessionId", "", e);
			}
		}
		return session_id;
	}

	@Deprecated
	public static void initBaiduMap(Context context) {
		CommonUtil.printDLog("fennelin_sdk", " --> initBaiduMap");
		// The listener stored at this moment is captured, so setOnLocationReceivedListener must
		// run before this to take effect; setLocationOption needs mLocationClient assigned first.
		myListener = new MyLocationListenner(context, locationReceivedListener);
		mLocationClient = new LocationClient(context);
		mLocationClient.registerLocationListener(myListener);// 注册监听函数
		setLocationOption();
		mLocationClient.requestLocation();
	}

	/**
	 * 如果是第一次启动该应用，则返回true，否则返回false
	 * @param context
	 * @return
	 */
	public static boolean isFirstRun(Context context) {
		// True only when MobilePhoneInfo reports exactly 1 for the first-run marker.
		return MobilePhoneInfo.getFirst(context) == 1;
	}

	public static boolean isNeedSubmitModileInfo() {
		return needSubmitModileInfo;
	}

	/**
	 * Returns true only when the saved pause state names this same screen and it is older than
	 * SESSION_CONTINUE_MILLIS; no saved state, a different screen or unparsable JSON all give
	 * false.
	 */
	public static boolean isSessionTimeout(Context context, String activity) {
		boolean isSessionTimeout = Boolean.FALSE;
		SharedPreferences mPrefs = context.getSharedPreferences("common_prefs", 0);
		String activityJsonInfo = mPrefs.getString("fennelin_agent_activity", "");
		if (!"".equals(activityJsonInfo)) {
			try {
				JSONObject json = new JSONObject(activityJsonInfo);
				String resume_activity = json.optString("activities");
				if (activity != null && activity.equals(resume_activity)) {
					// Example: saved end 1,000,000, now 1,040,000 and a limit of 30,000 give
					// 40,000 > 30,000, so the session has timed out.
					if (Long.valueOf(System.currentTimeMillis()) - json.optLong("end") > CommonConfig.SESSION_CONTINUE_MILLIS)
						isSessionTimeout = Boolean.TRUE;
				}
			} catch (JSONException e) {
				CommonUtil.printELog(LOG_TAG + "-isSessionTimeout", "", e);
			}
		}

		return isSessionTimeout;
	}

	/**
	 * Installs GlobalHandler as the process-wide handler so uncaught exceptions on any thread
	 * reach it.
	 */
	public static void onError(Context context) {
		Thread.setDefaultUncaughtExceptionHandler(GlobalHandler.getInstance(context));
	}

	/**
	 * 手动异常捕获错误信息
	 * 
	 * @param context
	 * @param cls
	 * @param ex
	 */
	public static void onError(final Context context, final Class<?> cls, final Exception ex) {
		// Reports a caught exception through ExceptionCollect in the submitted task, so the caller
		// does not wait for it.
		Excutor.submit(new Runnable() {
			@Override
			public void run() {
				ExceptionCollect excptinCollect = new ExceptionCollect(2);
				excptinCollect.collect(context, LogUtils.getExceptionEntity(ex), false);
			}
		});
	}

	/**
	 * 提交事件
	 * @param context
	 * @param event_id
	 * @param event_type
	 */
	public static void onEvent(Context context, String event_id, String event_type) {
		// The try only guards the submission; failures inside the task are logged by the
		// four-argument overload.
		try {
			onEvent(context, event_id, event_type, null);
		} catch (Exception e) {
			CommonUtil.printELog(LOG_TAG + "-submitUserBehavior", "", e);
		}
	}

	/**
	 * 提交事件
	 * @param context
	 * @param event_id
	 * @param event_type
	 * @param map
	 */
	public static void onEvent(final Context context, final String event_id, final String event_type, final Map<String, String> map) {
		Excutor.submit(new Runnable() {
			@Override
			public void run() {
				// A null or empty map leaves event_info as an empty string, and the event is still
				// recorded with its id, type and time.
				synchronized (lock) {
					try {
						JSONObject json = new JSONObject();
						String event_info = "";
						if (map != null && map.size() > 0) {
							json = new JSONObject(map);
							event_info = json.toString();
						}

						EventEntitiy eventEntitiy = new EventEntitiy();
						eventEntitiy.setEvent_id(event_id);
						eventEntitiy.setStatus(event_type);
						eventEntitiy.setTime(String.valueOf(System.currentTimeMillis()));
						eventEntitiy.setEvent_info(event_info);

						EnventCollect enventCollect = new EnventCollect(6);
						enventCollect.collect(context, eventEntitiy, false);

					} catch (Exception e) {
						CommonUtil.printELog(getClass().getName(), e.getMessage());
					}
				}
			}
		});
	}

	/**
	 * session结束监听
	 * 
	 * @param context
	 */
	public static void onPause(final Context context) {
		// Computed before the task is submitted so the elapsed time reflects when onPause was
		// called; without a prior onResume beginTime is 0 and this equals the current millis.
		final long sessionTime = System.currentTimeMillis() - beginTime;
		CommonUtil.printDLog("fennelin_sdk_sesionTime", sessionTime + "");


		Excutor.submit(new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					// The use-time update runs before the preferences are saved, both under the
					// lock, so a queued onResume task sees a finished pause state.
					updateActivityLogInfOnPause(context, sessionTime);
					saveOnPauseInfoToPreferences(context);
				}
			}
		});
	}

	/**
	 * session开始监听
	 * 
	 * @param context
	 */
	public static void onResume(final Context context) {
		// Set on the calling thread right away so a following onPause measures from this call, not
		// from when the task runs.
		beginTime = System.currentTimeMillis();

		Excutor.submit(new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					saveActivityLogInfOnResume(context);
					Scaner.scan(context);
				}
			}
		});
	}

	@Deprecated
	public static void onStart(Context context) {

	}

	@Deprecated
	public static void requestBdLocation() {
		// Requires initBaiduMap to have run, since mLocationClient is null until then.
		if (!mLocationClient.isStarted()) {
			mLocationClient.start();
		}
		mLocationClient.requestLocation();// 调用内部方法完成定位
		mLocationClient.stop();
	}

	/**
	 * 获取百度地图位置信息
	 * @param context
	 */
	public static void requestBdLocation(Context context, OnLocationReceivedListener locationReceivedListener){
		// Nothing is requested without a network connection; each call builds its own client and
		// passes the given listener to MyLocationListenner.
		if (CommonUtil.isNetworkAvailable(context)) {
			try{
				LocationClient mLocationClient = new LocationClient(context);
				mLocationClient.registerLocationListener(new MyLocationListenner(context, locationReceivedListener));
				mLocationClient.setLocOption(getLocationOptions());
				mLocationClient.start();
				mLocationClient.requestLocation();// 调用内部方法完成定位
				mLocationClient.stop();
			}catch(Exception e){
				CommonUtil.printELog(LOG_TAG, e.getMessage());				
			}
		}
	}

	/**
	 * Records entry into the current screen: names the referring screen, snapshots the app's
	 * traffic counters, and starts a new session if needed before saving the row.
	 */
	static void saveActivityLogInfOnResume(Context context) {
		activities = CommonUtil.getActivityName(context);
		CommonUtil.printDLog(LOG_TAG + "-saveActivityLogInfOnResume", preActivity + ":" + activities);
		ActivityEntity activityEntity = new ActivityEntity();
		activityEntity.setTime(String.valueOf(System.currentTimeMillis()));
		CommonUtil.printDLog(LOG_TAG + "-saveActivityLogInfOnResume", preActivity + ":" + activities);
		activityEntity.setRefer_activity(preActivity == null ? "" : preActivity);
		activityEntity.setCurrent_activity(activities == null ? "" : activities);
		CommonUtil.printDLog("fennelin_sdk", activityEntity.getRefer_activity() + " ---> " + activityEntity.getCurrent_activity());
		// Absolute counters for this process uid; updateActivityLogInfOnPause later replaces them
		// with the change since this point.
		activityEntity.upTraffic = TrafficMonitoring.monitoringEachApplicationSend(android.os.Process.myUid());
		activityEntity.downTraffic = TrafficMonitoring.monitoringEachApplicationReceive(android.os.Process.myUid());

		boolean isStartNewSession = false;
		// A new session starts when none exists yet or when the saved pause state shows the same
		// screen idle longer than the limit.
		if(session_id == null || isSessionTimeout(context, activities)){
			isStartNewSession = true;
			session_id = generateSeesion(context);
		}

		ActivityCollect activityCollect = new ActivityCollect(3);
		// The collector gets the new-session flag only when one begins, before the new activity
		// row is saved.
		if(isStartNewSession){
			activityCollect.collect(context, isStartNewSession);
		}
		activityCollect.saveLogDataToDb(context, activityEntity);

		// preActivity is only overwritten here when it is already set and does not contain
		// "fennelin"; otherwise the value from the last pause stays.
		if (preActivity != null && !preActivity.contains("fennelin")) {
			preActivity = activities;
		}

		// start is the base for the duration computed at the next pause.
		start_millis = CommonUtil.getTime();
		start = Long.valueOf(System.currentTimeMillis());
	}

	/**
	 * 获取baidu地图的位置信息
	 * @param context
	 */
	public static void saveLocation(Context context) {
		// Works like requestBdLocation with a listener, but passes null so results go only to
		// MyLocationListenner.
		if (CommonUtil.isNetworkAvailable(context)) {
			try{
				LocationClient mLocationClient = new LocationClient(context);
				mLocationClient.registerLocationListener(new MyLocationListenner(context, null));
				mLocationClient.setLocOption(getLocationOptions());
				mLocationClient.start();
				mLocationClient.requestLocation();// 调用内部方法完成定位
				mLocationClient.stop();
			}catch(Exception e){
				CommonUtil.printELog(LOG_TAG, e.getMessage());				
			}			
		}
	}

	/**
	 * Saves the pause state that isSessionTimeout reads at the next resume, and stores the current
	 * screen as the next referring screen.
	 */
	static void saveOnPauseInfoToPreferences(Context context) {
		preActivity = CommonUtil.getActivityName(context);
		end_millis = CommonUtil.getTime();
		end = Long.valueOf(System.currentTimeMillis());
		// Example: start 1,000 and end 4,500 store duration "3500".
		duration = String.valueOf(end - start);
		JSONObject jsonObj = getJSONObject(context);
		CommonUtil.printDLog(LOG_TAG + "-saveOnPauseInfoToPreferences", "" + jsonObj);
		SharedPreferences mPrefs = context.getSharedPreferences("common_prefs", 0);
		// Writes to the shared preferences file are serialized with other SDK code through
		// SdkLock.
		synchronized (SdkLock.localSharedPreferencesLock) {
			mPrefs.edit().putString("fennelin_agent_activity", jsonObj.toString()).commit();
		}
	}

	/**
	 * These setters write static CommonConfig fields, so each change applies to every later use in
	 * the process.
	 */
	public static void setCustomLogHost(String host) {
		CommonConfig.CUSTOM_LOG_HOST = host;
	}

	public static void setDebugMode(boolean debug) {
		CommonConfig.DebugMode = debug;
	}

	private static void setLocationOption(){
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);// 是否打开GPS
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setAddrType("all");
		option.setScanSpan(0);// 设置定位模式，小于1秒则一次定位;大于等于1秒则定时定位
		mLocationClient.setLocOption(option);
	}

	/**
	 * Passes the count on to CommonUtil.SetCountLimited2Report with the context.
	 */
	public static void setLogNumToUpload(Context context, int num) {
		CommonUtil.SetCountLimited2Report(context, num);
	}

	@Deprecated
	public static void setOnLocationReceivedListener(Context context, OnLocationReceivedListener locationReceivedListener) {
		DataCollect.locationReceivedListener = locationReceivedListener;
	}

	public static void setSDKLogHost(String host) {
		CommonConfig.UPLOAD_USERINFO_PATH = host;
	}

	/**
	 * 设置session的记录时长（单位为毫秒）
	 * @param millis
	 */
	public static void setSessionContinueMillis(long millis) {
		CommonConfig.SESSION_CONTINUE_MILLIS = millis;
	}

	/**
	 * Re-uploads device info when it was never sent successfully, or when the channel id or app
	 * version differs from the stored one.
	 */
	private static void submitMobileInfo(final Context context) {
		Excutor.submit(new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					try {
						if (context == null) {
							return;
						}

						String chId = CommonUtil.getChannelIdRealTime(context);
						// The stored previous channel id is compared with the id read right now;
						// any difference counts as a change.
						boolean isChannelIdChanged = CommonUtil.getPreChannelId(context).equals(chId) ? false : true;
						boolean isVersionChanged = CommonUtil.getPreVersion(context).equals(CommonUtil.getVersion(context)) ? false : true;

						if (CommonUtil.getMInfoFlag(context) == false || isChannelIdChanged || isVersionChanged) {
							CommonUtil.printDLog("fennelin_sdk", "重新上传MobileInfo");
							OpenUdid.getOpenUdid(context);

							if (isChannelIdChanged) {
								CommonUtil.printDLog("fennelin_sdk", "渠道id发生改变：");
								// The old previous id is saved as the last id before being
								// overwritten, so both the last and the current id remain stored.
								CommonUtil.setLastChannelId(context, CommonUtil.getPreChannelId(context));
								CommonUtil.setPreChannelId(context, chId);
								CommonUtil.setChannelId(context, chId);
							}

							if (isVersionChanged) {
								CommonUtil.printDLog("fennelin_sdk", "版本发生改变：");
								CommonUtil.savePreVersion(context, CommonUtil.getVersion(context));
							}

							JSONObject mobilePhoneInfoJSON = new MobilePhoneInfo(context).encapsulationInfo();

							ReportBuilder reportBuilder = new ReportBuilder(context, 0);
							String mobileInfo = mobilePhoneInfoJSON.toString();
							CommonUtil.printDLog("fennelin_sdk", "提交mobileInfo ---> " + mobileInfo);

							// The JSON is gzip-compressed before being built into report 0;
							// sending happens only if building succeeds.
							boolean success = reportBuilder.buildReport(GZip.compress_(context, mobileInfo), 0);

							// The flag is set only after a successful build, so a failed attempt
							// is retried on the next call even without a channel or version
							// change.
							if (success) {
								Send.getSend().sendReport(context, 0);
								CommonUtil.setMInfoFlag(context, true);
							}
						}
					} catch (Exception e) {
						CommonUtil.printELog(LOG_TAG + "-submitMobileInfo", "", e);
					}
				}
			}
		});
	}

	/**
	 * 提交自定义事件
	 * 
	 * @param context
	 * @param event_id
	 * @param event_type
	 */
	public static void submitUserBehavior(Context context, String event_id, String event_type) {
		try {
			BehaviorCollect behaviorCollect = new BehaviorCollect(5);
			BehaviorEntitiy behaviorEntitiy = new BehaviorEntitiy(event_id, String.valueOf(System.currentTimeMillis()),
					event_type).setFirsRun(false);
			behaviorCollect.collect(context, behaviorEntitiy, false);
		} catch (Exception e) {
			CommonUtil.printELog(LOG_TAG, e.getMessage());
		}
	}

	/**
	 * 提交带参数的自定义事件
	 * 
	 * @param context
	 * @param event_id
	 * @param map
	 */
	public static void submitUserBehaviors(Context context, String event_id,
			Map<String, String> map) {
		try {
			JSONObject jsonData = new JSONObject();
			// Stored as {"data":1,"values":{...map...}} in the behavior's type field; only
			// JSONException is caught here.
			jsonData.put("data", 1);
			JSONObject jsonChild = new JSONObject(map);
			jsonData.put("values", jsonChild);
			BehaviorCollect behaviorCollect = new BehaviorCollect(5);
			BehaviorEntitiy behaviorEntitiy = new BehaviorEntitiy(event_id,
					String.valueOf(System.currentTimeMillis()), jsonData.toString()).setFirsRun(false);
			behaviorCollect.collect(context, behaviorEntitiy, false);
		} catch (JSONException e) {
			CommonUtil.printELog(LOG_TAG + "-submitUserBehaviorStart", "", e);
		}
	}

	/**
	 * Uploads only once a city is known; otherwise it sets needSubmitModileInfo so a later call
	 * can retry.
	 */
	public static void trySubmitMobileInfo(Context context) {
		String city = CommonUtil.getCityInfo(context);
		if (!TextUtils.isEmpty(city)) {
			CommonUtil.printDLog("fennelin_sdk", "  --> submit city #" + city);
			submitMobileInfo(context);
			needSubmitModileInfo = false;
		} else {
			CommonUtil.printDLog("fennelin_sdk", "  --> setCity");
			needSubmitModileInfo = true;
		}
	}

	/**
	 * Skips the city check but still goes through the channel, version and success-flag checks in
	 * submitMobileInfo.
	 */
	public static void trySubmitMobileInfoForce(Context context) {
		submitMobileInfo(context);
	}

	/**
	 * Adds the elapsed time to the newest activity row and turns its traffic snapshot into usage
	 * since resume; nothing happens when sessionTime is not positive or the table is empty.
	 */
	static void updateActivityLogInfOnPause(Context context, long sessionTime) {
		if (sessionTime > 0) {
			List<ActivityEntity> list = DatabaseAdapater.getDatabaseAdapater(context).getActivities();
			if (list != null && list.size() > 0) {
				ActivityEntity activityEntity = list.get(list.size() - 1);
				String currentSessionTime = activityEntity.getUse_time();
				// A null or empty stored use time counts as 0; example: "1500" plus 2000 ms
				// becomes "3500".
				activityEntity.setUse_time(String.valueOf((currentSessionTime != null && !"".equals(currentSessionTime)) ? Long.parseLong(currentSessionTime) + sessionTime : 0 + sessionTime));
				// Current counter minus the value saved at resume gives the bytes sent and
				// received while on this screen.
				activityEntity.upTraffic = TrafficMonitoring.monitoringEachApplicationSend(android.os.Process.myUid()) - activityEntity.upTraffic;
				activityEntity.downTraffic = TrafficMonitoring.monitoringEachApplicationReceive(android.os.Process.myUid()) - activityEntity.downTraffic;
				DatabaseAdapater.getDatabaseAdapater(context).updateActivity(activityEntity);
				ActivityCollect activityCollect = new ActivityCollect(3);
				activityCollect.collect(context, false);
			}
		}
	}

	/**
	 * 主动上传所有日志
	 * 
	 * @param context
	 */
	public static void uploadAllLogsOnQuit(Context context) {
		// Runs each collector's collectSyn directly on the calling thread, outside the lock and
		// Excutor, so the uploads happen before this returns.
		EnventCollect eventCollect = new EnventCollect(6);
		eventCollect.collectSyn(context, null);

		ExceptionCollect excptinCollect = new ExceptionCollect(2);
		excptinCollect.collectSyn(context, null);

		ActivityCollect activityCollect = new ActivityCollect(3);
		activityCollect.collectSyn(context, null);

		BehaviorCollect behaviorCollect = new BehaviorCollect(5);
		behaviorCollect.collectSyn(context, null);
	}

	/**
	 * Same four collectors as uploadAllLogsOnQuit, but run as one task under the lock, with null
	 * data and a false flag.
	 */
	public static void uploadAllLogsOnStart(final Context context) {
		Excutor.submit(new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					EnventCollect eventCollect = new EnventCollect(6);
					eventCollect.collect(context, null, false);

					ExceptionCollect excptinCollect = new ExceptionCollect(2);
					excptinCollect.collect(context, null, false);

					ActivityCollect activityCollect = new ActivityCollect(3);
					activityCollect.collect(context, null, false);

					BehaviorCollect behaviorCollect = new BehaviorCollect(5);
					behaviorCollect.collect(context, null, false);
				}
			}
		});
	}

	/**
	 * A null or empty map is stored as an empty custom log string instead of being skipped.
	 */
	public static void uploadCustomLog(final Context context, final Map<String, String> map) {
		Excutor.submit(new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					try {
						JSONObject json = new JSONObject();
						String event_info = "";
						if (map != null && map.size() > 0) {
							json = new JSONObject(map);
							event_info = json.toString();
						}

						CustomEntitiy customEntitiy = new CustomEntitiy();
						customEntitiy.setCustom_log(event_info);

						CustomCollect customCollect = new CustomCollect(100);
						customCollect.collect(context, customEntitiy, false);
					} catch (Exception e) {
						CommonUtil.printELog(getClass().getName(), e.getMessage());
					}

				}
			}
		});
	}
}
