/*
 * Shows the hot-word screen seen before a search: rows of one or two tappable words that slide in
 * one after another, under a title bar with back, refresh and option buttons. onCreate starts a
 * background read of cached local words, guarded by the activity's pendingRefresh flag.
 * onCreateView either shows words the activity marks as cached or requests a page from the server,
 * and HotWordsResponseHandler then feeds showHotWordsWithAnimation. That method posts one
 * HotWordRowTask per row at 200 ms steps, and rows are built or reused by createOrReuseRow.
 * Holders are kept in viewHolders by row index, so a refresh reuses views and hides rows left over
 * from a longer earlier list.
 */
package com.fennelin.news.content;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.SearchActivity_171;
import com.fennelin.news.bean.SearchHotWords;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.util.DensityUtils;

import java.util.ArrayList;

/**
 * 搜索之前，展现的搜索热词界面
 */
public class HotWordsFragment extends BaseFragment implements OnClickListener {
	public boolean hasLoaded;
	/**
	 * Sent as the "page" parameter. The response handler raises it on every success callback, even
	 * when no words come back, so each refresh asks for the next page.
	 */
	public int pageIndex;

	/**
	 * Set to the host activity in onCreate and used for resources, new views and services.
	 */
	Context context; //上下文
	/**
	 * The last response that held words; onCreateView shows it again when the activity reports
	 * fromCache.
	 */
	public SearchHotWords searchHotWords;//热词
	SearchActivity_171 activity;//活动

	/**
	 * New row layouts are appended here, so their order matches the order of viewHolders.
	 */
	LinearLayout hotWordsContainer;//热词图层

	private RelativeLayout titleBar;//标题条
	private TextView titleLabel;//标题标签
	private RelativeLayout refreshButton;//刷新钮
	private RelativeLayout clearHistoryButton;//清除历史钮
	/**
	 * Package-visible so the response handler can stop its spin on success or failure.
	 */
	ImageView refreshIcon;
	private ImageView backButton;//向后钮
	private View divider;
	private ImageView clearHistoryIcon;

	private LinearLayout hotWordsHeader;//热词头
	private ScrollView hotWordsScroll;
	private TextView hotWordsTitle;
	private TextView hintText;
	private Animation loadingAnimation;
	/**
	 * One slide-in animation per row index, made lazily and reused on every later display.
	 */
	private ArrayList<TranslateAnimation> animations;

	private HttpClientHelper apiClient;
	/**
	 * Read by LocalHotWordsLoader on its worker thread.
	 */
	CacheManager cache;
	/**
	 * Written by the loader thread and read on the UI thread through showLocalHotWords; null or
	 * empty means nothing is shown.
	 */
	ArrayList<ArrayList<String>> localHotWords;
	private final String localHotWordsKey = "local_hotwords";
	/**
	 * Entry i holds the views of row i in hotWordsContainer; it grows only and is never shrunk.
	 */
	private ArrayList<HotWordViewHolder> viewHolders;

	/**
	 * One listener shared by every word view, made when the first new row is built.
	 */
	private HotWordClickListener clickListener;

	/**
	 * Made in loadLocalHotWords, or lazily in saveSearchHistory if still null.
	 */
	private EventTracker historyStore;

	public HotWordsFragment() {
		// 默认构造方法
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		// Routes by view id: back closes the activity, refresh requests the next page, and the
		// option button is passed to the activity.
		switch (v.getId()) {
		case R.id.backButton://向后钮
			activity.finish();
			break;
		case R.id.refreshButton://刷新钮
			requestHotWords();
			break;
		case R.id.operatButton:
			activity.onOptionClick(R.id.operatButton);
			break;
		default:
			break;
		}
	}

