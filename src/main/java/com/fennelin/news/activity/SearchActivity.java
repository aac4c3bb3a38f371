/*
 * Runs the search screen, which swaps between three states: rows of hot words, a list of
 * suggestions or history, and paged news results with a load-more footer. Typed text reaches
 * afterTextChanged, which either asks the server for suggestions or shows stored history when the
 * box is empty. The search button, a passed-in search key and other entry points call requestNews
 * with "down" for page 0, and reaching the bottom of the list calls it again with "up" for the
 * next page. onCreate must run initViews before initData, because initData and every later handler
 * use the views it looks up. Hot words fetched from the server are cached in onDestroy and read
 * back on the next start, so rows can appear before the network replies.
 */
package com.fennelin.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.adapter.NewsListAdapter;
import com.fennelin.news.adapter.TagListAdapter;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.bean.SearchHotWords;
import com.fennelin.news.db.HistoryDao;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.util.DensityUtils;
import com.fennelin.news.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, View.OnFocusChangeListener, ViewStub.OnInflateListener,
		AbsListView.OnScrollListener {
	/**
	 * Row-length limit; nothing in this class reads it.
	 */
	private final int wordLimit = 7;
	private final String localHotWordsKey = "local_hotwords";//热门词读取缓存的key

	String selectedWord;
	LinearLayout hotWordContainer;
	private ArrayList<ViewHolder> wordViews; //热门词的行
	private ArrayList<TranslateAnimation> slideAnimations; //与多行对应的动画
	private Animation refreshAnimation; //换一批动画
	int page;

	private HotWordClickListener wordClickListener;
	TextView footerText;
	TextView footerTipText; // tip_tv
	ProgressBar footerProgress;
	RelativeLayout footerView;
	boolean canLoadMore;
	ViewStub emptyStub;
	ViewStub loadingStub;
	ImageView loadingImage;
	int currentPage;
	LinearLayout resultLayout;
	/**
	 * Receives trimmed search keywords through saveSearchHistory; initData assigns it twice with
	 * equal instances.
	 */
	EventTracker searchHistoryStore;
	LinearLayout footerLoadingLayout;
	String sortOrder;
	int pendingRequestCode;

	EditText searchInput;
	private HotWordsResponseHandler hotWordsCallback;
	ListView suggestList;
	SearchHotWords hotWordsBean;

	private final int pageSize = 30;
	TagListAdapter suggestAdapter;

	private ImageView searchButton;
	private HttpClientHelper requestClient;
	/**
	 * Maps a keyword to a flag: requestNews stores false for a "down" search, and the back paths
	 * store true for the text left in the box.
	 */
	HashMap<String, Boolean> wordFlags;
	HistoryDao historyManager;
	ListView resultList;
	NewsListAdapter newsAdapter;
	ArrayList<NewsInfoBean> newsList;
	private CacheManager cacheManager;
	ImageView refreshIcon;
	private RelativeLayout topLayout;
	private RelativeLayout searchBarLayout;
	private RelativeLayout refreshButton;
	boolean wordSelected;
	String keyword;
	private ViewStub footerStub;
	private ImageView clearButton;
	private ImageButton backButton;
	/**
	 * One-shot guard read by afterTextChanged: when false, the next text change is ignored and the
	 * flag goes back to true, so clearing the box while going back does not open the history list.
	 */
	private boolean skipTextChange = true;
	int scrollOffset;
	boolean isLoading;
	private View footerRootView;
	private NewsListResponseHandler newsCallback;
	private SuggestionResponseHandler suggestCallback;
	ScrollView hotWordsScroll;
	boolean noMoreData;
	private boolean fromSearchKey;
	private final int historyLimit = 11;
	/**
	 * Built at field initialisation with this activity passed in, before onCreate runs.
	 */
	private Handler handler = new SearchHandler(this);

	/**
	 * Gives the stime of the last loaded news item, or 0 for a "down" load or an empty or null
	 * list; requestNews always passes false, so a list of 30 items yields the 30th item's stime.
	 */
	private long lastNewsTime(boolean isDown) {
		if (isDown || newsList == null || newsList.size() <= 0) {
			return 0;
		}
		return newsList.get(newsList.size() - 1).getStime();
	}

	/**
	 * 添加热门搜索词条目
	 * 
	 * @param leftStr
	 *            左侧词条
	 * @param rightStr
	 *            右侧词条 为空则独占一行
	 */
	LinearLayout addWordRow(String leftStr, String rightStr,
			int index, TranslateAnimation animation) {
		LinearLayout container;
		ViewHolder holder;
		int textColorDay = getResources().getColor(R.color.hot_word_text_color);
		int wordColorNight = getResources().getColor(R.color.hot_word_color_night);
		// First use of this row index: the row container and both word views are built from
		// scratch and attached to hotWordContainer.
		if(index >= wordViews.size()){
			Log.i("dh", "构造    leftStr:"+leftStr+"  rightStr:"+rightStr+" index:"+index);
			holder = new ViewHolder(this);
			container = new LinearLayout(this);//定义横向容器
			// The row is added to its parent before getLayoutParams is read, which makes the cast
			// to LinearLayout.LayoutParams valid. The same order is used for each word view below.
			hotWordContainer.addView(container); //添加横向容器
			LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) container.getLayoutParams();//获取横向容器布局参数
			rowParams.width = LayoutParams.MATCH_PARENT;//横向容器满屏宽
			rowParams.height = (int) getResources().getDimension(R.dimen.list_item_height);//设定高度
			rowParams.bottomMargin = DensityUtils.dpToPx(getResources().getDimension(R.dimen.menu_item_vertical_space));//底边距
			container.setLayoutParams(rowParams);
			container.setOrientation(LinearLayout.HORIZONTAL);//设置横向
			holder.container = container;
			
			TextView titleText = new TextView(this);
			titleText.setClickable(true);
			Log.i("pic", "isNight:"+NewsApplication.isNightMode);
			// When isNightMode is true the day drawables are used, with the night text colour.
			if(NewsApplication.isNightMode){
				titleText.setBackgroundResource(R.drawable.day_search_hotword_bg);
			}else{
				titleText.setBackgroundResource(R.drawable.night_search_hotword_bg);
			}
			container.addView(titleText);//添加控件
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) titleText.getLayoutParams();//获取当前布局
			// Width 0 with a weight lets LinearLayout split the row by the word lengths instead of
			// by each text's measured width.
			p.width = 0;
			p.height = LayoutParams.MATCH_PARENT;// 高度：填充父
			p.weight = leftStr.length();// leftStr占的比例
			if(!TextUtils.isEmpty(rightStr)){
				p.rightMargin = DensityUtils.dpToPx(getResources().getDimension(R.dimen.text_view_horizontal_space));
			}else{
				p.rightMargin = 0;
			}
			titleText.setLayoutParams(p);
			titleText.setGravity(Gravity.CENTER);// 将控件放置于控件的中心
			if(NewsApplication.isNightMode){
				titleText.setTextColor(wordColorNight); // 设置颜色
			}else{
				titleText.setTextColor(textColorDay); // 设置颜色
			}
			titleText.setText(leftStr);
			titleText.setTag(leftStr);
			titleText.setTextSize(15);
			titleText.setVisibility(View.VISIBLE);
			holder.titleText = titleText;
			
			TextView summaryText = new TextView(this);
			summaryText.setClickable(true);
			if(NewsApplication.isNightMode){
				summaryText.setBackgroundResource(R.drawable.day_search_hotword_bg);
			}else{
				summaryText.setBackgroundResource(R.drawable.night_search_hotword_bg);
			}
			container.addView(summaryText);// 添加控件
			p = (LinearLayout.LayoutParams) summaryText.getLayoutParams();// 获取当前布局
			p.width = 0;
			p.height = LayoutParams.MATCH_PARENT;
			summaryText.setGravity(Gravity.CENTER);
			if(NewsApplication.isNightMode){
				summaryText.setTextColor(wordColorNight); // 设置颜色
			}else{
				summaryText.setTextColor(textColorDay); // 设置颜色
			}
			summaryText.setTextSize(15);
			// With no right word, weight 0 and width 0 leave the right view with no space, so the
			// left word fills the whole row.
			if (TextUtils.isEmpty(rightStr)) {
				p.weight = 0;
			} else {
				summaryText.setText(rightStr);
				summaryText.setTag(rightStr);
				p.weight = rightStr.length();
				p.leftMargin = DensityUtils.dpToPx(getResources().getDimension(R.dimen.text_view_horizontal_space));
			}
			
			summaryText.setLayoutParams(p);
			holder.summaryText = summaryText;
			wordViews.add(holder);
			// The shared animation is started on each word that has text, so both halves of a row
			// slide in together.
			if (TextUtils.isEmpty(rightStr)) {
				holder.titleText.startAnimation(animation);
			} else {
				holder.titleText.startAnimation(animation);
				holder.summaryText.startAnimation(animation);
			}
			holder.titleText.setOnClickListener(wordClickListener);// 添加点击事件
			holder.summaryText.setOnClickListener(wordClickListener);// 添加点击事件
		}else{
			Log.i("dh", "重用    leftStr:"+leftStr+"  rightStr:"+rightStr+" index:"+index);
			holder = wordViews.get(index);//取出已有的
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.titleText.getLayoutParams();//获取当前布局
			LinearLayout.LayoutParams sp = (LinearLayout.LayoutParams) holder.summaryText.getLayoutParams();//获取当前布局
			// Only null counts as a single word here, while the creation path treats null and ""
			// alike. For a single word, weight 1 with the right view at width 0 gives the left
			// word the full row. The right view keeps its old text but gets no space.
			if(rightStr == null){
				p.weight = 1;
				p.rightMargin = 0;
				sp.width = 0;
				sp.weight = 0;
				holder.titleText.setText(leftStr);
				holder.titleText.setTag(leftStr);
			}else{
			    p.rightMargin = DensityUtils.dpToPx(getResources().getDimension(R.dimen.text_view_horizontal_space));
			    p.weight = leftStr.length();
				sp.leftMargin = DensityUtils.dpToPx(getResources().getDimension(R.dimen.text_view_horizontal_space));
				sp.weight = rightStr.length();
				holder.titleText.setText(leftStr);
				holder.titleText.setTag(leftStr);
				holder.summaryText.setText(rightStr);
				holder.summaryText.setTag(rightStr);
			}
			holder.titleText.setLayoutParams(p);
			holder.summaryText.setLayoutParams(sp);
			if (TextUtils.isEmpty(rightStr)) {
				holder.titleText.startAnimation(animation);
			} else {
				holder.titleText.startAnimation(animation);
				holder.summaryText.startAnimation(animation);
			}
			// Colours and backgrounds are set again on reuse, so rows redrawn after a day/night
			// switch use the current mode.
			if(NewsApplication.isNightMode){
				holder.titleText.setTextColor(wordColorNight);
				holder.summaryText.setTextColor(wordColorNight);
				holder.summaryText.setBackgroundResource(R.drawable.day_search_hotword_bg);
				holder.titleText.setBackgroundResource(R.drawable.day_search_hotword_bg);
			}else{
				holder.titleText.setTextColor(textColorDay);
				holder.summaryText.setTextColor(textColorDay);
				holder.summaryText.setBackgroundResource(R.drawable.night_search_hotword_bg);
				holder.titleText.setBackgroundResource(R.drawable.night_search_hotword_bg);
			}
			container = holder.container;
		}
		container.invalidate();//刷新
		return container;
	}

	
	/**
	 * The position refers to the news adapter's list; the adapter updates the count.
	 */
	private void refreshNewsAt(int position) {
		newsAdapter.increaseCommentCount(position);
	}

	/**
	 * 保存操作历史
	 */
	void saveSearchHistory(String input, int type) {
		// Empty or null input is not recorded. Input longer than 32 characters is cut to its first
		// 31: a 40-character query is stored as characters 0 to 30.
		if (!TextUtils.isEmpty(input)) {
			String paramString = input;
			if (paramString.length() > 32) {
				paramString = paramString.substring(0, -1 + 32);
			}
			searchHistoryStore.trackSearchIn(paramString, type);
		}
	}

	/**
	 * 加载新闻
	 */
	void requestNews(String keyword, int pageNumber,
			int pageSize, String direction) {
		// Direction and keyword are stored in fields so loadMore and the footer click can ask for
		// the next page of the same search.
		sortOrder = direction;
		this.keyword = keyword;
		if ("down".equals(sortOrder)) {
			wordFlags.put(keyword, false);
		}
		// A fresh search with no scroll offset hides the old results until the response arrives.
		// Every other request sets isLoading, which stops onScroll from firing a second page
		// request.
		if ("down".equals(sortOrder) && scrollOffset == 0) {
			if (resultList != null && resultList.getVisibility() == View.VISIBLE) {
				resultList.setVisibility(View.INVISIBLE);
			}
		} else {
			isLoading = true;
		}
		if(!TextUtils.isEmpty(keyword)){
			RequestParams params = new RequestParams();//请求参数
			try {
				// The keyword is URL-encoded as UTF-8 before being put in the query. Only
				// this.keyword, set above, keeps the raw text.
				keyword = URLEncoder.encode(keyword,"utf-8");//编码
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.i("se", e.getLocalizedMessage());
				return;
			}
			params.put("keywords", keyword);
			params.put("page", pageNumber);
			params.put("size", pageSize);
			// A new handler is made per request, carrying the direction and the last item's stime,
			// so the response can tell a replace from an append.
			newsCallback = new NewsListResponseHandler(this,direction,lastNewsTime(false));
			requestClient.get("moreNews2.m",
					params, newsCallback);
		}
	}

	/**
	 * 展示热词
	 */
	void showHotWords(ArrayList<ArrayList<String>> words,ViewGroup container) {
		Log.i("dh", "得到的数据："+words.toString());
		// 获取具体的数组
		int delay = 0;
		for (int i = 0; i < words.size(); i++) {
			ArrayList<String> strArray = words.get(i);// 获取一个子数组
			if (strArray.size() == 2) {
				// One TranslateAnimation is cached per row index and reused on later refreshes.
				if (i >= slideAnimations.size()) {
					slideAnimations.add(createSlideAnimation());
				}
				TranslateAnimationRunnable animRunnable = new TranslateAnimationRunnable(
						this,i, strArray.get(0), strArray.get(1),
						slideAnimations.get(i));
				Handler handler = new Handler();
				handler.postDelayed(animRunnable, delay);
				delay += 200;
			} else if (strArray.size() == 1) {
				if (i >= slideAnimations.size()) {
					slideAnimations.add(createSlideAnimation());
				}
				TranslateAnimationRunnable animRunnable = new TranslateAnimationRunnable(
						this,i, strArray.get(0), null, slideAnimations.get(i));
				Handler handler = new Handler();
				handler.postDelayed(animRunnable, delay);
				delay += 200;
			}
		}
	}

	/**
	 * 根据用户输入加载搜索词
	 */
	void requestSuggest(String input) throws UnsupportedEncodingException {
		RequestParams params = new RequestParams();
		// The raw input is URL-encoded as UTF-8. The encoding exception reaches the caller, which
		// is afterTextChanged.
		input = URLEncoder.encode(input,"utf-8");
		params.put("keywords", input);
		suggestCallback= new SuggestionResponseHandler(this);
		requestClient.get("suggest.m",
				params, suggestCallback);
	}

	/**
	 * 初始化布局控件
	 */
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn_img);
		backButton.setOnClickListener(this);
		searchButton = (ImageView) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(this); //搜索框搜索的按钮
		clearButton = (ImageView) findViewById(R.id.search_clear_button);
		clearButton.setOnClickListener(this); //清除搜索关键字
		refreshIcon = (ImageView) findViewById(R.id.refresh_icon);

		searchInput = (EditText) findViewById(R.id.et_search_text);

		// A tap on the box, unlike a focus change, shows the history list again even when the box
		// already has focus.
		searchInput.setOnClickListener(this);

		setHintText();
		searchInput.setOnFocusChangeListener(this); // 焦点改变时展示搜索历史
		searchInput.addTextChangedListener(this); // 输入文本监听
		// The hard-key listener gets this activity, so key presses in the box can reach its
		// methods.
		searchInput.setOnKeyListener(new SearchKeyListener(this));
		topLayout = (RelativeLayout) findViewById(R.id.search_bar_ll); // 包含搜索框的布局部分
		hotWordsScroll = (ScrollView) findViewById(R.id.hotwords_scroll); //热门搜索词的scroll
		hotWordContainer = (LinearLayout) findViewById(R.id.hotwords_list); // 热门搜索词的容器 
		suggestList = (ListView) findViewById(R.id.suggest_list); // 下拉显示的搜索词
		clearButton.setVisibility(View.INVISIBLE); //清除按钮隐藏

		emptyStub = (ViewStub) findViewById(R.id.error_view);
		emptyStub.setOnInflateListener(this);
		loadingStub = (ViewStub) findViewById(R.id.vs_search_loading);
		loadingImage = (ImageView) findViewById(R.id.iv_waiting_img);
		resultLayout = (LinearLayout) findViewById(R.id.result_layout); // 搜索结果部分的容器
		searchBarLayout = (RelativeLayout) findViewById(R.id.search_bar);
		refreshButton = (RelativeLayout) findViewById(R.id.refresh_button);
		refreshButton.setOnClickListener(this); // 换一批按钮
	}

	/**
	 * 在输入框中显示要搜索的关键字，并启动后台任务
	 */
	private void search(String keyword) {
		// Empty keywords are ignored.
		if (!TextUtils.isEmpty(keyword)) {
			this.keyword = keyword;
			hideKeyboard();
			// selectedWord is set before setText, so the afterTextChanged fired by setText sees a
			// match and skips the suggestion request.
			selectedWord = keyword;
			searchInput.setText(keyword);// 输入框显示搜索关键字
			searchInput.setSelection(keyword.length());// 光标移动到末尾
			SearchHistoryRunnable runnable = new SearchHistoryRunnable(this,keyword);
			// The history work runs on a plain background thread, keeping it off the UI thread.
			Thread searchThread = new Thread(runnable); //创建新线程并传入Runnable对象
			searchThread.start();
		}
	}

	/**
	 * 初始化相关数据
	 */
	private void initData() {
		searchHistoryStore = new EventTracker(getApplicationContext());
		wordFlags = new HashMap<>();
		searchHistoryStore = new EventTracker(getApplicationContext());
		setFinishAnimation(2);
		cacheManager = CacheManager.getInstance(this);
		historyManager = new HistoryDao(this);
		wordClickListener = new HotWordClickListener(this);
		newsList = new ArrayList<>();
		requestClient = HttpClientHelper.getInstance();
		wordViews = new ArrayList<>(); //词条View集合，热词
		slideAnimations = new ArrayList<>(); //与单项View对应的刷新动画
		// 由传入的搜索关键字加载新闻
		Bundle args = getIntent().getExtras();
		if (args != null) {
			String keyword = args.getString("searchkey");
			if(!TextUtils.isEmpty(keyword)){
				fromSearchKey = true;
				requestNews(keyword, 0, pageSize, "down");
				hotWordsScroll.setVisibility(View.INVISIBLE);
				showLoadingState();
				search(keyword);
			}
		}
		// 加载热词
		if(!fromSearchKey){
			// The network request and the cache read both fill the rows, and the cached rows
			// usually show first.
			requestHotWords();
			loadLocalHotWords();
		}
		suggestAdapter = new TagListAdapter(this);
		suggestList.setAdapter(suggestAdapter);
		suggestList.setOnItemClickListener(new SuggestionItemClickListener(this));
	}

	// 请求热门词
	private void requestHotWords() {
		RequestParams params = new RequestParams();
		params.put("page", page);
		hotWordsCallback = new HotWordsResponseHandler(this);
		requestClient
				.get("hotwords.m", params,hotWordsCallback);
	}

	/**
	 * 初始化新闻列表的加载更多
	 */
	final void initFooter() {
		// The ViewStub is inflated only once, guarded by resultList being null, because a ViewStub
		// cannot be inflated a second time. The footer is added as a non-selectable view, so
		// tapping it only triggers its own click listener.
		if (resultList == null) {
			footerStub = (ViewStub) findViewById(R.id.vs_load_list_view);
			View layout = footerStub.inflate();
			resultList = (ListView) layout.findViewById(R.id.listview);
			resultList.setDivider(null);// 去掉分割线
			resultList.setOnScrollListener(this);
			footerRootView = LayoutInflater.from(this).inflate(
					R.layout.load_more_list_view, null, false);
			footerView = (RelativeLayout) footerRootView
					.findViewById(R.id.load_layout);
			footerView.setOnClickListener(this);
			footerLoadingLayout = (LinearLayout) footerRootView
					.findViewById(R.id.layout_loadingtips);
			footerTipText = (TextView) footerRootView.findViewById(R.id.tip_tv);
			footerText = (TextView) footerRootView.findViewById(R.id.load_tips);
			footerProgress = (ProgressBar) footerRootView
					.findViewById(R.id.load_progressBar);
			resultList.addFooterView(footerRootView, null, false);
		}

		// The item listener is set on every call, so a later call replaces it with a fresh one.
		resultList.setOnItemClickListener(new NewsItemClickListener(this));
	}

	private void loadMore() {
		requestNews(keyword, currentPage + 1, pageSize, "up");
	}

	/**
	 * Applies a 12dp size to the hint text only. The flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
	 * and passing it as a SpannedString keeps the typed text at the box's normal size.
	 */
	private void setHintText() {
		final SpannableString localSpannableString = new SpannableString(
				"请输入您要查询的内容");
		AbsoluteSizeSpan localAbsoluteSizeSpan = new AbsoluteSizeSpan(12, true);
		localSpannableString.setSpan(localAbsoluteSizeSpan, 0,
				localSpannableString.length(), 33);
		searchInput.setHint(new SpannedString(localSpannableString));
	}

	/**
	 * 显示搜索推荐列表
	 */
	final void showWordList() {
		suggestList.setVisibility(View.VISIBLE);
	}

	//创建单项View的移动动画对象
	private TranslateAnimation createSlideAnimation() {
		// Slides a view down from half its parent's height above its spot to its final spot over
		// 200 ms, matching the stagger step in showHotWords.
		final TranslateAnimation slideAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, -0.5F,
				Animation.RELATIVE_TO_PARENT, 0.0F);
		slideAnimation.setDuration(200L);
		return slideAnimation;
	}

	/**
	 * 回到热门词界面
	 */
	private boolean backToHotWords() {
		boolean result = false;
		// && binds tighter than ||, so this runs when the hot words are hidden or the suggestion
		// list is showing. A true result tells onClick and onKeyDown that the back action was used
		// up here and the activity should stay open.
		if (hotWordsScroll != null && hotWordsScroll.getVisibility() != View.VISIBLE
				|| suggestList != null && suggestList.getVisibility() == View.VISIBLE){
			Log.i("se", "返回热词部分");
			if (resultList != null) {
				resultList.setVisibility(View.INVISIBLE);
			}
			suggestList.setVisibility(View.INVISIBLE);
			emptyStub.setVisibility(View.GONE);
			loadingStub.setVisibility(View.GONE);
			loadingImage.setVisibility(View.GONE);
			resultLayout.setVisibility(View.INVISIBLE);
			hotWordsScroll.setVisibility(View.VISIBLE);
			result = true;
		}
		return result;
	}

	// 隐藏键盘
	final void hideKeyboard() {
		InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		manager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}

	/**
	 * 加载本地热词
	 */
	@SuppressWarnings("unchecked")
	private void loadLocalHotWords() {
		// The cache holds the rows saved in onDestroy under the same key. An empty or missing
		// entry leaves the rows as they are.
		ArrayList<ArrayList<String>> localHotWords = (ArrayList<ArrayList<String>>) cacheManager
				.readCache(localHotWordsKey); // 缓存读取
		if (localHotWords != null && localHotWords.size() > 0) {
			showHotWords(localHotWords, hotWordContainer);
		}
	}

	/**
	 * 加载中状态
	 */
	final void showLoadingState() {
		// Shows the spinner and hides the error and result views. The caller decides whether the
		// hot words stay visible.
		loadingStub.setVisibility(View.VISIBLE);
		loadingImage.setVisibility(View.VISIBLE);
		emptyStub.setVisibility(View.GONE);
		resultLayout.setVisibility(View.INVISIBLE);
	}

	// 日夜间模式切换
	public void applyTheme() {
		// topLayout is looked up in initViews, so this guard holds only after onCreate has run.
		// The branch for isNightMode uses the *_day resources and the other branch uses the night
		// ones, the same pairing as in addWordRow. Each branch also refreshes both adapters and
		// replays the stored hot-word rows, so rows already drawn take the current colours.
		if (topLayout != null) {
			if (NewsApplication.isNightMode) {
				findViewById(R.id.content_ll).setBackgroundColor(
						getResources().getColor(R.color.background_color_top));
				backButton
						.setImageDrawable(getResources().getDrawable(R.drawable.search_back_btn_img_day));
				((TextView) findViewById(R.id.app_title_tv))
						.setTextColor(getResources().getColor(R.color.text_color_title_night));
				findViewById(R.id.search_box_layout).setBackgroundColor(getResources().getColor(R.color.titlebar_background_color));
				hotWordsScroll.setBackgroundColor(getResources().getColor(R.color.hot_words_scroll_bg));
				refreshButton.setBackgroundColor(getResources()
						.getColor(R.color.background_color_title));
				((TextView) findViewById(R.id.refresh_txt))
						.setTextColor(getResources().getColor(R.color.text_color_refresh_day));
				refreshIcon.setImageDrawable(getResources().getDrawable(R.drawable.refresh_hotword_icon_day));
				findViewById(R.id.result_bg_layout).setBackgroundColor(
						getResources().getColor(R.color.result_layout_bg_day));
				suggestList.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.hot_word_list_bg_day));
				suggestList.setSelector(getResources().getDrawable(
						R.drawable.hot_word_list_selector_bg_day));
				((TextView) findViewById(R.id.empty_tip_tv))
						.setTextColor(getResources().getColor(R.color.text_color_day));
				if (suggestAdapter != null) {
					suggestAdapter.notifyDataSetChanged();
				}
				if (newsAdapter != null) {
					newsAdapter.setNewsList(newsList);
				}
				if (hotWordsBean != null && hotWordsBean.hotWords != null
						&& hotWordsBean.hotWords.size() > 0) {
					showHotWords(hotWordsBean.hotWords, hotWordContainer);
				}

			} else {
				findViewById(R.id.content_ll).setBackgroundColor(
						getResources().getColor(R.color.background_color_bottom));
				backButton
						.setImageDrawable(getResources().getDrawable(R.drawable.search_back_btn_img_night));
				((TextView) findViewById(R.id.app_title_tv))
						.setTextColor(getResources().getColor(R.color.text_color_title_day));
				findViewById(R.id.search_box_layout).setBackgroundColor(
						getResources().getColor(R.color.titlebar_background_color_night));
				hotWordsScroll.setBackgroundColor(getResources().getColor(
						R.color.hot_words_scroll_bg_night));
				refreshButton.setBackgroundColor(getResources().getColor(
						R.color.background_color_title_night));
				((TextView) findViewById(R.id.refresh_txt)).setTextColor(getResources()
						.getColor(R.color.text_color_refresh_night));
				refreshIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.refresh_hotword_icon));
				findViewById(R.id.result_bg_layout).setBackgroundColor(
						getResources().getColor(R.color.result_layout_bg_night));
				suggestList.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.hot_word_list_bg));
				suggestList.setSelector(getResources().getDrawable(
						R.drawable.hot_word_list_selector_bg));
				((TextView) findViewById(R.id.empty_tip_tv))
						.setTextColor(getResources().getColor(R.color.text_color_night));
				if (suggestAdapter != null) {
					suggestAdapter.notifyDataSetChanged();
				}
				if (newsAdapter != null) {
					newsAdapter.setNewsList(newsList);
				}
				if (hotWordsBean != null && hotWordsBean.hotWords != null
						&& hotWordsBean.hotWords.size() > 0) {
					showHotWords(hotWordsBean.hotWords, hotWordContainer);
				}
			}
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// A false flag means the change came from the back path clearing the box: it is skipped
		// once and the flag is reset to true.
		if(!skipTextChange){
			skipTextChange = true;
			return;
		}
		String key = editable.toString();
		Log.i("se", "key:" + key + "  selectedWord:" + selectedWord
				+ " isSelectedWord:" + wordSelected);
		// Text equal to the word just picked comes from search() filling the box. No suggestion
		// request is sent, and selectedWord is cleared so later edits behave normally.
		if (!TextUtils.isEmpty(key) && key.equals(selectedWord)) {
			// 如果要比较的关键词与先前选择的相同则不执行
			Log.i("se", "选择的selectedWord：" + selectedWord);
			wordSelected = false;
			clearButton.setVisibility(View.VISIBLE);
			selectedWord = "";
		} else if (!TextUtils.isEmpty(key)) {
			// 搜索输入值不为空 则发出联想词请求
			try {
				requestSuggest(key);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.i("se", e.getLocalizedMessage());
			}
			clearButton.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.INVISIBLE);
			if (suggestList != null) {
				suggestList.setVisibility(View.INVISIBLE);
			}
			ArrayList<String> ret = historyManager.loadHistory(); //清空输入框，再次显示历史记录
			if (ret != null && ret.size() > 0) {
				showWordList();
				suggestAdapter.setItems(ret, false);
				suggestList.setVisibility(View.VISIBLE);
				hotWordsScroll.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 更新所有热词条目的主题
	 */
	public void updateWordViewsTheme() {
		// Repaints every cached row for the current mode. It uses the hot_word_color_day and
		// hot_word_item_color resources, not the ones used in addWordRow.
		if (wordViews != null) {
			for (int i = 0; i < wordViews.size(); i++) {
				ViewHolder holder = wordViews.get(i);
				if (NewsApplication.isNightMode) {
					holder.titleText.setBackgroundDrawable(getResources().getDrawable(R.drawable.day_search_hotword_bg));
					holder.titleText.setTextColor(getResources().getColor(R.color.hot_word_color_day));
					holder.summaryText.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.day_search_hotword_bg));
					holder.summaryText.setTextColor(getResources().getColor(R.color.hot_word_color_day));
				} else {
					holder.titleText.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.night_search_hotword_bg));
					holder.titleText.setTextColor(getResources().getColor(R.color.hot_word_item_color));
					holder.summaryText.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.night_search_hotword_bg));
					holder.summaryText.setTextColor(getResources().getColor(R.color.hot_word_item_color));
				}
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 from the opened item raises that item's comment count. The position is the
		// one last stored in pendingRequestCode.
		switch (resultCode) {
		case 1:
			refreshNewsAt(pendingRequestCode);
			break;

		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.search_btn:
			// A network type of -1 is treated as offline: a toast is shown and nothing is sent.
			if (NetworkUtil.getNetworkType(this) == -1) {
				ToastUtils.showToast(getResources().getString(R.string.strNoNetwork));
				return;
			}
			String keyWord = searchInput.getText().toString(); //搜索关键字
			if (!TextUtils.isEmpty(keyWord)) {
				// Starts a new search of page 0: the history thread runs, every other view is
				// hidden behind the loading spinner, and the keyboard is dropped. The keyword is
				// also recorded with type 1.
				SearchHistoryRunnable runnable = new SearchHistoryRunnable(this,keyWord);
				Thread searchThread = new Thread(runnable);
				searchThread.start();
				hotWordsScroll.setVisibility(View.INVISIBLE);
				if (resultList != null) {
					resultList.setVisibility(View.INVISIBLE);
				}
				loadingStub.setVisibility(View.VISIBLE);
				loadingImage.setVisibility(View.VISIBLE);
				resultLayout.setVisibility(View.INVISIBLE);
				emptyStub.setVisibility(View.GONE);
				requestNews(keyWord, 0, pageSize, "down");
				suggestList.setVisibility(View.INVISIBLE);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);//隐藏键盘
				saveSearchHistory(keyWord, 1);
			}else{
				ToastUtils.showToast("请输入关键字");
			}
			break;

		case R.id.refresh_button:
			//换一批 
			if (NetworkUtil.getNetworkType(getApplicationContext()) == -1) {
				ToastUtils.showToast(getResources().getString(R.string.strNoNetwork));
				return;
			}
			// The rotation is loaded once and reused. A linear interpolator keeps the spin at an
			// even speed.
			if (refreshAnimation == null) {
				refreshAnimation = AnimationUtils.loadAnimation(this,
						R.anim.menu_refresh_rotate); //定义刷新按钮动画
				LinearInterpolator interpolator = new LinearInterpolator();// 插值器类
				refreshAnimation.setInterpolator(interpolator); //设置插值器
			}
			refreshIcon.startAnimation(refreshAnimation); //刷新按钮执行动画
			requestHotWords();
			break;

		case R.id.et_search_text:
			//搜索输入框
			if(TextUtils.isEmpty(searchInput.getText().toString())){
				Log.i("se", "显示历史     R.id.et_search_text onclick");
				ArrayList<String> ret =historyManager.loadHistory();
				Log.i("se", "显示搜索历史，查询的结果："+(ret ==null?"null":ret.size())+ret.toString());
				if (ret != null && ret.size() > 0) {
					showWordList();
					suggestAdapter.setItems(ret,false);
					suggestList.setVisibility(View.VISIBLE);
				}
			}
			break;

		// Footer tap asks for the next page only while canLoadMore is set, then switches the
		// footer to its loading text.
		case R.id.load_layout:
			//点击底部刷新
			if (canLoadMore) {
				if (NetworkUtil.getNetworkType(this) == -1) {
					ToastUtils.showToast(getResources().getString(R.string.strNoNetwork));
					return;
				}
				// 设置底部图标为加载
				requestNews(keyword, currentPage + 1, pageSize, "up");
				if(footerView != null){
					footerView.setVisibility(View.VISIBLE); //设置为可见
					footerTipText.setVisibility(View.GONE); //提示文本设置为不可见
					footerLoadingLayout.setVisibility(View.VISIBLE); //加载中布局为可见
					footerText.setText(getResources().getString(R.string.strLoadingNews));
					// 宽度改为自适应
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerText.getLayoutParams();
					lp.width = LayoutParams.WRAP_CONTENT;
					footerText.setLayoutParams(lp);
				}
			}
			break;

		case R.id.back_btn_img:
			if(fromSearchKey){
				finish();
			}
			// The current text is flagged true in wordFlags. If backToHotWords changed the view,
			// the box is cleared with skipTextChange set to false, so clearing it does not pop up
			// history. If not, the activity finishes.
			String text = searchInput.getText() == null ? null : searchInput.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				wordFlags.put(searchInput.getText().toString(), true);
			}
			boolean done = backToHotWords();
			if (done) {
				skipTextChange = false;
				searchInput.setText("");
				break;
			}
			finish();
			break;

		case R.id.search_clear_button:
			//清空搜索框
			searchInput.setText("");
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Saves the latest server hot-word rows under the cache key that loadLocalHotWords reads
		// on the next start.
		if (cacheManager != null && hotWordsBean != null
				&& hotWordsBean.hotWords != null) {
			ArrayList<ArrayList<String>> words = hotWordsBean.hotWords;
			cacheManager.putCache(words, localHotWordsKey, true);
		}
		super.onDestroy();
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		Log.i("se", "焦点：onFocusChange" + hasFocus);
		// When the box gains focus while empty, saved history is shown and the loading and error
		// views are hidden. The DAO is created here if initData has not made it yet.
		if (hasFocus && TextUtils.isEmpty(searchInput.getText().toString())) {
			if(historyManager ==null){
				historyManager = new HistoryDao(this);
			}
			ArrayList<String> ret = historyManager.loadHistory();
			Log.i("se", "onFocusChange 显示搜索历史，查询的结果："+(ret ==null?"null":ret.size())+ret.toString());
			if (ret != null && ret.size() > 0) {
				showWordList();
				suggestAdapter.setItems(ret, false);
				suggestList.setVisibility(View.VISIBLE);
				loadingImage.setVisibility(View.INVISIBLE);
				emptyStub.setVisibility(View.GONE);
				loadingStub.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		switch (stub.getId()) {
		case R.id.error_view: {
			// The error view exists only after its stub inflates, so its retry click is wired up
			// here.
			inflated.setOnClickListener(new RetryClickListener(this));
			break;
		}

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key follows the back button: it leaves straight away for a search-key launch,
		// or else tries backToHotWords and returns true to keep the activity when that worked.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if(fromSearchKey){
				finish();
				return true;
			}
			String text = searchInput.getText() == null ? null : searchInput.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				wordFlags.put(searchInput.getText().toString(), true);
			}
			boolean back_first = backToHotWords();
			if (back_first) {
				skipTextChange = false;
				searchInput.setText("");
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Theme is reapplied on every resume, so a day/night change made on another screen shows
		// here on return.
		applyTheme();
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The list is at its end when the first visible index equals total minus visible, and the
		// total includes the footer. With 31 items and 8 shown, first index 23 matches, since 31 -
		// 8 = 23. A list that fits entirely on screen also matches from index 0.
		if ((totalItemCount - visibleItemCount) == firstVisibleItem && !isLoading) {
			if (NetworkUtil.getNetworkType(getApplicationContext()) == -1) {
				ToastUtils.showToast(getResources().getString(R.string.strNoNetwork));
			} else {
				// isLoading is set right after loadMore so further scroll callbacks at the bottom
				// do not ask again. Once noMoreData is set, the footer shows the no-more text with
				// its spinner hidden.
				if (!isLoading && !noMoreData) {
					loadMore();
					isLoading = true;
				}
				if (noMoreData) {
					if (footerView != null) {
						footerView.setVisibility(View.VISIBLE);
						footerLoadingLayout.setVisibility(View.VISIBLE);
						footerProgress.setVisibility(View.INVISIBLE);
						footerText.setText(getResources().getString(R.string.strNoMore));
						footerTipText.setVisibility(View.INVISIBLE);
					}
				} else {
					if (footerView != null) {
						footerView.setVisibility(View.VISIBLE);
						footerLoadingLayout.setVisibility(View.VISIBLE);
						footerText.setText(getResources().getString(R.string.strLoadingNews));
						footerText.setVisibility(View.VISIBLE);
						footerProgress.setVisibility(View.VISIBLE);
						footerTipText.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
