/*
 * Drives the news search screen inside SearchActivity_171. Typing reaches afterTextChanged, which
 * fetches suggestions from suggest.m or, for empty input, lists stored history. Submitting a term
 * from the action button, SearchKeyListener or SuggestItemClickListener starts SearchHistoryTask
 * on a new thread and calls loadNews, which requests moreNews2.m through a NewsListHandler.
 * Further pages come from onScroll at the list end or a footer tap, each asking for page + 1 with
 * direction "up". The helper listener classes read and write this fragment's package-private
 * fields directly, so keyword, page, direction and the loading flags are state shared among them.
 */
package com.fennelin.news.content;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.SearchActivity_171;
import com.fennelin.news.adapter.TagListAdapter;
import com.fennelin.news.adapter.NewsListAdapter;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.db.HistoryDao;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchFragment extends BaseFragment implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, ViewStub.OnInflateListener, AbsListView.OnScrollListener {
    /**
     * Backs resultList, which shows either server suggestions or stored history;
     * SuggestItemClickListener branches on its expanded flag to tell the two apart.
     */
    TagListAdapter suggestAdapter;
    SearchActivity_171 activity;
    Context context;
    EditText searchInput;
    TextView actionButton;
    ViewStub emptyStub;
    ViewStub resultStub;
    ImageView progressIcon;
    LinearLayout resultLayout;
    ListView resultList;
    /**
     * newsList and newsAdapter stay null until initNewsList runs, so each use in this file and in
     * NewsItemClickListener checks them first.
     */
    ListView newsList;
    NewsListAdapter newsAdapter;

    private ImageButton backButton;
    private RelativeLayout topBar;
    private RelativeLayout bottomBar;
    private RelativeLayout searchBox;
    private ImageView searchIcon;
    private ImageView clearButton;
    private View dividerView;
    private View footerView;
    private View rootView;

    private HttpClientHelper apiClient;
    HistoryDao historyStore;
    EventTracker recordStore;
    private NewsListHandler newsListHandler;
    /**
     * Sent as size in every request this class makes; the listener classes pass the same 30 as a
     * literal.
     */
    private final int pageSize = 30;

    /**
     * Term whose next setText must not trigger a suggestion request; afterTextChanged matches it
     * once and then resets it to an empty string.
     */
    String selectedSuggestion;
    /**
     * Per-keyword flag: loadNews stores false for each "down" load, and the back button stores
     * true for the current input text.
     */
    HashMap<String, Boolean> keywordStates;
    /**
     * Raw, not URL-encoded, keyword of the last loadNews call; retry and paging pass it back into
     * loadNews, which encodes it again each time.
     */
    String keyword;
    ArrayList<NewsInfoBean> newsItems;
    /**
     * Starts false, so the first afterTextChanged only flips it and returns. When a preset key
     * exists, that first change is the setText in initData, so no suggestion request fires for it.
     * Without a preset key, initData sets it to true so the user's first edit is handled.
     */
    private boolean firstChangeSkipped;
    /**
     * Set true by SuggestItemClickListener after a row is chosen; afterTextChanged resets it to
     * false when the chosen text comes back through setText.
     */
    boolean suggestionSelected;
    /**
     * Gates the footer tap; while false, a footer click does nothing.
     */
    boolean canLoadMore;
    /**
     * Last page index loaded; loadNextPage, the footer tap and RetryClickListener all request page
     * + 1.
     */
    int page;
    /**
     * "down" for a first page loaded from offset 0, "up" for each further page; loadNews passes it
     * on to NewsListHandler.
     */
    String direction;
    /**
     * While true, onScroll issues no page request; loadNews sets it for every load except a "down"
     * load with scrollPosition 0.
     */
    boolean loadingMore;
    /**
     * When true, onScroll shows the fennelin_no_more footer text instead of requesting another
     * page.
     */
    boolean endReached;
    /**
     * Reset to 0 before a fresh search so that loadNews hides the news list instead of marking a
     * load in progress.
     */
    int scrollPosition;
    /**
     * Index of the last tapped news row, written by NewsItemClickListener.
     */
    int selectedPosition;
    RelativeLayout footerLayout;
    LinearLayout footerContainer;
    ProgressBar footerProgress;
    TextView footerText;
    TextView footerHint;

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    public SearchFragment() {
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initViews must run before initData, which binds the adapter to resultList and may call
        // setText on searchInput. refreshSearchState runs last so that it sees any text initData
        // filled in.
        activity = (SearchActivity_171) getActivity();
        context = activity;

        // Inflating with a null parent means the root's layout_ attributes are not applied here.
        rootView = LayoutInflater.from(context).inflate(R.layout.fennelin_search_result, null);
        initViews(rootView);
        initData();
        refreshSearchState();
        return rootView;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a night-mode change takes effect when the screen is shown
        // again.
        applyTheme();
        super.onResume();
    }

    private void initViews(View paramView) {
        backButton = (ImageButton) paramView.findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);

        searchBox = (RelativeLayout) paramView.findViewById(R.id.et_search);
        dividerView = paramView.findViewById(R.id.divider_line);
        clearButton = (ImageView) paramView.findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(this);

        searchIcon = (ImageView) paramView.findViewById(R.id.search);
        bottomBar = (RelativeLayout) paramView.findViewById(R.id.bottom_bar);
        topBar = (RelativeLayout) paramView.findViewById(R.id.top_bar);
        actionButton = (TextView) paramView.findViewById(R.id.tv_action_btn);
        actionButton.setOnClickListener(this);

        resultList = (ListView) paramView.findViewById(R.id.suggest_list);

        searchInput = (EditText) paramView.findViewById(R.id.et_search_input);

        emptyStub = (ViewStub) paramView.findViewById(R.id.nw_empty);
        // Only the empty stub gets an inflate listener; onInflate attaches the retry handler to
        // the view it produces.
        emptyStub.setOnInflateListener(this);
        resultStub = (ViewStub) paramView.findViewById(R.id.rl_search_result);
        
        progressIcon = (ImageView) paramView.findViewById(R.id.progress_icon);
        // 8 is View.GONE: the progress icon starts hidden.
        progressIcon.setVisibility(8);
        
        resultLayout = (LinearLayout) paramView.findViewById(R.id.search_result);
        // A tap on the input goes to onClick, which shows history when the field is empty; focus,
        // typing and Enter are handled by the three listeners below.
        searchInput.setOnClickListener(this);
        setHintText();
        searchInput.setOnFocusChangeListener(this);
        searchInput.addTextChangedListener(this);
        searchInput.setOnKeyListener(new SearchKeyListener(this));
    }

    private void setHintText() {
        SpannableString localSpannableString = new SpannableString("请输入您要查询的内容");
        // AbsoluteSizeSpan(12, true) sizes the hint at 12 dip across its whole length, and 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; only the hint string carries the span, so typed text
        // keeps the view's own size.
        localSpannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, localSpannableString.length(), 33);
        searchInput.setHint(new SpannedString(localSpannableString));
    }

    private void initData() {
        // All helpers are created before the preset-key branch below, because that branch runs
        // loadNews and searchKeyword, which use keywordStates, apiClient and the fragment state.
        recordStore = new EventTracker(context.getApplicationContext());

        newsItems = new ArrayList<>();
        keywordStates = new HashMap<>();
        apiClient = HttpClientHelper.getInstance();
        historyStore = new HistoryDao(context);
        suggestAdapter = new TagListAdapter(context);
        resultList.setAdapter(suggestAdapter);
        resultList.setOnItemClickListener(new SuggestItemClickListener(this));

        firstChangeSkipped = TextUtils.isEmpty(activity.searchKey);
        // With a preset key, afterTextChanged swallows the first setText, loadNews asks for page 0
        // going down, and searchKeyword sets the same text again. That second change matches
        // selectedSuggestion, so neither setText sends a suggestion request.
        if (!TextUtils.isEmpty(activity.searchKey)) {
            searchInput.setText(activity.searchKey);
            loadNews(activity.searchKey, 0, pageSize, "down");
            showLoadingState();
            searchKeyword(activity.searchKey);
        }
    }

    private void refreshSearchState() {
        // The action button is labelled cancel or ok from the current text before focus is given
        // to the input.
        String str = searchInput.getText().toString();
        if (TextUtils.isEmpty(str)) {
            actionButton.setText(context.getResources().getString(R.string.fennelin_search_cancel));
        } else {
            actionButton.setText(context.getResources().getString(R.string.fennelin_search_ok));
        }
        // Giving the input focus here also fires onFocusChange, which shows history when the field
        // is empty.
        searchInput.setFocusable(true);
        searchInput.requestFocus();
        // An empty field toggles the soft keyboard, which shows it when hidden; a filled field
        // hides it.
        if (TextUtils.isEmpty(str)) {
            toggleKeyboard(1);
        } else {
            toggleKeyboard(2);
        }
    }

    private void toggleKeyboard(int type) {
        InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Type 1 toggles the soft input; any other value hides it with flag 2,
        // InputMethodManager.HIDE_NOT_ALWAYS. Callers in this file pass only 1 or 2.
        if (type == 1) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 2);
        }

    }

    /**
     * Hides the keyboard with flag 0; called by the listener classes and by searchKeyword.
     */
    final void hideKeyboard() {
        InputMethodManager localInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        localInputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    /**
     * Keeps the clear icon and the action label in step with the text; INVISIBLE rather than GONE
     * keeps the icon's space so the bar does not reflow.
     */
    private void updateClearButton() {
        String str = searchInput.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            actionButton.setText(context.getResources().getString(R.string.fennelin_search_ok));
            clearButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setText(context.getResources().getString(R.string.fennelin_search_cancel));
            clearButton.setVisibility(View.INVISIBLE);
        }
    }

    private void applyTheme() {
        // topBar is null until initViews has run, and the theme is applied only once views exist.
        if (topBar != null) {
            Resources resources = getResources();
            // When NewsApplication.isNightMode is true the night resources are applied,
            // otherwise the day ones.
            if (NewsApplication.isNightMode) {
                topBar.setBackgroundColor(resources.getColor(R.color.et_search_bg_night));
                bottomBar.setBackgroundDrawable(resources.getDrawable(R.drawable.toptitle_bg_night));
                searchInput.setTextColor(resources.getColor(R.color.et_search_text_night));
                searchIcon.setImageResource(R.drawable.fennelin_search_icon_night);
                actionButton.setTextColor(resources.getColor(R.color.tv_cancel_night));
                clearButton.setImageResource(R.drawable.fennelin_search_clear_night);
                dividerView.setBackgroundColor(resources.getColor(R.color.divider_night));
                resultList.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_night));
                resultList.setSelector(getResources().getDrawable(R.drawable.item_selector_night));
                TextView footerView = (TextView) rootView.findViewById(R.id.tv_search_tip);
                footerView.setTextColor(getResources().getColor(R.color.night_text_normal));
                searchBox.setBackgroundColor(resources.getColor(R.color.bubble_right_shadow));
            } else {
                topBar.setBackgroundColor(resources.getColor(R.color.et_search_bg));
                bottomBar.setBackgroundDrawable(resources.getDrawable(R.drawable.toptitle_bg));
                searchInput.setTextColor(resources.getColor(R.color.et_search_text));
                searchIcon.setImageResource(R.drawable.fennelin_search_icon);
                actionButton.setTextColor(resources.getColor(R.color.tv_cancel));
                clearButton.setImageResource(R.drawable.fennelin_search_clear);
                dividerView.setBackgroundColor(resources.getColor(R.color.divider));
                resultList.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider));
                resultList.setSelector(getResources().getDrawable(R.drawable.item_selector));
                TextView footerView = (TextView) rootView.findViewById(R.id.tv_search_tip);
                footerView.setTextColor(getResources().getColor(R.color.day_text_normal));
                searchBox.setBackgroundColor(resources.getColor(R.color.divider_et_search_line));

            }

            // After recoloring, notifyDataSetChanged makes the suggestion rows bind again, and
            // newsAdapter is handed newsItems through setNewsList.
            if (suggestAdapter != null) {
                suggestAdapter.notifyDataSetChanged();
            }
            if (newsAdapter != null) {
                newsAdapter.setNewsList(newsItems);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {
        // The clear icon and label are refreshed before the first-change check, so even a
        // swallowed change updates them.
        updateClearButton();
        // the first text change is not treated as user input
        if (!firstChangeSkipped) {
            firstChangeSkipped = true;
            return;
        }
        String str = paramEditable.toString();

        Log.i("se", "key:" + str + "  selectedWord:" + selectedSuggestion + " isSelectedWord:" + suggestionSelected);

        // Text equal to selectedSuggestion came from setText in searchKeyword or
        // SuggestItemClickListener; it is consumed once and no request is sent. Example: choosing
        // "abc" sets selectedSuggestion to "abc", setText fires this method, the match resets
        // selectedSuggestion to "", and typing "abcd" next reaches requestSuggestions.
        if (!TextUtils.isEmpty(str) && str.equals(selectedSuggestion)) {
            suggestionSelected = false;
            clearButton.setVisibility(View.VISIBLE);
            selectedSuggestion = "";
        } else {
            if (!TextUtils.isEmpty(str)) {
                try {
                    // Java requires UTF-8 to be supported, so this catch only logs.
                    requestSuggestions(str);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Log.i("se", e.getLocalizedMessage());
                }
                clearButton.setVisibility(View.VISIBLE);
                actionButton.setText(context.getResources().getString(R.string.fennelin_search_ok));
            } else {
                // Empty input replaces suggestions with the history list, which is shown only when
                // loadHistory returns at least one entry; setItems gets false here, as in every
                // history display in this file.
                clearButton.setVisibility(View.INVISIBLE);
                actionButton.setText(context.getResources().getString(R.string.fennelin_search_cancel));
                if (resultList != null) {
                    resultList.setVisibility(View.INVISIBLE);
                }
                ArrayList<String> localArrayList = this.historyStore.loadHistory();
                if ((localArrayList != null) && (localArrayList.size() > 0)) {
                    showSuggestionList();
                    suggestAdapter.setItems(localArrayList, false);
                    resultList.setVisibility(View.VISIBLE);
                }
            }
            // Every change that is not a matched suggestion hides the news list, so typing over a
            // finished search leaves the suggestion area in front.
            if (newsList != null) {
                newsList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    final void showSuggestionList() {
        resultList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            default:
                return;
            // The current text is flagged true in keywordStates before leaving. If the activity
            // has hasSearchKey set, it finishes; otherwise its search state is reset, fragment 1
            // is shown and the keyboard is hidden.
            case R.id.back_btn:
                if ((searchInput.getText() != null) && (!TextUtils.isEmpty(searchInput.getText().toString()))) {
                    keywordStates.put(searchInput.getText().toString(), true);
                }
                if (activity.hasSearchKey) {
                    activity.finish();
                    return;
                } else {
                    activity.searchKey = "";
                    activity.fromCache = true;
                    activity.hasSearchKey = false;
                    activity.showFragment(1);
                    toggleKeyboard(2);
                    return;
                }
            case R.id.iv_clear:
                this.searchInput.setText("");
                return;
            // The label reads cancel when the field is empty, so an empty click leaves like the
            // back button but does not touch keywordStates or hasSearchKey; a filled field starts
            // a fresh search from page 0.
            case R.id.tv_action_btn: {
                String key = this.searchInput.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    if (activity.hasSearchKey) {
                        activity.finish();
                        return;
                    } else {
                        activity.searchKey = "";
                        activity.fromCache = true;
                        activity.showFragment(1);
                    }
                } else {
                    // SearchHistoryTask runs on a new plain thread per search, and nothing here
                    // waits for it.
                    new Thread(new SearchHistoryTask(this, key)).start();
                    setListVisible(1);
                    showResultState(1);
                    // scrollPosition 0 makes loadNews hide the old news list rather than set
                    // loadingMore.
                    scrollPosition = 0;
                    loadNews(key, 0, pageSize, "down");
                }
                // Both branches reach this line except the one that finishes the activity.
                toggleKeyboard(2);
                return;
            }
            // Tapping an empty field that already has focus shows history again, since
            // onFocusChange only fires when focus changes.
            case R.id.et_search_input:
                if (TextUtils.isEmpty(this.searchInput.getText().toString())) {
                    Log.i("se", "显示历史     R.id.et_search_text onclick");
                    ArrayList<String> localObject2 = this.historyStore.loadHistory();
                    Log.i("se", "显示搜索历史，查询的结果：" + (localObject2 == null ? "null" : Integer.valueOf(localObject2.size())) + localObject2.toString());
                    if ((localObject2 != null) && (localObject2.size() > 0)) {
                        showSuggestionList();
                        suggestAdapter.setItems(localObject2, false);
                        resultList.setVisibility(View.VISIBLE);
                    }
                }
                return;
            // Performs the same search as SearchKeyListener's Enter handling, plus recordKeyword
            // with type 1; suggestions and keyboard are hidden after loadNews has been started.
            case R.id.bt_search_btn:
                if (NetworkUtil.getNetworkType(context) == -1) {
                    ToastUtils.showToast(getResources().getString(R.string.fav_network_fail));
                    return;
                }
                String str = searchInput.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    new Thread(new SearchHistoryTask(this, str)).start();
                    if (newsList != null) {
                        newsList.setVisibility(View.INVISIBLE);
                    }
                    resultStub.setVisibility(View.VISIBLE);
                    progressIcon.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.INVISIBLE);
                    emptyStub.setVisibility(View.GONE);
                    loadNews(str, 0, this.pageSize, "down");
                    resultList.setVisibility(View.INVISIBLE);
                    InputMethodManager localObject3 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    localObject3.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
                    recordKeyword(str, 1);
                } else {
                    ToastUtils.showToast("请输入关键字");
                }
                return;
            // A footer tap loads the next page only when canLoadMore is set and the network check
            // passes. The footer text then switches to the refreshing label with width -2
            // (WRAP_CONTENT) so it fits the new string.
            case R.id.footer_divider:
                if (canLoadMore) {
                    if (NetworkUtil.getNetworkType(context) == -1) {
                        ToastUtils.showToast(getResources().getString(R.string.fav_network_fail));
                        return;
                    }
                    loadNews(keyword, page + 1, pageSize, "up");
                    if (footerLayout != null) {
                        footerLayout.setVisibility(View.VISIBLE);
                        footerHint.setVisibility(View.GONE);
                        footerContainer.setVisibility(View.VISIBLE);
                        footerText.setText(context.getResources().getString(R.string.pull_to_refresh_refreshing_label));
                        LinearLayout.LayoutParams localLayoutParams2 = (LinearLayout.LayoutParams) footerText.getLayoutParams();
                        localLayoutParams2.width = -2;
                        footerText.setLayoutParams(localLayoutParams2);
                    }
                }
                return;
        }
    }

    /**
     * Used by onScroll; sends the same request as the footer tap.
     */
    private void loadNextPage() {
        loadNews(keyword, page + 1, pageSize, "up");
    }

    /**
     * Returns the stime of the last item in newsItems when the argument is false and the list has
     * items, otherwise 0; loadNews always passes false.
     */
    private long getLastNewsTime(boolean paramBoolean) {
        if (!paramBoolean && newsItems != null && newsItems.size() > 0) {
            return newsItems.get(newsItems.size() - 1).getStime();
        }
        return 0L;
    }

    /**
     * The key is URL-encoded as UTF-8 before it is put into RequestParams, and the answer goes to
     * a SuggestionHandler built around this fragment.
     */
    private void requestSuggestions(String key) throws UnsupportedEncodingException {
        RequestParams params = new RequestParams();
        params.put("keywords", URLEncoder.encode(key, "utf-8"));
        apiClient.get("suggest.m", params, new SuggestionHandler(this));
    }

    private void searchKeyword(String paramString) {
        if (!TextUtils.isEmpty(paramString)) {
            keyword = paramString;
            hideKeyboard();
            // selectedSuggestion is set before setText so that afterTextChanged sees the text as
            // programmatic; with the two lines swapped, a suggestion request would be sent. The
            // cursor is then moved to the end.
            selectedSuggestion = paramString;
            searchInput.setText(paramString);
            searchInput.setSelection(paramString.length());
            new Thread(new SearchHistoryTask(this, paramString)).start();
        }
    }

    final void loadNews(String keyword, int ofs, int count, String direction) {
        // The fields take the raw keyword before the parameter is reassigned to its encoded form,
        // so later reloads encode it again; e.g. "a b" is stored as "a b" and sent as "a+b".
        this.direction = direction;
        this.keyword = keyword;

        if ("down".equals(direction)) {
            keywordStates.put(keyword, false);
        }
        // Only a "down" load with scrollPosition 0 hides the visible list; every other load sets
        // loadingMore, which keeps onScroll from firing another page request.
        if (("down".equals(direction)) && (scrollPosition == 0)) {
            if ((newsList != null) && (newsList.getVisibility() == View.VISIBLE)) {
                newsList.setVisibility(View.INVISIBLE);
            }
        } else {
            loadingMore = true;
        }

        // An empty keyword sends nothing, but direction, keyword, keywordStates and loadingMore
        // have already been updated above.
        if (!TextUtils.isEmpty(keyword)) {
            RequestParams localRequestParams = new RequestParams();
            try {
                keyword = URLEncoder.encode(keyword, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.i("se", e.getLocalizedMessage());
                return;
            }
            localRequestParams.put("keywords", keyword);
            localRequestParams.put("page", ofs);
            localRequestParams.put("size", count);
            // Each load gets a new handler carrying the direction and the last item's stime, and
            // it replaces the previous reference.
            newsListHandler = new NewsListHandler(this, direction, getLastNewsTime(false));
            apiClient.get("moreNews2.m", localRequestParams, newsListHandler);
        }
    }

    @Override
    public void onInflate(ViewStub paramViewStub, View paramView) {
        // ViewStub inflates on its first VISIBLE or INVISIBLE setVisibility and forwards later
        // calls made on the emptyStub field to the inflated view; the retry listener is attached
        // to that view here.
        switch (paramViewStub.getId()) {
            default:
                return;
            case R.id.nw_empty:
                paramView.setOnClickListener(new RetryClickListener(this));
        }
    }

    final void initNewsList() {
        // The list and its footer are set up once, guarded by newsList; the item click listener is
        // replaced on every call, and the adapter is created once.
        if (newsList == null) {
            newsList = (ListView) rootView.findViewById(R.id.news_list);
            newsList.setDivider(null);
            newsList.setOnScrollListener(this);

            footerView = LayoutInflater.from(context)
                    .inflate(R.layout.need_more_footer, null, false);
            footerLayout = (RelativeLayout) footerView.findViewById(R.id.footer_divider);
            footerLayout.setOnClickListener(this);

            footerContainer = (LinearLayout) footerView.findViewById(R.id.ll_footer_container);
            footerHint = (TextView) footerView.findViewById(R.id.need_more_footer_hint);
            footerText = (TextView) footerView.findViewById(R.id.pull_to_refresh_text);
            footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);

            // isSelectable false keeps the footer out of onItemClick, so its taps reach onClick
            // through the footer_divider listener instead.
            newsList.addFooterView(footerView, null, false);
        }

        newsList.setOnItemClickListener(new NewsItemClickListener(this));

        if (newsAdapter == null) {
            newsAdapter = new NewsListAdapter(context);
            newsAdapter.setShowMoreButton(false);
            newsList.setAdapter(newsAdapter);
        }
    }

    private void setListVisible(int visibleType) {
        // 1 hides the suggestion list, 2 shows it, and any other value changes nothing.
        switch (visibleType) {
            case 1:
                resultList.setVisibility(View.GONE);
                break;
            case 2:
                resultList.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showResultState(int resultState) {
        // Only state 1 is handled: the results area and progress are shown, while the empty view
        // and the previous result layout are set to GONE.
        switch (resultState) {
            case 1:
                resultStub.setVisibility(View.VISIBLE);
                progressIcon.setVisibility(View.VISIBLE);
                emptyStub.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                break;
        }
    }


    private void showLoadingState() {
        resultStub.setVisibility(View.VISIBLE);
        progressIcon.setVisibility(View.VISIBLE);
        emptyStub.setVisibility(View.GONE);
        // Same as showResultState(1), except resultLayout goes to 4 (View.INVISIBLE), which keeps
        // its space.
        resultLayout.setVisibility(4);
    }

    @Override
    public void onFocusChange(View paramView, boolean paramBoolean) {
        Log.i("se", "焦点：onFocusChange" + paramBoolean);
        // Gaining focus with empty text shows history and hides progress, the empty view and the
        // results area; historyStore is created here when it is missing.
        if ((paramBoolean) && (TextUtils.isEmpty(searchInput.getText().toString()))) {
            if (historyStore == null) {
                historyStore = new HistoryDao(context);
            }
            ArrayList<String> localArrayList = historyStore.loadHistory();
            Log.i("se", "onFocusChange 显示搜索历史，查询的结果：" + (localArrayList == null ? "null" : Integer.valueOf(localArrayList.size())) + localArrayList.toString());
            if ((localArrayList != null) && (localArrayList.size() > 0)) {
                showSuggestionList();
                suggestAdapter.setItems(localArrayList, false);
                resultList.setVisibility(View.VISIBLE);
                progressIcon.setVisibility(View.INVISIBLE);
                emptyStub.setVisibility(View.GONE);
                resultStub.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScroll(AbsListView paramAbsListView, int firstVisible, int visibleCount, int totalCount) {
        // i is the first-visible index at which the last item, footer included, is on screen.
        // Example: with 31 items and 8 visible, the check matches at firstVisible 23. When every
        // item fits, e.g. 5 of 5, both values are 0 and the branch runs without any scrolling.
        int i = totalCount - visibleCount;
        if ((i != firstVisible) || (loadingMore)) {
            return;
        }
        // Offline, only a toast is shown, and it repeats on each scroll callback that reaches the
        // end.
        if (NetworkUtil.getNetworkType(context.getApplicationContext()) == -1) {
            ToastUtils.showToast(getResources().getString(R.string.fav_network_fail));
        } else {
            // loadingMore is set true both inside loadNews and here; while it is true, the early
            // return above blocks further calls.
            if ((!loadingMore) && (!endReached)) {
                loadNextPage();
                loadingMore = true;
            }
            // endReached shows the fennelin_no_more text with the spinner hidden; otherwise the
            // footer shows the refreshing label with its spinner.
            if (endReached) {
                if (footerLayout != null) {
                    footerLayout.setVisibility(View.VISIBLE);
                    footerContainer.setVisibility(View.VISIBLE);
                    footerProgress.setVisibility(View.INVISIBLE);
                    footerText.setText(context.getResources().getString(R.string.fennelin_no_more));
                    footerHint.setVisibility(View.INVISIBLE);
                }
            } else if (footerLayout != null) {
                footerLayout.setVisibility(View.VISIBLE);
                footerContainer.setVisibility(View.VISIBLE);
                footerText.setText(context.getResources().getString(R.string.pull_to_refresh_refreshing_label));
                footerText.setVisibility(View.VISIBLE);
                footerProgress.setVisibility(View.VISIBLE);
                footerHint.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    /**
     * 记录搜索词
     */
    void recordKeyword(String keyword, int type) {
        // Keywords longer than 32 characters are cut to their first 31 before trackSearchIn, e.g.
        // 40 in gives 31 out. Callers pass type 1 from the search button, 2 from a history row and
        // 3 from a suggestion row.
        if (!TextUtils.isEmpty(keyword)) {
            if (keyword.length() > 32) {
                keyword = keyword.substring(0, 31);
            }
            recordStore.trackSearchIn(keyword, type);
        }
    }
}
