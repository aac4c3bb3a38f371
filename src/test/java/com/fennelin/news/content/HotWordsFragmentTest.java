/*
 * Drives the search screen opened with no extras through Robolectric against the shared test
 * server and checks its hot words list. The static helpers open the activity, find the fragment in
 * the container, wait for the activity's hotWords field to fill, then advance the main looper so
 * the rows finish sliding in; SearchFragmentTest reuses open and shown. Each test compares the
 * first string of each inner list in activity.hotWords with the TextView of the matching row, so
 * the fragment must add rows in list order.
 */
package com.fennelin.news.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.activity.SearchActivity_171;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The search screen as the side menu's search button opens it (SearchActivity_171, no extras):
 * hot words first.
 */
@RunWith(RobolectricTestRunner.class)
public class HotWordsFragmentTest {

    /**
     * Runs once for the class; every test here loads hot words from this server.
     */
    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    /**
     * setup() takes the activity through create, start and resume, so the first fragment is
     * attached when this returns.
     */
    static ActivityController<SearchActivity_171> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity_171.class);
        return Robolectric.buildActivity(SearchActivity_171.class, intent).setup();
    }

    static Fragment shown(SearchActivity_171 activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The field is polled first because idling before the words arrive would run no row animations
     * at all.
     */
    static HotWordsFragment hotWordsLoaded(SearchActivity_171 activity) {
        TestSupport.await("the hot words", () -> activity.hotWords != null);
        // rows slide in 200 ms apart
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (HotWordsFragment) shown(activity);
    }

    /**
     * Each row is a LinearLayout whose first child is the word; row n matches
     * activity.hotWords.get(n).
     */
    static TextView word(HotWordsFragment fragment, int row) {
        return (TextView) ((LinearLayout) fragment.hotWordsContainer.getChildAt(row)).getChildAt(0);
    }

    @Test
    public void hotWordsComeFromTheServerAndRefreshTurnsThePage() {
        SearchActivity_171 activity = open().get();
        HotWordsFragment fragment = hotWordsLoaded(activity);
        // The reference to the first page is kept so the refresh can be shown to replace it.
        ArrayList<ArrayList<String>> first = activity.hotWords;
        assertEquals(first.size(), fragment.hotWordsContainer.getChildCount());
        for (int row = 0; row < first.size(); row++) {
            assertEquals(first.get(row).get(0), word(fragment, row).getText().toString());
        }
        // The first load counts as page 1; a refresh is expected to make it 2.
        assertEquals(1, fragment.pageIndex);

        activity.findViewById(R.id.refreshButton).performClick();
        // The next page is fetched asynchronously, so the test polls pageIndex instead of idling
        // once.
        TestSupport.await("the next page", () -> fragment.pageIndex == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // If the activity refilled the same list object, equals would be true and this would fail,
        // so the refresh must assign a new list with different words.
        assertNotEquals(first, activity.hotWords);
        assertEquals(activity.hotWords.get(0).get(0), word(fragment, 0).getText().toString());
    }

    @Test
    public void wordsAreKeptOnLeavingAndTheLocalCopyIsShownOnReturn() {
        ActivityController<SearchActivity_171> controller = open();
        // The fragment exposes its activity, whose hotWords are the words exactly as served.
        ArrayList<ArrayList<String>> served = hotWordsLoaded(controller.get()).activity.hotWords;
        // After the full pause, stop, destroy sequence, the cache under local_hotwords must hold a
        // list equal to the served one.
        controller.pause().stop().destroy();
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(served, cache.readCache("local_hotwords"));

        // a local copy longer than a page of the server: its last row is its own
        String mine = "本地" + UUID.randomUUID().toString().substring(0, 6);
        // A copy is made so the served list itself stays unchanged for comparison.
        ArrayList<ArrayList<String>> local = new ArrayList<ArrayList<String>>(served);
        local.add(new ArrayList<String>(Arrays.asList(mine)));
        cache.putCache(local, "local_hotwords", true);
        SearchActivity_171 again = open().get();
        HotWordsFragment fragment = (HotWordsFragment) shown(again);
        // For example, 10 served rows plus the added one give 11 rows, so the last index is 10.
        int last = local.size() - 1;
        TestSupport.await("the local copy", () -> fragment.localHotWords != null);
        // This idles two seconds instead of one because the longer list has more rows to slide in
        // at 200 ms each.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The row count matches the local copy rather than a server page, so the local copy is
        // shown in full.
        assertEquals(local.size(), fragment.hotWordsContainer.getChildCount());
        assertEquals(mine, word(fragment, last).getText().toString());
    }

    @Test
    public void searchBoxOpensSearchAndAnEmptyQueryReturnsToTheHeldWords() {
        SearchActivity_171 activity = open().get();
        HotWordsFragment hot = hotWordsLoaded(activity);
        // Tapping the search box replaces the hot words with SearchFragment.
        activity.findViewById(R.id.operatButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SearchFragment);

        // the action button reads 取消 while the box is empty
        TextView action = activity.findViewById(R.id.tv_action_btn);
        assertEquals("取消", action.getText().toString());
        // With the box empty, the action button leads back to the hot words.
        action.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HotWordsFragment back = (HotWordsFragment) shown(activity);
        // A new fragment instance is shown, not the earlier one restored.
        assertNotSame(hot, back);
        // shown from the held words, without asking the server again
        assertEquals(1, back.pageIndex);
        assertEquals(activity.hotWords.get(0).get(0), word(back, 0).getText().toString());
    }

    @Test
    public void hotWordSearchesForItself() {
        SearchActivity_171 activity = open().get();
        HotWordsFragment fragment = hotWordsLoaded(activity);
        String key = activity.hotWords.get(0).get(0);
        // Tapping a word opens search with that word filled in and searched.
        word(fragment, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) shown(activity);
        assertEquals(key, search.searchInput.getText().toString());
        // The search counts as finished once the progress icon is no longer visible.
        TestSupport.await("the search", () -> search.progressIcon.getVisibility() != android.view.View.VISIBLE);
        // The history is written asynchronously, so the test polls until the key can be found
        // there.
        TestSupport.await("the history", () -> key.equals(search.historyStore.findWord(key)));
    }
}