	/**
	 * 创建或重用一行热词
	 * @param leftStr  左边的字符串
	 * @param rightStr 右边的字符串
	 * @param index    行索引
	 * @param animation 动画
	 * @return 该行的布局
	 */
	final LinearLayout createOrReuseRow(String leftStr, String rightStr, int index, TranslateAnimation animation) {
		// A row index below viewHolders.size() reuses that row; any other index builds a new row
		// and appends it to both the container and viewHolders. The index-to-holder match
		// therefore holds only if each new index equals viewHolders.size(), that is, rows are
		// first created in order 0, 1, 2.
		LinearLayout rowLayout;
		TextView leftText;
		TextView rightText;
		HotWordViewHolder holder;
		// 白天模式下的字体颜色
		int dayModeTextColor = context.getResources().getColor(R.color.white);
		// 黑夜模式下的字体颜色
		int nightModeTextColor = context.getResources().getColor(R.color.seacher_hot_word_night);
		// 该行已创建过，重用
		if (index < viewHolders.size()) {
			Log.i("dh", "重用" + "    leftStr:" + leftStr + "  rightStr:" + rightStr + " index:" + index);
			holder = viewHolders.get(index);
			holder.rowLayout.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams leftLayoutParams = (LayoutParams) holder.leftText.getLayoutParams();
			LinearLayout.LayoutParams rightLayoutParams = (LayoutParams) holder.rightText.getLayoutParams();
			// The right view keeps any text and tag from an earlier use but gets zero width and
			// zero weight, so the left word fills the row.
			if (null == rightStr) {// 右边为空时，左边权重设为1
				leftLayoutParams.weight = 1;
				leftLayoutParams.rightMargin = 0;
				rightLayoutParams.width = 0;
				rightLayoutParams.weight = 0.0f;
				rightLayoutParams.leftMargin = 0;
				// 设置热词的文字
				holder.leftText.setText(leftStr);
				holder.leftText.setTag(leftStr);
			} else {
				leftLayoutParams.rightMargin = DensityUtils.dpToPx(context.getResources().getDimension(R.dimen.hot_word_margin_leftorRight));// 设置间距
				// Both views have width 0, so their widths come from weights equal to the word
				// lengths: "ab" beside "abcd" gives the left 2/6 and the right 4/6 of the space
				// left after the margins.
				leftLayoutParams.weight = leftStr.length();
				rightLayoutParams.leftMargin = DensityUtils.dpToPx(context.getResources().getDimension(R.dimen.hot_word_margin_leftorRight));// 设置间距
				rightLayoutParams.weight = rightStr.length();
				holder.leftText.setText(leftStr);
				holder.leftText.setTag(leftStr);
				holder.rightText.setText(rightStr);
				holder.rightText.setTag(rightStr);
			}
			holder.leftText.setLayoutParams(leftLayoutParams);
			holder.rightText.setLayoutParams(rightLayoutParams);
			// Both views start the same animation object, so a pair slides in together.
			if (TextUtils.isEmpty(rightStr)) {
				holder.leftText.startAnimation(animation);		
			} else {
				holder.leftText.startAnimation(animation);
				holder.rightText.startAnimation(animation);
			}
			// 夜间模式
			if (NewsApplication.isNightMode) {
				holder.leftText.setTextColor(nightModeTextColor);
				holder.rightText.setTextColor(nightModeTextColor);
				holder.rightText.setBackgroundResource(R.drawable.item_hotword_bg_night);// 设置背景
				holder.leftText.setBackgroundResource(R.drawable.item_hotword_bg_night);// 设置背景
			} else {//白天模式 
				holder.leftText.setTextColor(dayModeTextColor);
				holder.rightText.setTextColor(dayModeTextColor);
				holder.rightText.setBackgroundResource(R.drawable.item_hotword_bg);// 设置背景
				holder.leftText.setBackgroundResource(R.drawable.item_hotword_bg);// 设置背景
			}
			rowLayout = holder.rowLayout;
			// Rows 0 to 5 get a per-row background here, replacing the one set just above; rows
			// from 6 on keep the plain background.
			setRowBackground(index, holder.leftText, holder.rightText);
		} else {// 该行尚未创建，新建
			Log.i("dh", "构造" + "    leftStr:" + leftStr + "  rightStr:" + rightStr + " index:" + index);
			holder = new HotWordViewHolder(this);
			rowLayout = new LinearLayout(context);
			// The row is added to its parent before its layout params are read: addView supplies
			// default LinearLayout params, so the cast and the field changes below work on a
			// non-null object.
			hotWordsContainer.addView(rowLayout);

			LinearLayout.LayoutParams rlParams = (LayoutParams) rowLayout.getLayoutParams();
			rlParams.width = LayoutParams.MATCH_PARENT;
			rlParams.height = (int) context.getResources().getDimension(R.dimen.hot_word_h);
			rlParams.bottomMargin = DensityUtils.dpToPx(context.getResources().getDimension(R.dimen.hot_word_bottom_magin));
			rowLayout.setLayoutParams(rlParams);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			// 一行中的一个元素
			holder.rowLayout = rowLayout;
			// 热词文字视图
			leftText = new TextView(context);

			// 可点击
			leftText.setClickable(true);

			// Added first for the same reason as the row, so getLayoutParams returns LinearLayout
			// params.
			rowLayout.addView(leftText);

			LinearLayout.LayoutParams tvParams = (LayoutParams) leftText.getLayoutParams();
			tvParams.width = 0;
			tvParams.height = LayoutParams.MATCH_PARENT;
			tvParams.weight = leftStr.length();
			if (!TextUtils.isEmpty(rightStr)) {
				tvParams.rightMargin = DensityUtils.dpToPx(context.getResources().getDimension(R.dimen.hot_word_margin_leftorRight));
			} else {
				tvParams.rightMargin = 0;
			}
			leftText.setLayoutParams(tvParams);
			leftText.setGravity(Gravity.CENTER);
	
			if (NewsApplication.isNightMode) {
				leftText.setTextColor(nightModeTextColor);
			} else {
				leftText.setTextColor(dayModeTextColor);
			}
			leftText.setText(leftStr);
			leftText.setTag(leftStr);
			// The float overload of setTextSize uses scaled pixels.
			leftText.setTextSize(15);
			leftText.setVisibility(View.VISIBLE);

			holder.leftText = leftText;

			// 第二个热词
			rightText = new TextView(context);
			// 可点击
			rightText.setClickable(true);
	
			if (NewsApplication.isNightMode) {
				rightText.setBackgroundResource(R.drawable.item_hotword_bg_night);// 夜间模式
			} else {
				rightText.setBackgroundResource(R.drawable.item_hotword_bg);// 白天模式
			}
			rowLayout.addView(rightText);
			tvParams = (LayoutParams) rightText.getLayoutParams();
			tvParams.width = 0;
			tvParams.height = LayoutParams.MATCH_PARENT;
			rightText.setGravity(Gravity.CENTER);
			if (NewsApplication.isNightMode) {
				rightText.setTextColor(nightModeTextColor);
			} else {
				rightText.setTextColor(dayModeTextColor);
			}
			rightText.setTextSize(15);
			// With no right word this view gets width 0 and weight 0 and no text or tag, so the
			// left word takes the whole row.
			if (TextUtils.isEmpty(rightStr)) {
				tvParams.weight = 0;
			} else {
				rightText.setText(rightStr);
				rightText.setTag(rightStr);
				tvParams.weight = rightStr.length();
				tvParams.leftMargin = DensityUtils.dpToPx(context.getResources().getDimension(R.dimen.hot_word_margin_leftorRight));
			}
			rightText.setLayoutParams(tvParams);

			holder.rightText = rightText;

			viewHolders.add(holder);
			// 有右侧的标签展示的两个的时候
			if (TextUtils.isEmpty(rightStr)) {
				holder.leftText.startAnimation(animation);
			} else {
				holder.leftText.startAnimation(animation);
				holder.rightText.startAnimation(animation);
			}
			// 热词的监听器
			if (this.clickListener == null) {
				this.clickListener = new HotWordClickListener(this);
			}
			// Listeners are attached only when a row is built; reused rows keep them.
			holder.leftText.setOnClickListener(clickListener);
			holder.rightText.setOnClickListener(clickListener);
			//设置热词每行的背景
			setRowBackground(index, leftText, rightText);
		}
		// 使整个视图树无效，并在仅非视图标志中标记为脏。 这意味着它将被循环，一旦事件队列到达在其上面
		rowLayout.invalidate();
		return rowLayout;
	}
	/**
	 * 创建实例 
	 * @return 新的实例
	 */
	public static HotWordsFragment newInstance() {
		return new HotWordsFragment();
	}
	/**
	 * 设置行的背景
	 * @param rowPosition 行索引
	 * @param leftText 左部的文字视图
	 * @param rightText 右部的文字视图
	 */
	private void setRowBackground(int rowPosition, TextView leftText, TextView rightText) {
		// Each of rows 0 to 5 has its own background drawable in a day and a night form; any other
		// index leaves the current backgrounds as they are. Null views are skipped.
		switch (rowPosition) {
		case 0:
			if (leftText != null) {
				if (NewsApplication.isNightMode) {// 夜间模式
					leftText.setBackgroundResource(R.drawable.item_hotword_bg_night);
				} else {
					leftText.setBackgroundResource(R.drawable.item_hotword_bg);
				}
			}
			if (rightText != null) {
				if (NewsApplication.isNightMode) {// 夜间模式
					rightText.setBackgroundResource(R.drawable.item_hotword_bg_night);
				} else {
					rightText.setBackgroundResource(R.drawable.item_hotword_bg);
				}
			}
			break;
		case 1:
			if (leftText != null) {
				if (NewsApplication.isNightMode) {// 夜间模式
					leftText.setBackgroundResource(R.drawable.item_hotword_bg_two_night);
				} else {
					leftText.setBackgroundResource(R.drawable.item_hotword_bg_two);
				}
			}
			if (rightText != null) {
				if (NewsApplication.isNightMode) {// 夜间模式
					rightText.setBackgroundResource(R.drawable.item_hotword_bg_two_night);
				} else {
					rightText.setBackgroundResource(R.drawable.item_hotword_bg_two);
				}
			}
			break;
		case 2:
			if (leftText != null) {
				if (NewsApplication.isNightMode) {// 夜间模式
					leftText.setBackgroundResource(R.drawable.item_hotword_bg_thr_night);
				} else {
					leftText.setBackgroundResource(R.drawable.item_hotword_bg_thr);
				}
			}
			if (rightText != null) {
				if (NewsApplication.isNightMode) {// 夜间模式
					rightText.setBackgroundResource(R.drawable.item_hotword_bg_thr_night);
				} else {
					rightText.setBackgroundResource(R.drawable.item_hotword_bg_thr);
				}
			}
			break;
		case 3:
			if (leftText != null) {
				if (NewsApplication.isNightMode) {// 夜间模式
					leftText.setBackgroundResource(R.drawable.item_hotword_bg_four_night);
				} else {
					leftText.setBackgroundResource(R.drawable.item_hotword_bg_four);
				}
			}
			if (rightText != null) {
				if (NewsApplication.isNightMode) {// 夜间模式
					rightText.setBackgroundResource(R.drawable.item_hotword_bg_four_night);
				} else {
					rightText.setBackgroundResource(R.drawable.item_hotword_bg_four);
				}
			}
			break;
		case 4:
			if (leftText != null) {
				if (NewsApplication.isNightMode) {// 夜间模式
					leftText.setBackgroundResource(R.drawable.item_hotword_bg_five_night);
				} else {
					leftText.setBackgroundResource(R.drawable.item_hotword_bg_five);
				}
			}
			if (rightText != null) {
				if (NewsApplication.isNightMode) {// 夜间模式
					rightText.setBackgroundResource(R.drawable.item_hotword_bg_five_night);
				} else {
					rightText.setBackgroundResource(R.drawable.item_hotword_bg_five);
				}
			}
			break;
		case 5:
			if (leftText != null) {
				if (NewsApplication.isNightMode) {// 夜间模式
					leftText.setBackgroundResource(R.drawable.item_hotword_bg_six_night);
				} else {
					leftText.setBackgroundResource(R.drawable.item_hotword_bg_six);
				}
			}
			if (rightText != null) {
				if (NewsApplication.isNightMode) {// 夜间模式
					rightText.setBackgroundResource(R.drawable.item_hotword_bg_six_night);
				} else {
					rightText.setBackgroundResource(R.drawable.item_hotword_bg_six);
				}
			}
			break;
		}
	}
	/**
	 * 保存搜索历史
	 * @param key
	 * @param trigger
	 */
	void saveSearchHistory(String key, int trigger) {
		// A null or empty key records nothing.
		if (!TextUtils.isEmpty(key)) {
			// A longer key is cut to its first 31 characters: a 40-character key is stored as 31.
			if (key.length() > 32) {// 字数大于32,截取字符串
				key = key.substring(0, 31);
			}
			//新建历史事件表数据库
			if (historyStore == null) {
				historyStore = new EventTracker(context.getApplicationContext());
			}
			// The trigger comes from the caller; the hot-word click listener passes 4.
			historyStore.trackSearchIn(key, trigger);
		}
	}

