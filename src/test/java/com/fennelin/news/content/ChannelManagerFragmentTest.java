/*
 * Tests the channel manager panel opened from MainActivity. The test adds one channel, removes one
 * and drags another to a new place. It then checks that the panel order, HomeFragment's channels
 * and the pager tabs all match, and that the added tab loads a list with an app download row whose
 * button queues a download. Finally it checks that the order survives a restart. setUp reuses
 * HomeFragmentTest's setup and snapshots the chosen and unchosen channels from ChannelDao so
 * tearDown can write them back. The nested shadow lets the download request use a public directory
 * when the app targets an SDK below 29.
 */
package com.fennelin.news.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.activity.MainActivity;
import com.fennelin.news.bean.ChannelBean;
import com.fennelin.news.db.ChannelDao;
import com.fennelin.news.util.DownloadHelper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

/** Channel management from the main screen: add, remove and reorder; tabs follow; order kept. */
@RunWith(RobolectricTestRunner.class)
public class ChannelManagerFragmentTest {

    /**
     * Snapshots taken before each test: chosen holds the channels marked 1 and others those marked
     * 0, in the order ChannelDao returns them.
     */
    private ArrayList<ChannelBean> chosen;
    private ArrayList<ChannelBean> others;

    @Before
    public void setUp() {
        new HomeFragmentTest().setUp();
        ChannelDao dao = new ChannelDao(RuntimeEnvironment.getApplication());
        chosen = dao.loadChannelsByMark("1");
        others = dao.loadChannelsByMark("0");
    }

    /** The channel table outlives a test in this JVM: put the order back. */
    @After
    public void tearDown() {
        // HomeFragmentTest's activities are destroyed first. Then every channel is written back
        // with its old mark and a sequence taken from its place in the snapshot.
        new HomeFragmentTest().tearDown();
        ArrayList<ChannelBean> all = new ArrayList<ChannelBean>();
        for (int i = 0; i < chosen.size(); i++) {
            chosen.get(i).mark = 1;
            // Chosen channels get sequences 1 to n in snapshot order.
            chosen.get(i).sequence = i + 1;
            all.add(chosen.get(i));
        }
        for (int i = 0; i < others.size(); i++) {
            others.get(i).mark = 0;
            others.get(i).sequence = chosen.size() + i;
            all.add(others.get(i));
        }
        new ChannelDao(RuntimeEnvironment.getApplication()).saveChannelOrder(all);
    }

    static List<String> values(List<ChannelBean> channels) {
        List<String> values = new ArrayList<String>();
        for (ChannelBean channel : channels) {
            values.add(channel.value);
        }
        return values;
    }

    static ChannelManagerFragment panel(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChannelManagerFragment) {
                return (ChannelManagerFragment) f;
            }
        }
        return null;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void tapCell(GridView grid, int position) {
        // getChildAt takes an index among the visible children, so the adapter position is shifted
        // by the first visible position. The 1 s idle lets the work the click posts finish.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        idle(1000);
    }

    static void touch(View view, int action, View cell) {
        long now = SystemClock.uptimeMillis();
        // The event is placed at cell's centre but dispatched to view, so cell's left and top must
        // be relative to view, as they are for a grid's own child.
        MotionEvent event = MotionEvent.obtain(now, now, action,
                cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * DownloadManager's request as Android runs it for an app's own folder: made as asked below
     * target SDK 29 (legacy storage), refused from 29 on. Robolectric's own shadow refuses it
     * whatever the app targets.
     */
    @Implements(DownloadManager.Request.class)
    public static class TargetSdkRequest extends ShadowDownloadManager.ShadowRequest {
        @RealObject
        private DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) throws Exception {
            // From target SDK 29 on, the shadow's refusal is kept. Below it, the public directory
            // is created and set as the base, and the real request is returned so calls can chain.
            if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 29) {
                return super.setDestinationInExternalPublicDir(dirType, subPath);
            }
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            dir.mkdirs();
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }

    @Test
    @Config(shadows = TargetSdkRequest.class)
    public void addRemoveAndReorderChannelsTheTabsFollowAndTheOrderStays() {
        MainActivity main = HomeFragmentTest.startMain();
        HomeFragment home = HomeFragmentTest.home(main);
        main.findViewById(R.id.action_button).performClick();
        idle(500);
        ChannelManagerFragment panel = panel(main);
        assertTrue(panel.isVisible());
        // it covers the pages with its own background
        assertNotNull(panel.getView().getBackground());
        // The panel starts with the chosen channels in their stored order.
        assertEquals(values(chosen), values(panel.selectedAdapter.channels));

        // add: the games channel, not chosen at first
        String added = "play";
        // Tapping the unselected cell at play's index moves play to the end of the chosen list.
        // Tapping chosen position 1 removes that channel.
        tapCell(panel.unselectedGrid, values(others).indexOf(added));
        // remove: the second chosen channel
        String removed = chosen.get(1).value;
        tapCell(panel.selectedGrid, 1);
        // reorder: drag the (new) second channel onto the fourth place
        GridView grid = panel.selectedGrid;
        String dragged = panel.selectedAdapter.getChannel(1).value;
        // A down held for 1 s starts a drag on position 1, and the move and up over the child at
        // position 3 drop it there.
        touch(grid, MotionEvent.ACTION_DOWN, grid.getChildAt(1));
        idle(1000);
        touch(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(3));
        touch(grid, MotionEvent.ACTION_UP, grid.getChildAt(3));
        idle(100);

        // Example: from chosen a,b,c,d,e, removing b and adding play gives a,c,d,e,play. The
        // dragged channel is then c, and moving it to index 3 gives a,d,e,c,play.
        List<String> expected = values(chosen);
        expected.remove(removed);
        expected.add(added);
        expected.remove(dragged);
        expected.add(3, dragged);
        assertEquals(expected, values(panel.selectedAdapter.channels));

        // Pressing the same button again closes the panel and hands the new order to HomeFragment,
        // whose pager then has one tab per channel, titled with the channel key.
        main.findViewById(R.id.action_button).performClick();
        idle(500);
        assertEquals(expected, values(home.channels));
        assertEquals(expected.size(), home.viewPager.getAdapter().getCount());
        assertEquals(home.channels.get(3).key, home.viewPager.getAdapter().getPageTitle(3));
        // the added channel's tab loads its list, here with the app ad row
        NewsListFragment play = HomeFragmentTest.loaded(home, expected.indexOf(added));
        View ad = HomeFragmentTest.row(play, "1023");
        assertEquals("没有网络也能看新闻", ((TextView) ad.findViewById(R.id.app_download_des)).getText().toString());
        // its download button queues the download of the link the server gave
        ad.findViewById(R.id.app_download_button_pause).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // DownloadHelper.downloadIds maps the row's nid 1023 to the download id, and the shadow
        // returns the queued request for that id.
        ShadowDownloadManager.ShadowRequest queued = shadowOf(downloads.getRequest(DownloadHelper.downloadIds.get("1023")));
        assertEquals("http://127.0.0.1:18080/download/app.apk", queued.getUri().toString());
        assertTrue(queued.getDestination().getPath().endsWith("/VeryNews/1023.apk"));

        // after a restart
        HomeFragmentTest.stop(main);
        // The restarted screen reads its channels back from the database, so a match with expected
        // shows the order was saved.
        HomeFragment again = HomeFragmentTest.home(HomeFragmentTest.startMain());
        assertEquals(expected, values(again.channels));
    }
}
