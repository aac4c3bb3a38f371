/*
 * Handles taps on SearchActivity's suggestion list, whose adapter works in two modes. In expanded
 * mode a tap runs a fresh search for that item, records it in history on a background thread and
 * passes 3 to saveSearchHistory. In the other mode the last row clears all stored history and
 * brings back the hot words. Any other row searches its word the same way but passes 2. Paths that
 * do not return early end by hiding the suggestion list and the keyboard.
 */
package com.fennelin.news.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.fennelin.news.R;
import com.fennelin.news.db.HistoryDao;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SuggestionItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored until the adapter exists.
		if (activity.suggestAdapter != null) {
			if (activity.suggestAdapter.expanded) {
				// The connection check comes before any view changes, so an offline tap leaves the
				// screen as it was.
				if (NetworkUtil.getNetworkType(activity) == -1) {
					ToastUtils.showToast(activity.getResources().getString(
							R.string.network_error));
					return;
				}
				activity.resultLayout.setVisibility(View.INVISIBLE);
				String searchText = "";
				// A position beyond the item list returns at once, which skips the history save
				// and the final hiding of the list and keyboard.
				if (activity.suggestAdapter.items != null
						&& activity.suggestAdapter.items.size() > position) {
					Log.i("se", "是Suggestion词语");
					if (activity.suggestAdapter.items == null) {
						return;
					}
					searchText = activity.suggestAdapter.items
							.get(position);
					if (TextUtils.isEmpty(searchText)) {
						return;
					}
					// The box text is set before the request, so NewsListResponseHandler's check
					// reads this word when the reply arrives.
					activity.selectedWord = searchText;
					activity.searchInput.setText(searchText);
					// Puts the cursor at the end of the inserted word.
					activity.searchInput.setSelection(searchText.length());
					activity.wordSelected = true;
					if (!TextUtils.isEmpty(searchText)) {
						activity.keyword = searchText;
						activity.loadingStub.setVisibility(View.VISIBLE);
						activity.loadingImage.setVisibility(View.VISIBLE);
						activity.emptyStub.setVisibility(View.GONE);
						activity.hotWordsScroll.setVisibility(View.INVISIBLE);
						// Resets the counter that NewsListResponseHandler increments on each
						// non-empty page.
						activity.scrollOffset = 0;
						activity.requestNews(searchText, 0, 30, "down");
					}
					// The hot words were already made invisible above. GONE also removes the space
					// they took in the layout.
					if (activity.hotWordsScroll != null) {
						activity.hotWordsScroll.setVisibility(View.GONE);
					}
					new Thread(new SearchHistoryRunnable(activity,
							activity.suggestAdapter.items
									.get(position))).start();
				} else {
					return;
				}
				activity.saveSearchHistory(searchText, 3);

			} else {
				// In this mode the last row acts as the clear-history entry. For example, with a
				// count of 6, a tap at position 5 clears.
				if (position == activity.suggestAdapter.getCount() - 1) {
					activity.resultLayout.setVisibility(View.INVISIBLE);
					activity.suggestList.setVisibility(View.INVISIBLE);
					activity.emptyStub.setVisibility(View.GONE);
					activity.loadingStub.setVisibility(View.GONE);
					activity.loadingImage.setVisibility(View.INVISIBLE);
					// The history store is created on demand so clearing works even if it was
					// never opened.
					if (activity.historyManager == null) {
						activity.historyManager = new HistoryDao(activity);
					}
					// The database is cleared before the adapter's list, so an early return on
					// null items still leaves stored history empty.
					activity.historyManager.clearHistory();
					if (activity.suggestAdapter.items == null) {
						return;
					}
					activity.suggestAdapter.items.clear();
					if (activity.suggestList != null) {
						activity.suggestList.setVisibility(View.INVISIBLE);
					}
					if (activity.resultList != null) {
						activity.resultList.setVisibility(View.INVISIBLE);
					}
					if (activity.hotWordsScroll != null) {
						// After clearing, the hot words become the visible content again.
						activity.hotWordsScroll.setVisibility(View.VISIBLE);
					}
				} else {
					Log.i("se", "不是最后一个");
					int netState = NetworkUtil.getNetworkType(activity);
					if (netState == -1) {
						ToastUtils.showToast(activity.getResources().getString(
								R.string.network_error));
						return;
					} else {
						String searchText = "";
						if (activity.suggestAdapter == null) {
							return;
						}
						if (activity.suggestAdapter.items == null) {
							return;
						}
						activity.resultLayout.setVisibility(View.INVISIBLE);
						// Positions outside the item list end the handler after the result layout
						// has already been hidden.
						if (activity.suggestAdapter.items.size() <= position) {
							return;
						}
						searchText = activity.suggestAdapter.items
								.get(position);
						if (TextUtils.isEmpty(searchText)) {
							return;
						}
						activity.selectedWord = searchText;
						activity.searchInput.setText(searchText);
						activity.searchInput.setSelection(searchText.length());
						activity.wordSelected = true;
						if (!TextUtils.isEmpty(searchText)) {
							activity.keyword = searchText;
							activity.loadingStub.setVisibility(View.VISIBLE);
							activity.loadingImage.setVisibility(View.VISIBLE);
							activity.emptyStub.setVisibility(View.GONE);
							activity.scrollOffset = 0;
							activity.hotWordsScroll.setVisibility(View.INVISIBLE);
							activity.requestNews(searchText, 0, 30, "down");
						}
						if (activity.hotWordsScroll != null) {
							activity.hotWordsScroll.setVisibility(View.GONE);
						}
						// The word is read again from the adapter by position and equals
						// searchText.
						new Thread(new SearchHistoryRunnable(activity,
								activity.suggestAdapter.items
										.get(position))).start();
						activity.saveSearchHistory(searchText, 2);
					}
				}
			}
			// Hides the suggestions and the keyboard for every tap that was not stopped by an
			// early return.
			activity.suggestList.setVisibility(View.INVISIBLE);
			activity.hideKeyboard();
		}
	}

}
