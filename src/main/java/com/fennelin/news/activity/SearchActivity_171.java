/*
 * Hosts a hot-words page and a search page in one container, swapping between them with fragment
 * replace transactions. A non-empty searchkey extra opens the search page directly and makes back
 * exit the activity; otherwise the hot-words page opens first. Hot words and the page index carry
 * over each time the hot-words fragment is re-created, and the hot words are cached when the
 * activity is destroyed.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.R;
import com.fennelin.news.bean.SearchHotWords;
import com.fennelin.news.content.HotWordsFragment;
import com.fennelin.news.content.SearchFragment;

import java.util.ArrayList;

/**
 * 热搜页
 */
public class SearchActivity_171 extends BaseActivity {
	public  boolean  pendingRefresh;
	
	private HotWordsFragment hotWordsFragment;
	
	private SearchFragment  historyFragment;

	private int savedIndex;
	
	public ArrayList<ArrayList<String>> hotWords;

	public boolean hasSearchKey,fromCache;

	public String searchKey;
	
	private CacheManager hotWordsCache;
	
	private final String cacheKey  = "local_hotwords";

	private void initData() {
		//缓存
		hotWordsCache = CacheManager.getInstance(this);
		//带有搜索关键字时直接显示搜索界面
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			searchKey = bundle.getString("searchkey");
			if (!"".equals(searchKey) && !TextUtils.isEmpty(searchKey)) {
				hasSearchKey = true;
				showFragment(2);
				return;
			}
		}
		showFragment(1);
	}

	// 搜索界面，搜索热词
	public void onOptionClick(int id) {
		switch (id) {
			case R.id.operatButton:
				showFragment(2);
				break;
		}
	}

	/**
	 * Type 1 builds a fresh hot-words fragment, seeds it with the words and page index taken from
	 * the previous fragment, and clears hasLoaded. On the first call these are null and 0 unless
	 * set earlier. Any other type shows a new search fragment.
	 */
	public void showFragment(int type) {
		// 热词
		if (type==1) {
			if(hotWordsFragment!=null){
				hotWords = hotWordsFragment.searchHotWords.hotWords;
				savedIndex = hotWordsFragment.pageIndex;
			}
			hotWordsFragment = HotWordsFragment.newInstance();
			hotWordsFragment.pageIndex = savedIndex;
			hotWordsFragment.searchHotWords = new SearchHotWords();
			hotWordsFragment.searchHotWords.hotWords = hotWords;
			hotWordsFragment.hasLoaded = false;
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, hotWordsFragment).commit();
		}
		// 搜索历史
		else {
			historyFragment = SearchFragment.newInstance();
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, historyFragment).commit();
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.menu_in_anim, R.anim.menu_out_anim);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initData();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onDestroy() {
		// Stores only when there is at least one hot-word group, so a null or empty list is never
		// written under local_hotwords.
		if (hotWordsCache != null && hotWords != null && hotWords.size() > 0) {
			hotWordsCache.putCache(hotWords, cacheKey, true);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean didConsume = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// hotWordsFragment cannot be null here: without a search key, initData has already
				// created it.
				if (hasSearchKey) {
					finish();
				} else if (hotWordsFragment.isAdded()) {
					finish();
				} else {
					showFragment(1);
				}
				didConsume = true;
				break;
			default:
				didConsume = super.onKeyDown(keyCode, event);
				break;
		}
		return didConsume;
	}
}