	void showHotWordsWithAnimation(ArrayList<ArrayList<String>> hotWords, ViewGroup container) {
		// timeIndex is the post delay in milliseconds and grows by 200 per row. Only entries with
		// one or two words make a row, and others are skipped without using a row index:
		// [[a,b],[],[c]] gives row 0 (a, b) at 0 ms and row 1 (c) at 200 ms.
		int timeIndex = 0;
		if (animations == null) {
			animations = new ArrayList<TranslateAnimation>();
		}
		if (viewHolders == null) {
			viewHolders = new ArrayList<HotWordViewHolder>();
		}
		int rowIndex = 0;
		for (int i = 0; i < hotWords.size(); i++) {
			ArrayList<String> words = hotWords.get(i);
			if (words.size() == 2) {
				// rowIndex grows by one per row, so at most one animation has to be added before
				// get(rowIndex) is valid.
				if (rowIndex >= animations.size()) {
					animations.add(createSlideInAnimation());
				}

				HotWordRowTask task = new HotWordRowTask(this, rowIndex, words.get(0), words.get(1), animations.get(rowIndex));
				// The Handler binds to the calling thread's looper, so this method must run on a
				// thread that has one.
				new Handler().postDelayed(task, timeIndex);
				timeIndex += 200;
				rowIndex++;
			} else if (words.size() == 1) {
				if (rowIndex >= animations.size()) {
					animations.add(createSlideInAnimation());
				}
				HotWordRowTask task = new HotWordRowTask(this, rowIndex, words.get(0), null, animations.get(rowIndex));
				new Handler().postDelayed(task, timeIndex);
				timeIndex += 200;
				rowIndex++;
			}
		}
		// Rows past the new count are hidden at once: 8 old rows and 5 new ones hide rows 5 to 7,
		// while rows 0 to 4 are filled as their tasks run.
		for (int j = rowIndex; j < viewHolders.size(); j++) {
			viewHolders.get(j).rowLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 加载本地热词
	 */
	private void loadLocalHotWords() {
		// Replaces any existing history store.
		EventTracker tracker = new EventTracker(context.getApplicationContext());
		this.historyStore = tracker;
		// The flag is set right after the thread starts, so the cache is read once per activity
		// state; the worker reads it and then posts showLocalHotWords to the UI thread.
		if (!activity.pendingRefresh) {
			Thread loaderThread = new Thread(new LocalHotWordsLoader(this));
			loaderThread.start();
			activity.pendingRefresh = true;
		}
	}
	/**
	 * 创建滑入动画
	 * @return 返回滑入动画
	 */
	private TranslateAnimation createSlideInAnimation() {
		// Moves from half the parent's height above the final place down to it, with x unchanged.
		// The 200 ms duration matches the delay between rows, so each row starts as the one before
		// it ends.
		TranslateAnimation slideInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -0.5f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0);
		slideInAnimation.setDuration(200);
		return slideInAnimation;
	}
	/**
	 * 请求热词
	 */
	private void requestHotWords() {
		//刷新动画
		if (loadingAnimation == null) {
			loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.hot_word_refresh_rotate);
			LinearInterpolator lin = new LinearInterpolator();
			loadingAnimation.setInterpolator(lin);
		}
		// The spin runs until the response handler clears it in its success or failure path.
		refreshIcon.startAnimation(loadingAnimation);
		RequestParams params = new RequestParams();
		params.put("page", pageIndex);//页数参数设置
		if (apiClient == null) {
			apiClient = HttpClientHelper.getInstance();
		}
		//异步获得热词
		apiClient.get("hotwords.m", params, new HotWordsResponseHandler(this));
	}

