/*
 * Tests HomeFragment in MainActivity against the server TestSupport.server() prepares. The tests
 * cover each tab loading its channel list, caching and refreshing, rows built per item kind and
 * opening the matching screen, and how not-interested, like, vote, collect, no-image mode and a
 * lost network change the list. startMain records every controller in the shared started list, so
 * tearDown, or stop for a single screen, can destroy them. The static helpers page, loaded, row
 * and tap find a tab's fragment, wait for its list, bring a row on screen and click it;
 * ChannelManagerFragmentTest reuses them too.
 */
package com.fennelin.news.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.TestSupport;
import com.fennelin.news.activity.AtlasActivity;
import com.fennelin.news.activity.CommentListActivity;
import com.fennelin.news.activity.MainActivity;
import com.fennelin.news.activity.NewsContentActivity;
import com.fennelin.news.activity.OriginalWebActivity;
import com.fennelin.news.activity.SpecialSubjectNewsActivity;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.db.ChannelDao;
import com.fennelin.news.db2.CollectDao;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.util.NewsDbUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's channel tabs and their news lists, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Shared by every test here and by ChannelManagerFragmentTest; tearDown destroys each
     * controller and then empties the list.
     */
    private static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.bindServices();
        // a fresh device, so what it marks "not interested" hides nothing from other runs
        NewsApplication.userAgent = "home-" + UUID.randomUUID();
        // the database outlives a test in this JVM: start with no list read before
        org.litepal.tablemanager.Connector.getDatabase().delete("newsinfobean", null, null);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        started.clear();
    }

    static MainActivity startMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        return c.get();
    }

    static void stop(MainActivity main) {
        // Iterates over a copy because matching controllers are removed from started inside the
        // loop.
        for (ActivityController<?> c : new ArrayList<ActivityController<?>>(started)) {
            if (c.get() == main) {
                c.pause().stop().destroy();
                started.remove(c);
            }
        }
    }

    static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("content");
    }

    static NewsListFragment page(HomeFragment home, int position) {
        // instantiateItem returns the fragment the pager adapter holds for that position, or
        // creates it, so a page can be reached without showing it.
        return (NewsListFragment) home.viewPager.getAdapter().instantiateItem(home.viewPager, position);
    }

    /** Selects the tab and waits for its list from the server. */
    static NewsListFragment loaded(HomeFragment home, int position) {
        home.viewPager.setCurrentItem(position);
        NewsListFragment page = page(home, position);
        TestSupport.await("the list of " + page.getChannel(),
                () -> page.newsList != null && !page.newsList.isEmpty() && !page.loading);
        return page;
    }

    static List<String> nids(NewsListFragment page) {
        List<String> nids = new ArrayList<String>();
        for (NewsInfoBean bean : page.newsList) {
            // Items whose itype is 0 are skipped, so the returned nids cover only the other rows,
            // in list order.
            if (bean.getItype() != 0) {
                nids.add(bean.getNid());
            }
        }
        return nids;
    }

    static int indexOf(NewsListFragment page, String nid) {
        for (int i = 0; i < page.newsList.size(); i++) {
            if (nid.equals(page.newsList.get(i).getNid())) {
                return i;
            }
        }
        return -1;
    }

    /** The row the list shows for the item, laid out on screen. */
    static View row(NewsListFragment page, String nid) {
        ListView list = page.expandableListView;
        // Adding the header count turns an adapter index into a list position: with one header,
        // item 3 sits at position 4.
        int position = indexOf(page, nid) + list.getHeaderViewsCount();
        list.setSelection(position);
        // Idling lays out the selection so the row is among the children; getChildAt then needs
        // the position relative to the first visible one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static Intent tap(MainActivity main, NewsListFragment page, String nid) {
        ListView list = page.expandableListView;
        View row = row(page, nid);
        int position = list.getPositionForView(row);
        // performItemClick returns true only when an item click listener ran, so a row without a
        // handler fails here.
        assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachChannelTabLoadsItsList() {
        HomeFragment home = home(startMain());
        ArrayList<com.fennelin.news.bean.ChannelBean> chosen = new ChannelDao(home.getActivity()).loadChannelsByMark("1");
        assertEquals(chosen.size(), home.viewPager.getAdapter().getCount());
        assertEquals("推荐", home.viewPager.getAdapter().getPageTitle(0));
        // The first tab must carry the recommend title, and its list must include these five
        // items, though other rows may appear too.
        assertTrue(nids(loaded(home, 0)).containsAll(Arrays.asList("1001", "1002", "1005", "1006", "1007")));
        // a first page of fewer than six items is shown as it is
        int society = chosen.indexOf(channel("society"));
        assertEquals(Arrays.asList("1001", "1011"), nids(loaded(home, society)));
    }

    /**
     * Builds a bean with only value set, used as the key for indexOf on channel lists.
     */
    static com.fennelin.news.bean.ChannelBean channel(String value) {
        com.fennelin.news.bean.ChannelBean bean = new com.fennelin.news.bean.ChannelBean();
        bean.value = value;
        return bean;
    }

    @Test
    public void listReadBeforeShowsFromCacheThenPullBringsNewerAndTheEndLoadsOlder() {
        MainActivity first = startMain();
        NewsListFragment read = loaded(home(first), 0);
        // the pull time is recorded with the list
        assertEquals(read.lastUpdateTime, read.newsStore.getPullDownTime("recommend"));
        List<String> all = nids(read);
        stop(first);
        // the cache holds only the middle of the list: drop the two newest and two oldest rows
        List<String> gone = Arrays.asList(all.get(0), all.get(1), all.get(all.size() - 2), all.get(all.size() - 1));
        for (String nid : gone) {
            // Removes the four rows from the local store, so the next start can show only the
            // middle of the list.
            NewsDbUtils.deleteNews(nid, 1);
        }

        MainActivity main = startMain();
        NewsListFragment page = page(home(main), 0);
        // The new screen shows the cache at once, before any server answer: the full list minus
        // two items at each end.
        assertEquals(all.subList(2, all.size() - 2), nids(page));

        // The refresh button starts a pull, and the one-second idle lets it begin. The wait ends
        // once the two newest items are back and loading has stopped.
        main.findViewById(R.id.refresh_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.await("newer items", () -> nids(page).containsAll(all.subList(0, 2)) && !page.loading);
        assertEquals(all.subList(0, 2), nids(page).subList(0, 2));
        // The hint is checked only against its pattern, which has a digit count in the middle.
        assertTrue(page.hintText.getText().toString().matches("发现\\d+条更新"));
        assertEquals(page.lastUpdateTime, page.newsStore.getPullDownTime("recommend"));

        ListView list = page.expandableListView;
        // Selecting the last row reaches the list end, which loads the older page. The two oldest
        // nids must then close the list in their first order.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.await("the next page", () -> nids(page).containsAll(all) && !page.loading);
        assertEquals(all.subList(all.size() - 2, all.size()), nids(page).subList(nids(page).size() - 2, nids(page).size()));
    }

    /** A jump destroys the pages far from the one shown; a destroyed page that is shown again loads its list. */
    @Test
    public void aTabReachedByAFarJumpLoadsItsList() {
        HomeFragment home = home(startMain());
        int society = home.channels.indexOf(channel("society"));
        NewsListFragment before = page(home, society);
        // The jump skips smooth scrolling, and isAdded false shows the society fragment was taken
        // down. The page found after coming back must load its list again and show 1011.
        home.viewPager.setCurrentItem(home.channels.indexOf(channel("jokes")), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(before.isAdded());

        home.viewPager.setCurrentItem(society, false);
        NewsListFragment page = page(home, society);
        TestSupport.await("the list of society", () -> page.newsList != null && nids(page).contains("1011"));
    }

    @Test
    public void aJokeRowOpensItsCommentsAndIsCollectedWithItsSource() {
        MainActivity main = startMain();
        NewsListFragment page = loaded(home(main), 0);
        // The comment button on row 1008 must start CommentListActivity with that nid. The
        // news_vote_fandui button, clicked next, must store the item in CollectDao with its
        // source.
        row(page, "1008").findViewById(R.id.pinglun).performClick();
        Intent comments = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1008", comments.getStringExtra("nid"));

        row(page, "1008").findViewById(R.id.news_vote_fandui).performClick();
        NewsInfoBean stored = null;
        // Keeps the last collect whose nid is 1008; if there is none, stored stays null and the
        // next line fails.
        for (NewsInfoBean bean : new CollectDao().getCollects()) {
            stored = "1008".equals(bean.getNid()) ? bean : stored;
        }
        assertEquals("非常段子", stored.getSource());
        // Polled because the upload runs later; the server's collection list for this device's
        // udid must come to include 1008.
        TestSupport.await("collected on the server", () -> TestSupport.fetch(
                "collectionList.m?pull_type=down&udid=" + NewsApplication.userAgent).contains("\"1008\""));
    }

    /** The address of the first picture of the item's row in the channel's list, shown as the tab is chosen. */
    static String thumb(HomeFragment home, String channel, String nid) {
        NewsListFragment page = loaded(home, home.channels.indexOf(channel(channel)));
        // row brings the item on screen while its tab is shown, which is when its first thumb
        // would be asked for.
        row(page, nid);
        return page.newsList.get(indexOf(page, nid)).thumbs[0];
    }

    static boolean fetched(String url) {
        File file = ImageLoader.getInstance().getDiskCache().get(url);
        // True only if the image loader's disk cache holds an existing file for the address.
        return file != null && file.exists();
    }

    /** No-image mode: a list shown while it is on fetches no pictures; once it is off, a list does. */
    @Test
    public void noImageModeKeepsAListFromFetchingPictures() {
        TestSupport.freshPreferences();
        // Preferences and the image loader are reset, so no earlier setting or cached picture
        // affects the check.
        TestSupport.freshImageLoader();
        HomeFragment home = home(startMain());
        AppPreferences settings = AppPreferences.getInstance(home.getActivity());
        settings.setNoImageMode(true);
        try {
            // The sports list is shown while no-image mode is on and the military list after it is
            // off. Only the military picture may reach the disk cache.
            String sports = thumb(home, "sports", "1016");
            settings.setNoImageMode(false);
            String military = thumb(home, "military", "1012");
            TestSupport.await("a picture of the list shown after", () -> fetched(military));
            assertFalse(fetched(sports));
        } finally {
            settings.setNoImageMode(false);
        }
    }

    @Test
    public void noNetworkShowsTheErrorViewAndRetryReloads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the retry can run with the original network restored.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        NewsListFragment page = page(home(startMain()), 0);
        View error = null;
        // The error view is the loadingLayout child containing reload_text; if several match, the
        // last one wins.
        for (int i = 0; i < page.loadingLayout.getChildCount(); i++) {
            View child = page.loadingLayout.getChildAt(i);
            if (child.findViewById(R.id.reload_text) != null) {
                error = child;
            }
        }
        assertNotNull(error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(page.newsList);

        shadowOf(cm).setActiveNetworkInfo(network);
        // Clicking the error view with the network back reloads the page; the error view must then
        // be gone.
        error.performClick();
        TestSupport.await("the reloaded list", () -> page.newsList != null && nids(page).contains("1001"));
        assertEquals(View.GONE, error.getVisibility());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachItemKindShowsWithItsHolder() {
        HomeFragment home = home(startMain());
        NewsListFragment page = loaded(home, 0);
        // 1002 shows its title and no image view, 1001 one image but no second, and 1003 a third
        // image view. 1004 is checked only by its view type, 6.
        View text = row(page, "1002");
        assertEquals("一季度经济数据发布 消费市场稳步回暖", text(text, R.id.list_item_news_title));
        assertNull(text.findViewById(R.id.list_item_news_image));
        View one = row(page, "1001");
        assertNotNull(one.findViewById(R.id.list_item_news_image));
        assertNull(one.findViewById(R.id.list_item_news_image_2));
        assertNotNull(row(page, "1003").findViewById(R.id.list_item_news_image_3));
        assertEquals(6, page.newsAdapter.getItemViewType(indexOf(page, "1004")));
        assertEquals("图集：电影节红毯花絮", text(row(page, "1005"), R.id.list_item_news_title));
        assertEquals("专题：城市交通这一年", text(row(page, "1006"), R.id.list_item_news_title));
        View pk = row(page, "1007");
        assertEquals("手机该不该天天充满电？", text(pk, R.id.list_pktype_title));
        assertTrue(text(pk, R.id.list_item_pktype_join).startsWith("已有"));
        assertFalse(text(row(page, "1008"), R.id.list_item_news_content).isEmpty());
        // In the sportlive tab, game row 1020 must show the team name and a non-empty score.
        NewsListFragment live = loaded(home, home.channels.indexOf(channel("sportlive")));
        View game = row(live, "1020");
        assertEquals("红星队", text(game, R.id.game_firstname));
        assertFalse(text(game, R.id.game_score).isEmpty());
    }

    @Test
    public void aTapOpensTheScreenOfTheItemsType() {
        MainActivity main = startMain();
        HomeFragment home = home(main);
        NewsListFragment page = loaded(home, 0);
        assertEquals(NewsContentActivity.class.getName(), tap(main, page, "1002").getComponent().getClassName());
        assertEquals(AtlasActivity.class.getName(), tap(main, page, "1005").getComponent().getClassName());
        assertEquals(SpecialSubjectNewsActivity.class.getName(), tap(main, page, "1006").getComponent().getClassName());
        NewsListFragment society = loaded(home, home.channels.indexOf(channel("society")));
        Intent web = tap(main, society, "1011");
        assertEquals(OriginalWebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen gets the item's page address in the url extra.
        assertTrue(web.getStringExtra("url").endsWith("page/1011.html"));
    }

    @Test
    public void notInterestedRemovesTheItem() throws Exception {
        NewsListFragment page = loaded(home(startMain()), 0);
        View row = row(page, "1003");
        // The arrow is clicked first so the rl_not_like_this view is there to take the second
        // click.
        row.findViewById(R.id.arrow_ima).performClick();
        row.findViewById(R.id.rl_not_like_this).performClick();
        // the row slides out and folds up; its stored row goes at once
        android.database.Cursor stored = org.litepal.tablemanager.Connector.getDatabase()
                .rawQuery("select count(*) from newsinfobean where nid = ?", new String[]{"1003"});
        stored.moveToFirst();
        assertEquals(0, stored.getInt(0));
        stored.close();
        assertEquals("将为您减少推荐此类新闻", page.hintText.getText().toString());
        // the server leaves it out of this device's lists from now on
        String path = "moreNews3.m?pull_type=down&count=50&channel=recommend&udid=" + NewsApplication.userAgent;
        // Polled because the server records the choice later. 1002 must still appear, so an empty
        // or failed answer cannot pass the check.
        TestSupport.await("the server to leave it out", () -> !TestSupport.fetch(path).contains("\"1003\""));
        assertTrue(TestSupport.fetch(path).contains("\"1002\""));
    }

    @Test
    public void likeAndVoteCountsUpdateTheList() {
        NewsListFragment page = loaded(home(startMain()), 0);
        NewsInfoBean joke = page.newsList.get(indexOf(page, "1008"));
        // good is read before the message, so the check is relative to whatever count the server
        // sent.
        int good = joke.getGood_num();
        // what the article screen posts when it closes after a like
        Bundle bundle = new Bundle();
        bundle.putString("nid", "1008");
        bundle.putString("channel_en", "recommend");
        bundle.putInt("evaluate", 1);
        bundle.putInt("comment", 7);
        Message msg = new Message();
        // The message with what 10002, nid 1008, channel_en recommend, evaluate 1 and comment 7
        // goes through the shared helper. Idling delivers it, after which the same bean and its
        // row show one more like and 7 comments.
        msg.what = 10002;
        msg.setData(bundle);
        SingletonHolder.getHelper().post(msg);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(good + 1, joke.getGood_num());
        View row = row(page, "1008");
        assertEquals(String.valueOf(good + 1), text(row, R.id.list_item_news_vote_up));
        assertEquals("7", text(row, R.id.list_item_news_conment));

        com.fennelin.news.bean.NewsPKExtraInfoBean vote = page.newsList.get(indexOf(page, "1007")).getMore_cols();
        int approve = vote.getApproveNum();
        // voters is approvals plus disapprovals before the click, so one support click raises both
        // counts by one: 3 and 2 become 4 approvals and 6 joined.
        int voters = approve + vote.getDisapproveNum();
        row(page, "1007").findViewById(R.id.list_pktype_btn_support).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(approve + 1, vote.getApproveNum());
        assertEquals("已有" + (voters + 1) + "人参与", text(row(page, "1007"), R.id.list_item_pktype_join));
    }

    /** Back from an article page asks the shown page for its sport scores: the picture page has none. */
    @Test
    public void theSportRefreshLeavesThePicturePageAlone() {
        HomeFragment home = home(startMain());
        int pictures = home.channels.indexOf(channel("pic"));
        home.viewPager.setCurrentItem(pictures, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Called directly with the picture tab current; the pager must stay on that tab and
        // nothing may throw.
        home.refreshSportLive();
        assertEquals(pictures, home.viewPager.getCurrentItem());
    }

    /** A date row says today only for today's date, not for the same day of another month. */
    @Test
    public void dateRowsCompareTheWholeDate() {
        java.util.Calendar monthAgo = java.util.Calendar.getInstance();
        // A month back keeps the day of the month where that month has it, so only a comparison of
        // the whole date tells it apart from today.
        monthAgo.add(java.util.Calendar.MONTH, -1);
        assertFalse("今天".equals(com.fennelin.news.util.DateUtils.getDayLabels(monthAgo.getTimeInMillis())[1]));
        // Element 1 of getDayLabels is the label under test; for the current time it must be the
        // today label.
        assertEquals("今天", com.fennelin.news.util.DateUtils.getDayLabels(System.currentTimeMillis())[1]);
    }
}
