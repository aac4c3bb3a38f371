/*
 * Drives the local-news channel through city selection with Robolectric. setUp fills the city
 * table from the app's JSON asset, clears any stored city and records the local channel's key. The
 * test opens MainActivity, pages to the local channel and taps the city row to launch
 * SelectCityActivity. It then locates, filters by spelling and picks a city, and feeds the result
 * back to MainActivity. There it checks that the tab title, the stored channel, the preference and
 * the news list all switch together. Each controller started goes into a shared list, which
 * tearDown closes.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.bean.ChannelBean;
import com.fennelin.news.bean.CityBean;
import com.fennelin.news.content.NewsListFragment;
import com.fennelin.news.db.ChannelDao;
import com.fennelin.news.db.CityDao;
import com.fennelin.news.support.AppPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The local channel: the city list from its data, filtering, the located city, and the choice. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    /**
     * Controllers the test built. tearDown walks this list, so an activity added here is shut down
     * even when an assertion failed midway.
     */
    private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();
    /**
     * Key of the local channel as seeded, kept because the test renames that channel (to 上海) and
     * tearDown writes this key back.
     */
    private String localKey;

    @Before
    public void setUp() {
        TestSupport.server();
        com.fennelin.news.TestSupport.bindServices();
        NewsApplication app = NewsApplication.getInstance();
        // as the first-run guide does: the city table from the app's asset
        String json = CacheManager.getInstance(app).readAssetText("city_json.txt");
        ArrayList<CityBean> cities = new Gson().fromJson(json, new TypeToken<ArrayList<CityBean>>() {
        }.getType());
        CityDao dao = new CityDao(app);
        // Clearing first keeps the table from holding the asset's rows twice when setUp runs again
        // in the same JVM.
        dao.clearCities();
        dao.insertCities(cities);
        // not located yet
        app.getSharedPreferences("common_prefs", 0).edit().remove("city").commit();
        localKey = local().key;
    }

    /** The channel table and settings outlive a test in this JVM: put the local channel back. */
    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        new ChannelDao(NewsApplication.getInstance()).refreshLocalChannel(localKey);
        AppPreferences.getInstance(NewsApplication.getInstance()).setSelectCity(false);
    }

    /**
     * Picks the first mark-"1" channel whose value starts with "local". It fails the test with an
     * AssertionError instead of returning null.
     */
    static ChannelBean local() {
        for (ChannelBean channel : new ChannelDao(NewsApplication.getInstance()).loadChannelsByMark("1")) {
            if (channel.value.startsWith("local")) {
                return channel;
            }
        }
        throw new AssertionError("no local channel");
    }

    /**
     * setSelection scrolls the row into view and the idle lets layout create it. getChildAt counts
     * only on-screen children, hence the subtraction: position 5 with first visible 3 is child 2.
     * The click must find a listener, and the second idle runs what that listener posted.
     */
    static void tap(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theChosenCityBecomesTheLocalChannel() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(mc);
        MainActivity main = mc.get();
        ViewPager pager = main.findViewById(R.id.pager);
        // The pager index equals the local channel's index in the mark-"1" list, found through
        // ChannelBean equality with the row local() returns.
        int position = new ChannelDao(main).loadChannelsByMark("1").indexOf(local());
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();

        // the city row heads the local list, with the news of the city
        NewsListFragment list = null;
        // The fragment tagged "content" hosts the channel pages as child fragments. The last page
        // whose channel starts with "local" is kept.
        for (android.support.v4.app.Fragment page : main.getSupportFragmentManager().findFragmentByTag("content")
                .getChildFragmentManager().getFragments()) {
            if (page instanceof NewsListFragment && ((NewsListFragment) page).getChannel().startsWith("local")) {
                list = (NewsListFragment) page;
            }
        }
        NewsListFragment localList = list;
        TestSupport.await("the news of 北京", () -> lists(localList, "1014"));
        tap((ListView) list.getView().findViewById(android.R.id.list), 1);
        // The tap only records a start request. The same Intent builds SelectCityActivity here and
        // is later passed to receiveResult.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<SelectCityActivity> sc = Robolectric.buildActivity(SelectCityActivity.class, request).setup();
        started.add(sc);
        SelectCityActivity select = sc.get();
        TestSupport.await("the city list", () -> select.indexAdapter != null);
        assertEquals(12, select.allCities.size());
        assertEquals(select.topCities.size(), select.indexAdapter.getCount());
        // labels keeps only item_type 1 rows, so "B" must be among the index's header rows.
        assertTrue(labels(select.topCities).contains("B"));

        // the located city: not known yet, a tap locates (the stand-in reports Beijing)
        tap(select.cityListView, 1);
        assertEquals("北京", select.locatedCityName);
        assertEquals("北京", select.topCities.get(1).name);

        // typing filters by name or spelling
        EditText search = select.findViewById(R.id.city_et_search);
        // The search list is checked without idling the looper, so the filtering has already
        // happened by the next line. "shang" matches 上海 through its spelling only.
        search.setText("shang");
        ListView results = select.findViewById(R.id.city_search_list);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("上海", ((CityBean) results.getAdapter().getItem(0)).name);
        tap(results, 0);
        assertTrue(select.isFinishing());
        assertEquals(1005, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();

        // back on the main screen (result 1005): the tab, the stored channel and the list follow
        shadowOf(main).receiveResult(request, 1005, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海", pager.getAdapter().getPageTitle(position));
        // local() rereads the database, so these checks are against the stored channel: the key
        // becomes the city name and the value "local_" plus a code.
        assertEquals("上海", local().key);
        assertEquals("local_310100", local().value);
        assertTrue(AppPreferences.getInstance(main).isSelectCity());
        TestSupport.await("the news of 上海", () -> lists(localList, "1025"));
        // Once Shanghai's item arrives, Beijing's 1014 must be gone: the list was replaced, not
        // appended to.
        assertFalse(lists(localList, "1014"));
    }

    /**
     * Null-safe: false while the fragment has no list yet, true once any item's nid equals nid.
     */
    static boolean lists(NewsListFragment page, String nid) {
        return page.getNewsList() != null && page.getNewsList().stream().anyMatch(news -> nid.equals(news.getNid()));
    }

    static List<String> labels(List<CityBean> list) {
        List<String> labels = new ArrayList<String>();
        for (CityBean c : list) {
            if (c.item_type == 1) {
                labels.add(c.label);
            }
        }
        return labels;
    }
}
