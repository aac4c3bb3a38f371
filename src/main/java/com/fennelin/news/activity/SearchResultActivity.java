/*
 * Runs the news search screen. The edit box shows suggestions from suggest.m while text is typed,
 * and the saved search history when it is empty. The search button saves the keyword to history on
 * a new thread and asks moreNews2.m for page 0 with direction "down". Reaching the list bottom or
 * pressing the footer asks for currentPage + 1 with "up". The paging fields keyword, currentPage,
 * loadingMore, noMoreData, canLoadMore and listState are package-visible and decide when another
 * page may be asked for. onCreate must call bindViews before initData, because initData sets the
 * adapter on the bound suggestion list.
 */
package com.fennelin.news.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.fennelin.news.R;
import com.fennelin.news.adapter.NewsListAdapter;
import com.fennelin.news.adapter.TagListAdapter;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.db.HistoryDao;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchResultActivity extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, ViewStub.OnInflateListener, AbsListView.OnScrollListener {

	EditText searchEdit;

	ViewStub emptyStub, loadingStub;

	ImageView searchIcon;

	LinearLayout historyLayout;

	HistoryDao searchHistory;

	ListView suggestList;

	TagListAdapter suggestAdapter;

	ListView resultList;

	/**
	 * Set when a non-first-page request goes out; onScroll asks for no further page while it is
	 * true.
	 */
	boolean loadingMore;

	View footerView;

	RelativeLayout footerLayout;

	LinearLayout footerContainer;

	TextView footerText;

	TextView footerLabel;

	ProgressBar footerProgress;

	/**
	 * Replaced on every request; it is built with that request's direction and the stime of the
	 * last loaded item.
	 */
	private ResultNewsListResponseHandler searchCallback;

	int resultCount;

	boolean noMoreData;

	boolean canLoadMore;

	/**
	 * Starts false, so the first afterTextChanged only sets it and is otherwise ignored. The
	 * cancel branch clears it again before emptying the text.
	 */
	private boolean skipNextChange;

	/**
	 * When true, a cancel click finishes the screen at once.
	 */
	private boolean closeOnClear;

	private boolean isSelectedWord;

	NewsListAdapter resultAdapter;

	String keyword;

	int currentPage;

	/**
	 * Page size sent with every news request.
	 */
	final private int pageSize = 30;

	/**
	 * Read by requestNews: with direction "down" and 0 here the result list is hidden; every other
	 * case sets loadingMore instead.
	 */
	int listState;

	String lastDirection;

	/**
	 * When the edited text equals this word, that one change asks for no suggestions, and the word
	 * and isSelectedWord are reset.
	 */
	private String selectedWord;

	ArrayList<NewsInfoBean> newsList;

	/**
	 * Keyword to visited flag: a "down" request stores false and a cancel click stores true for
	 * the current text.
	 */
	HashMap<String, Boolean> keywordVisited;

	private HttpClientHelper newsService;

	/**
	 * Returns the stime of the last item in newsList, or 0 when refresh is true or the list is
	 * null or empty. For example, with three items whose last has stime 1700 and refresh false, it
	 * returns 1700.
	 */
	private long getLastStime(boolean refresh) {
		return !refresh && null != newsList && newsList.size() > 0 ? newsList.get(newsList.size() - 1).getStime() : 0;
	}

	private void initData() {
		newsList = new ArrayList<NewsInfoBean>();
		keywordVisited = new HashMap<String, Boolean>();
		newsService = HttpClientHelper.getInstance();
		searchHistory = new HistoryDao(this);
		suggestAdapter = new TagListAdapter(this);
		suggestList.setAdapter(suggestAdapter);

	}

	/**
	 * Records direction and keyword before anything else, so they change even when no request is
	 * sent because the keyword is empty or encoding fails.
	 */
	final void requestNews(String keyword, int page, final int size, String direction) {
		lastDirection = direction;
		this.keyword = keyword;

		if ("down".equals(direction)) {
			keywordVisited.put(keyword, false);
		}
		// The first page of a fresh search with listState 0 hides a visible result list (0 is
		// View.VISIBLE); a paging request marks loadingMore instead.
		if ("down".equals(direction) && listState == 0) {
			if (resultList != null && resultList.getVisibility() == 0) {
				resultList.setVisibility(View.INVISIBLE);
			}
		} else {
			loadingMore = true;
		}
		if (!TextUtils.isEmpty(keyword)) {
			RequestParams params = new RequestParams();
			String sKey = null;
			try {
				// UTF-8 is a charset every Java platform must support; if encoding did fail, the
				// method returns without sending.
				sKey = URLEncoder.encode(keyword, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.i("se", e.getLocalizedMessage());
				return;
			}
			// 词
			params.put("keywords", sKey);
			// 第几页
			params.put("page", page);
			// 个数
			params.put("size", size);

			// Called with refresh false, so the handler gets the last item's stime whenever the
			// list holds items, also for a "down" request.
			searchCallback = new ResultNewsListResponseHandler(this, direction, getLastStime(false));
			// 搜索的接口
			newsService.get("moreNews2.m", params, searchCallback);

		}
	}

	/** 绑定控件 */
	private void bindViews() {
		suggestList = (ListView) findViewById(R.id.lv_suggest);
		searchEdit = (EditText) findViewById(R.id.et_search_text);
		emptyStub = (ViewStub) findViewById(R.id.stub_nonews);
		emptyStub.setOnInflateListener(this);

		loadingStub = (ViewStub) findViewById(R.id.stub_loading);
		searchIcon = (ImageView) findViewById(R.id.iv_search_scope);
		historyLayout = (LinearLayout) findViewById(R.id.ll_btn_layout);

		// 搜索点击
		searchEdit.setOnClickListener(this);
		setSearchHint();

		searchEdit.setOnFocusChangeListener(this);
		searchEdit.addTextChangedListener(this);

		// Key events on the edit box go to ResultKeyListener.
		searchEdit.setOnKeyListener(new ResultKeyListener(this));

	}

	/**
	 * Each non-empty text change sends one suggestion request, handled by
	 * SuggestionResponseHandler2.
	 */
	private void requestSuggest(String key) throws UnsupportedEncodingException {
		RequestParams params = new RequestParams();
		params.put("keywords", URLEncoder.encode(key, "utf-8"));
		newsService.get("suggest.m", params, new SuggestionResponseHandler2(SearchResultActivity.this));
	}

	/**
	 * Asks for the page after currentPage with direction "up".
	 */
	private void loadNextPage() {
		requestNews(keyword, currentPage + 1, pageSize, "up");
	}

	/**
	 * 设置热词提示语
	 */
	private void setSearchHint() {
		int size = 12;
		SpannableString ss = new SpannableString("请输入您要查询的内容");// 定义hint的值
		// Sets the hint to a fixed 12 dp size over its whole length, independent of the edit box's
		// text size.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);// 设置字体大小
																// true表示单位是dp
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		searchEdit.setHint(new SpannedString(ss));
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
	}

	/**
	 * Returns false, so a cancel click always reaches finish() rather than clearing the text.
	 */
	private boolean shouldKeepText() {
		return false;
	}

	final void showList() {
		suggestList.setVisibility(View.VISIBLE);
	}

	/**
	 * Handles three cases: the text equals a chosen suggestion word, the text is non-empty and
	 * asks for suggestions, or the text is empty and shows the saved history if there is any.
	 */
	@Override
	public void afterTextChanged(Editable searchText) {
		// 首次变化只做标记，不处理
		if (!skipNextChange) {
			skipNextChange = true;
			return;
		}
		String key = searchText.toString();

		Log.i("se", "key:" + key + "  selectedWord:" + selectedWord + " isSelectedWord:" + isSelectedWord);

		if (!TextUtils.isEmpty(key) && key.equals(selectedWord)) {
			Log.i("se", "选择的selectedWord：" + selectedWord);
			isSelectedWord = false;
			selectedWord = "";
		} else if (!TextUtils.isEmpty(key)) {
			try {
				requestSuggest(key);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.i("se", e.getLocalizedMessage());

			}
		} else {
			// With the text cleared, suggestions are hidden first; the list is shown again only
			// when history exists.
			if (suggestList != null) {
				suggestList.setVisibility(View.INVISIBLE);
			}
			ArrayList<String> teamNameList = searchHistory.loadHistory();
			if (teamNameList != null && teamNameList.size() > 0) {
				showList();
				suggestAdapter.setItems(teamNameList, false);
				suggestList.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onClick(View vw) {
		switch (vw.getId()) {
		case R.id.iv_cancel:
			if (closeOnClear==true) {
				finish();
			}
			if (searchEdit.getText() != null && !TextUtils.isEmpty(searchEdit.getText().toString())) {
				keywordVisited.put(searchEdit.getText().toString(), true);
			}
			if (shouldKeepText()) {
				skipNextChange = false;
				searchEdit.setText("");
			} else {
				finish();
			}
			break;
		// Tapping the input area shows history only while the box is empty.
		case R.id.layout_search_input:// 显示记录
			if (TextUtils.isEmpty(searchEdit.getText().toString())) {
				Log.i("se", "显示历史     R.id.et_search_text onclick");
				ArrayList<String> teamNameList = searchHistory.loadHistory();
				Log.i("se", "显示搜索历史，查询的结果：" + (teamNameList == null ? "null" : teamNameList.size() + teamNameList.toString()));
				if (teamNameList != null && teamNameList.size() > 0) {
					showList();
					suggestAdapter.setItems(teamNameList, false);
					suggestList.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.btn_search:// 发起搜索
			// A network type of -1 means no connection; the search stops after the toast.
			if (NetworkUtil.getNetworkType(this) == -1) {
				ToastUtils.showToast(getResources().getString(R.string.net_work_error_info));
				return;
			}
			final String searchText = searchEdit.getText().toString();
			if (!TextUtils.isEmpty(searchText)) {
				// The history write runs on its own thread; the request below does not wait for
				// it.
				new Thread(new SearchHistoryTask(this, searchText)).start();
				if (resultList != null) {
					resultList.setVisibility(View.INVISIBLE);
				}
				loadingStub.setVisibility(View.VISIBLE);
				searchIcon.setVisibility(View.VISIBLE);
				historyLayout.setVisibility(View.INVISIBLE);
				emptyStub.setVisibility(View.GONE);
				requestNews(searchText, 0, pageSize, "down");
				suggestList.setVisibility(View.INVISIBLE);
				hideKeyboard();
			} else {
				ToastUtils.showToast("请输入关键字");
			}

			break;
		case R.id.iv_search_voice:
			searchEdit.setText("");
			break;
		// Footer button: only acts when canLoadMore is set and a connection exists.
		case R.id.layout_btn_more:
			if (canLoadMore) {
				if (NetworkUtil.getNetworkType(this) == -1) {
					ToastUtils.showToast(getResources().getString(R.string.net_work_error_info));
					return;
				}
				requestNews(keyword, currentPage + 1, pageSize, "up");
				if (footerLayout != null) {
					footerLayout.setVisibility(View.VISIBLE);
					footerLabel.setVisibility(View.GONE);
					footerContainer.setVisibility(View.VISIBLE);
					footerText.setText(getResources().getString(R.string.loading_more_data));
					LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) footerText.getLayoutParams();
					// -2 is LayoutParams.WRAP_CONTENT, so the loading text takes only its own
					// width.
					localLayoutParams.width = -2;
					footerText.setLayoutParams(localLayoutParams);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		bindViews();
		initData();
	}

	/**
	 * Gaining focus with an empty box shows history and hides the search icon, empty view and
	 * loading view. The HistoryDao is created here if initData has not run yet.
	 */
	@Override
	public void onFocusChange(View view, boolean isFocus) {
		Log.i("se", "焦点：onFocusChange" + isFocus);
		if (isFocus) {
			if (TextUtils.isEmpty(searchEdit.getText().toString())) {
				/**
				 * 显示记录
				 */
				if (searchHistory == null) {
					searchHistory = new HistoryDao(this);
				}
				ArrayList<String> teamNameList = searchHistory.loadHistory();
				Log.i("se", "onFocusChange 显示搜索历史，查询的结果：" + (teamNameList == null ? "null" : teamNameList.size() + teamNameList.toString()));
				if (teamNameList != null && teamNameList.size() > 0) {
					showList();
					suggestAdapter.setItems(teamNameList, false);
					suggestList.setVisibility(View.VISIBLE);
					searchIcon.setVisibility(View.INVISIBLE);
					emptyStub.setVisibility(View.GONE);
					loadingStub.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Looks up the result list and builds the footer only on the first call. The item click
	 * listener is set again on every call, and the adapter is created once with its more button
	 * off.
	 */
	final void initResultList() {
		if (resultList == null) {
			resultList = (ListView) findViewById(R.id.lv_search_result);
			resultList.setDivider(null);
			resultList.setOnScrollListener(this);
			footerView = LayoutInflater.from(this).inflate(R.layout.footer_normal, null, false);
			footerLayout = (RelativeLayout) footerView.findViewById(R.id.layout_btn_more);
			footerLayout.setOnClickListener(this);
			footerContainer = (LinearLayout) footerView.findViewById(R.id.layout_loading_container);
			footerLabel = (TextView) footerView.findViewById(R.id.tv_footer_label);
			footerText = (TextView) footerView.findViewById(R.id.tv_loading_text);
			footerProgress = (ProgressBar) footerView.findViewById(R.id.pb_loading);

			// The footer is added as not selectable, so tapping the row itself reports no item
			// click; its inner button has its own listener.
			resultList.addFooterView(footerView, null, false);

		}

		resultList.setOnItemClickListener(new ResultItemClickListener(this));

		if (resultAdapter == null) {
			resultAdapter = new NewsListAdapter(this);
			resultAdapter.setShowMoreButton(false);
			resultList.setAdapter(resultAdapter);
		}

	}

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		switch (stub.getId()) {
		case R.id.stub_nonews:
			// The empty-state view exists only after its stub inflates, so its retry listener is
			// attached here.
			inflated.setOnClickListener(new ResultRetryClickListener(this));
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// True when the last item is visible. For example, with 32 items, 8 visible and the first
		// visible at 24, 32 − 8 = 24 holds. The footer counts as an item.
		if (totalItemCount - visibleItemCount == firstVisibleItem)// 到达底部
		{
			if (loadingMore) {
				return;
			}
			if (NetworkUtil.getNetworkType(getApplicationContext()) == -1) {
				ToastUtils.showToast(getResources().getString(R.string.net_work_error_info));
				return;
			}
			// loadingMore is already false here, so this branch runs whenever more data may exist.
			// It sets the flag after asking for the next page, blocking repeats until a response
			// clears it.
			if (!loadingMore && !noMoreData) {
				// 加载下一页
				loadNextPage();
				loadingMore = true;
			}

			// The footer shows a spinner with the loading text while more data may come, or the
			// "all loaded" text without a spinner.
			if (!noMoreData) {
				if (footerLayout != null) {
					footerLayout.setVisibility(View.VISIBLE);
					footerContainer.setVisibility(View.VISIBLE);
					footerText.setText(getResources().getString(R.string.loading_more_data));
					footerText.setVisibility(View.VISIBLE);
					footerProgress.setVisibility(View.VISIBLE);
					footerLabel.setVisibility(View.INVISIBLE);
				}
			} else {
				if (footerLayout != null) {
					footerLayout.setVisibility(View.VISIBLE);
					footerContainer.setVisibility(View.VISIBLE);
					footerProgress.setVisibility(View.INVISIBLE);
					footerText.setText(getResources().getString(R.string.load_all_data));
					footerLabel.setVisibility(View.INVISIBLE);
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