	/**
	 * Needs the views from onCreateView. It runs in onResume, so a theme change made elsewhere is
	 * applied on return. The isNightMode branch is the night look.
	 */
	private void applyTheme() {
		// 获得资源管理器
		Resources res = context.getResources();
		if (NewsApplication.isNightMode) {// 夜间模式
			titleBar.setBackgroundColor(res.getColor(R.color.seacher_title_bg_night));
			clearHistoryButton.setBackgroundDrawable(res.getDrawable(R.drawable.seacher_input_bg_night));
			titleLabel.setTextColor(res.getColor(R.color.seacher_tip_night));
			clearHistoryIcon.setImageResource(R.drawable.seacher_icon_night);
			divider.setBackgroundColor(res.getColor(R.color.seacher_line_night));
			backButton.setImageResource(R.drawable.btn_back_night);// 后退键
			hotWordsScroll.setBackgroundColor(res.getColor(R.color.seacher_hot_word_sc_night));// 滚动视图背景颜色
			hotWordsTitle.setTextColor(res.getColor(R.color.seacher_tv_night));// 热词标题颜色
			hotWordsHeader.setBackgroundColor(res.getColor(R.color.seacher_change_night));// 热词布局背景颜色
			hintText.setTextColor(res.getColor(R.color.seacher_tv_change));// 说明文字颜色
			refreshIcon.setImageResource(R.drawable.icon_change);
		} else {// 白天模式
			titleBar.setBackgroundColor(res.getColor(R.color.seacher_title_bg));
			clearHistoryButton.setBackgroundDrawable(res.getDrawable(R.drawable.seacher_input_bg));
			titleLabel.setTextColor(res.getColor(R.color.gray));
			clearHistoryIcon.setImageResource(R.drawable.seacher_icon);
			divider.setBackgroundColor(res.getColor(R.color.seacher_line));
			backButton.setImageResource(R.drawable.ibtn_back_night);
			hotWordsScroll.setBackgroundColor(res.getColor(R.color.white));
			hotWordsTitle.setTextColor(res.getColor(R.color.black));
			hotWordsHeader.setBackgroundColor(res.getColor(R.color.seacher_change));
			hintText.setTextColor(res.getColor(R.color.seacher_tv_night));
			refreshIcon.setImageResource(R.drawable.icon_change_night);
		}
	}

