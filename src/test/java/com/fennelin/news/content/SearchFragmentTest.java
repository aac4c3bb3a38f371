/*
 * Drives SearchFragment inside SearchActivity_171 against the shared test server and checks
 * results, paging, suggestions, history and the way back to the hot words. The fragment is opened
 * either with a searchkey extra or by tapping the search box on the hot words screen. Results
 * arrive asynchronously, so the helpers poll the fragment's fields (newsAdapter, progressIcon,
 * newsItems, loadingMore, endReached) instead of idling once. enter sends Enter to the input to
 * search, and HotWordsFragmentTest's open and shown reach the activity and the fragment in its
 * container.
 */
package com.fennelin.news.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.activity.NewsContentActivity;
import com.fennelin.news.activity.SearchActivity_171;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.db.HistoryDao;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The search box and its results, in SearchActivity_171 as the app opens it: with a key from an
 * article's tag, or from the hot words' search box.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    /** As an article's tag opens it (ContentExtraFragment.onTagClick). */
    private static SearchFragment openWithKey(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity_171.class);
        // With the searchkey extra, the activity shows SearchFragment at once and searches the
        // key.
        intent.putExtra("searchkey", key);
        SearchActivity_171 activity = Robolectric.buildActivity(SearchActivity_171.class, intent).setup().get();
        return (SearchFragment) HotWordsFragmentTest.shown(activity);
    }

    /** As the side menu opens it, then a tap on the hot words' search box. */
    private static SearchFragment openEmpty() {
        SearchActivity_171 activity = HotWordsFragmentTest.open().get();
        activity.findViewById(R.id.operatButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchFragment) HotWordsFragmentTest.shown(activity);
    }

    private static void results(SearchFragment search) {
        // Results count as ready only when the adapter exists and the progress icon is GONE, not
        // merely hidden.
        TestSupport.await("the results", () -> search.newsAdapter != null && search.progressIcon.getVisibility() == View.GONE);
    }

    private static void enter(SearchFragment search) {
        // Only a key-down is sent, and that is enough to start a search.
        search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void tagKeyShowsItsResultsToTheEndAndOpensOne() {
        SearchFragment search = openWithKey("地铁");
        results(search);
        assertTrue(search.newsList.isShown());
        assertEquals("1001", search.newsItems.get(0).getNid());
        // its title shows, the word marked
        View row = search.newsAdapter.getView(0, null, search.newsList);
        assertEquals("城市地铁新线今日开通 沿线居民出行更方便", ((TextView) row.findViewById(R.id.news_item_title)).getText().toString());
        // one page holds them all: the footer says there are no more, and scrolling asks for none
        assertTrue(search.endReached);
        // The whole list is reported as visible, which would ask for more if the end had not been
        // reached.
        search.onScroll(search.newsList, 0, search.newsList.getCount(), search.newsList.getCount());
        assertFalse(search.loadingMore);
        assertEquals("没有更多了", search.footerText.getText().toString());

        // A null view is passed, so only the position and id reach the fragment's item click
        // handling.
        search.newsList.performItemClick(null, 0, 0);
        Intent next = shadowOf(search.activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewsContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", ((NewsInfoBean) next.getSerializableExtra("news")).getNid());
        // getIntExtra defaults to 0, so a missing from_type would fail here.
        assertEquals(5, next.getIntExtra("from_type", 0));
    }

    @Test
    public void scrollingToTheEndOfAFullPageAppendsTheNextPage() {
        // the server holds 31 读者来信 items, newest (2001) first; the app asks for 30 a page
        SearchFragment search = openWithKey("读者来信");
        // a fresh results list is told of a scroll as soon as it is set up: it asks for the next page at once
        TestSupport.await("both pages", () -> search.newsItems.size() == 31 && !search.loadingMore);
        // searched again, the list holds the first page, and its end asks for the next
        enter(search);
        // Searching again resets the list to the first 30 items, with the end not yet reached.
        TestSupport.await("the first page", () -> search.newsItems.size() == 30 && !search.loadingMore);
        assertFalse(search.endReached);

        int rows = search.newsList.getCount();
        // The first visible row is rows - 5 and five rows are visible, so first plus visible
        // equals the total and the end is in view.
        search.onScroll(search.newsList, rows - 5, 5, rows);
        TestSupport.await("the second page", () -> search.newsItems.size() > 30 && !search.loadingMore);
        assertEquals(31, search.newsItems.size());
        // The order stays newest first across pages: 2001 through 2031.
        assertEquals("2001", search.newsItems.get(0).getNid());
        assertEquals("2031", search.newsItems.get(30).getNid());
        // page counts from 0, so 1 means the second page; it held 1 item, fewer than 30, so the
        // end is reached.
        assertEquals(1, search.page);
        assertTrue(search.endReached);
        // The adapter holds exactly the 31 items, so the footer is not counted in getCount.
        assertEquals(31, search.newsAdapter.getCount());
    }

    @Test
    public void typingAsksForSuggestionsAndOneIsSearched() {
        SearchFragment search = openEmpty();
        // the first change is not taken as typing
        search.searchInput.setText("手");
        // Only this second change counts as typing and asks for suggestions.
        search.searchInput.setText("手机");
        TestSupport.await("the suggestions", () -> search.suggestAdapter.items != null);
        // expanded is true for suggestions and false for history, as the history test below shows.
        assertTrue(search.suggestAdapter.expanded);
        assertTrue(search.resultList.isShown());
        int at = search.suggestAdapter.items.indexOf("手机");
        assertTrue(at >= 0);

        // Picking the suggestion puts it in the box and searches it.
        search.resultList.performItemClick(null, at, at);
        results(search);
        assertEquals("手机", search.searchInput.getText().toString());
        assertTrue(search.newsItems.size() > 0);
        for (NewsInfoBean news : search.newsItems) {
            assertNotNull(news.getNid());
        }
        TestSupport.await("the history", () -> "手机".equals(search.historyStore.findWord("手机")));
    }

    @Test
    public void historyIsKeptShownAndCleared() {
        SearchFragment search = openEmpty();
        enter(search);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty box does not search; it shows this toast instead.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        String word = "无此新闻";
        search.searchInput.setText(word);
        // The same text is set twice because the first change is not taken as typing.
        search.searchInput.setText(word);
        enter(search);
        // A search with no results shows resultLayout.
        TestSupport.await("no results", () -> search.resultLayout.isShown());
        TestSupport.await("the history", () -> word.equals(search.historyStore.findWord(word)));

        // Clearing the box shows the history, newest word first, not expanded.
        search.getView().findViewById(R.id.iv_clear).performClick();
        assertTrue(search.resultList.isShown());
        assertFalse(search.suggestAdapter.expanded);
        assertEquals(word, search.suggestAdapter.items.get(0));
        // The clear-history entry is the last row, after the words.
        int clear = search.suggestAdapter.getCount() - 1;
        search.resultList.performItemClick(null, clear, clear);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing empties the stored history and returns to the hot words.
        assertTrue(new HistoryDao(RuntimeEnvironment.getApplication()).loadHistory().isEmpty());
        assertTrue(HotWordsFragmentTest.shown(search.activity) instanceof HotWordsFragment);
    }

    @Test
    public void backFromTheSearchBoxReturnsToTheHotWords() {
        SearchFragment search = openEmpty();
        SearchActivity_171 activity = (SearchActivity_171) search.getActivity();
        // Back is sent straight to onKeyDown; from the search box it swaps fragments and leaves
        // the activity running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(HotWordsFragmentTest.shown(activity) instanceof HotWordsFragment);
    }
}
