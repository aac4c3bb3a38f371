/*
 * Checks what a channel's list in the home pager shows when it is selected again after rows were
 * stored in the database in the background. The class reuses HomeFragmentTest's setUp, tearDown
 * and helpers through an instance of it. NewsApplication.friendNames lists the channels flagged as
 * refreshed; tearDown clears it so the flag does not carry into other tests. Moving the pager to
 * page 1 and back to 0 shows the first channel again, and idling the main looper runs its reload.
 */
package com.fennelin.news.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.util.NewsDbUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cache rules a channel's list rests on. */
@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {

    /**
     * This instance supplies setUp and tearDown, and the tests call its static helpers.
     */
    private final HomeFragmentTest home = new HomeFragmentTest();

    @Before
    public void setUp() {
        home.setUp();
    }

    @After
    public void tearDown() {
        NewsApplication.friendNames = null;
        home.tearDown();
    }

    /**
     * The title equals the nid, and itype and time are set so the bean can be saved and ordered
     * like a served row.
     */
    static NewsInfoBean stored(String nid, long time) {
        NewsInfoBean bean = new NewsInfoBean();
        bean.setNid(nid);
        bean.setTitle(nid);
        bean.setItype(1);
        bean.setTime(time);
        return bean;
    }

    /** Rows stored for the channel after the list was read show on its return: its own only. */
    @Test
    public void aChannelRefreshedInTheBackgroundShowsOnlyItsOwnNewerRows() {
        HomeFragment main = HomeFragmentTest.home(HomeFragmentTest.startMain());
        NewsListFragment page = HomeFragmentTest.loaded(main, 0);
        // Both stored rows are timed from this row, bg-own 1000 and bg-other 2000 past it.
        long newest = page.newsList.get(1).getTime();
        NewsDbUtils.saveNewsList(new ArrayList<NewsInfoBean>(Arrays.asList(stored("bg-own", newest + 1000))), "recommend", 1);
        // bg-other is the newer of the two, so if rows were not kept to their own channel it would
        // sort ahead of bg-own.
        NewsDbUtils.saveNewsList(new ArrayList<NewsInfoBean>(Arrays.asList(stored("bg-other", newest + 2000))), "society", 1);
        // Only recommend is flagged, which matches the channel bg-own was stored under.
        NewsApplication.friendNames = new ArrayList<String>(Arrays.asList("recommend"));

        main.viewPager.setCurrentItem(1);
        main.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bg-own", HomeFragmentTest.nids(page).get(0));
        assertFalse(HomeFragmentTest.nids(page).contains("bg-other"));
    }

    /** A channel flagged as refreshed with nothing newer stored keeps its list as it was. */
    @Test
    public void aFlaggedChannelWithNothingNewerKeepsItsList() {
        HomeFragment main = HomeFragmentTest.home(HomeFragmentTest.startMain());
        NewsListFragment page = HomeFragmentTest.loaded(main, 0);
        // The nids before leaving the channel are kept so the same order can be checked on its
        // return.
        java.util.List<String> before = HomeFragmentTest.nids(page);
        NewsApplication.friendNames = new ArrayList<String>(Arrays.asList("recommend"));

        main.viewPager.setCurrentItem(1);
        main.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, HomeFragmentTest.nids(page));
    }
}