	public void showLocalHotWords() {
		// Called on the UI thread once the cache read is done.
		if (localHotWords != null && localHotWords.size() > 0) {
			showHotWordsWithAnimation(localHotWords, hotWordsContainer);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The cast fixes the host type: any other activity throws a ClassCastException here.
		activity = (SearchActivity_171) getActivity();
		this.context = activity;
		cache = CacheManager.getInstance(activity);
		//加载
		loadLocalHotWords();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_seacher_normal, null);
		hotWordsContainer = (LinearLayout) rootView.findViewById(R.id.hotwordView);
		hintText = (TextView) rootView.findViewById(R.id.descriptionText);
		hotWordsHeader = (LinearLayout) rootView.findViewById(R.id.hotwordsHeader);
		hotWordsTitle = (TextView) rootView.findViewById(R.id.hotwordsTitle);
		hotWordsScroll = (ScrollView) rootView.findViewById(R.id.hotwordsContainer);

		backButton = (ImageView) rootView.findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		divider = rootView.findViewById(R.id.breaker);
		clearHistoryIcon = (ImageView) rootView.findViewById(R.id.operatIcon);
		titleLabel = (TextView) rootView.findViewById(R.id.sButtonDescribe);
		titleBar = (RelativeLayout) rootView.findViewById(R.id.titleBar);
		refreshIcon = (ImageView) rootView.findViewById(R.id.refreshIcon);
		refreshButton = (RelativeLayout) rootView.findViewById(R.id.refreshButton);
		refreshButton.setOnClickListener(this);
		clearHistoryButton = (RelativeLayout) rootView.findViewById(R.id.operatButton);
		clearHistoryButton.setOnClickListener(this);
		
		// Both this path and the local cache load fill the same rows by index, so words from the
		// later call replace the earlier ones.
		if (activity.fromCache && searchHotWords != null && searchHotWords.hotWords != null && searchHotWords.hotWords.size() > 0) {
			showHotWordsWithAnimation(searchHotWords.hotWords, hotWordsContainer);
		} else {
			requestHotWords();	//加载
		}
		return rootView;
	}
	@Override
	public void onResume() {
		// Runs on every resume, so a mode change made while the fragment was away shows on return.
		applyTheme();// 主题选择
		super.onResume();
	}
}
