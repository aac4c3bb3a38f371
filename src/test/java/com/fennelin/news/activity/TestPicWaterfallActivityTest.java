/*
 * Opens TestPicWaterfallActivity with the extras the picture channel passes, against the server
 * TestSupport.server() prepares, then polls with TestSupport.await until the adapter count and the
 * loadingMore flag settle. The tests check that the first page of 20 fills two columns and that
 * reaching the end brings the count to 23. They also check that a pull replaces the list and
 * stores a later refresh time, that a cached list shows before the server answers, and that a tap
 * hands the viewer its position and the loaded list. setUp resets preferences before every test.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.fennelin.news.TestSupport;
import com.fennelin.news.bean.WaterfallBean;
import com.fennelin.news.support.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The picture waterfall as the picture channel opens it; "scenery" holds 23 sets on the server. */
@RunWith(RobolectricTestRunner.class)
public class TestPicWaterfallActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // The preferences outlive a test in this JVM: start from this app's own (no cursor kept).
        TestSupport.freshPreferences();
    }

    /** The intent PicChannelFragment.onTagClick builds for a cover. */
    static Intent intent(String tagEn) {
        // Both extras carry the same tag, so the activity gets one value as both the channel and
        // the picture type.
        Bundle bundle = new Bundle();
        bundle.putString("picChannel", tagEn);
        bundle.putString("picType", tagEn);
        return new Intent(RuntimeEnvironment.getApplication(), TestPicWaterfallActivity.class).putExtras(bundle);
    }

    static TestPicWaterfallActivity open(String tagEn) {
        // setup() runs the activity through create, start, resume and visible. The first page
        // arrives later, so the wait needs a non-empty adapter and also loadingMore false;
        // otherwise a test could begin while the first request is still running.
        TestPicWaterfallActivity a = Robolectric.buildActivity(TestPicWaterfallActivity.class, intent(tagEn)).setup().get();
        TestSupport.await("first page", () -> a.adapter.getCount() > 0 && !a.loadingMore);
        return a;
    }

    @Test
    public void columnsFillFromTheServerAndLoadMore() {
        TestPicWaterfallActivity a = open("scenery");
        // 20 is one page: of the 23 sets, the other 3 come only with the next page.
        assertEquals(20, a.adapter.getCount());
        Set<Integer> lefts = new HashSet<Integer>();
        // Stops one child short of the end, so only the first childCount - 1 children count. Two
        // distinct left edges among them show the items sit in two columns.
        for (int i = 0; i < a.listView.getChildCount() - 1; i++) {
            lefts.add(a.listView.getChildAt(i).getLeft());
        }
        assertEquals(2, lefts.size());
        // Scrolled to its end, the list asks for the next page.
        a.listView.setSelection(a.adapter.getCount() - 1);
        TestSupport.await("next page", () -> a.adapter.getCount() == 23);
    }

    @Test
    public void pullDownReplacesTheListWithTheNewestPage() {
        TestPicWaterfallActivity a = open("scenery");
        a.listView.setSelection(a.adapter.getCount() - 1);
        TestSupport.await("next page", () -> a.adapter.getCount() == 23);
        // back at the top, once the end's next ask has heard there are no more
        a.listView.setSelection(0);
        TestSupport.await("the last ask", () -> !a.loadingMore);
        // The stored refresh time before the pull; the last assertion needs a strictly larger one,
        // so a refresh that stores no new time fails.
        long before = AppPreferences.getInstance(a).getWaterfallRefreshTime();
        long t = SystemClock.uptimeMillis();
        // Down at y=50, then ten moves of 40 px, 20 ms apart, reaching y=450, then up at 220 ms: a
        // 400 px downward drag at x=100 that the refresh layout has to take as a pull.
        a.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int i = 1; i <= 10; i++) {
            a.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, 50 + i * 40, 0));
        }
        a.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, 450, 0));
        // loadingMore is already true right after the up event, so the pull starts its request
        // before the looper runs again.
        assertTrue(a.loadingMore);
        TestSupport.await("refreshed", () -> !a.loadingMore);
        // The refreshed list holds only the newest page: the server's first set comes first and
        // the count drops from 23 back to 20.
        assertEquals("雪山下的湖泊", a.adapter.items.getFirst().title);
        assertEquals(20, a.adapter.getCount());
        assertTrue(AppPreferences.getInstance(a).getWaterfallRefreshTime() > before);
    }

    @Test
    public void cachedListShowsFirstThenTheServerReplacesIt() throws Exception {
        ActivityController<TestPicWaterfallActivity> first = Robolectric.buildActivity(TestPicWaterfallActivity.class, intent("scenery")).setup();
        TestSupport.await("first page", () -> first.get().adapter.getCount() == 20 && !first.get().loadingMore);
        first.get().listView.setSelection(19);
        TestSupport.await("next page", () -> first.get().adapter.getCount() == 23);
        first.pause().stop().destroy();

        // Without running the main looper no answer can arrive: what the list holds is the cache.
        ActivityController<TestPicWaterfallActivity> again = Robolectric.buildActivity(TestPicWaterfallActivity.class, intent("scenery")).create();
        TestPicWaterfallActivity a = again.get();
        // Sleeps instead of awaiting so the main looper stays still; the 23 cached items must
        // appear, during create() or from another thread, within 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (a.adapter.items.size() < 23 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(23, a.adapter.items.size());
        // Only after start, resume and visible can the server's answer come in. The wait ends when
        // hasData and loadingMore are both false, and the count is then the server's 20 rather
        // than the cached 23.
        again.start().resume().visible();
        TestSupport.await("refreshed", () -> !a.hasData && !a.loadingMore);
        assertEquals(20, a.adapter.getCount());
    }

    @Test
    public void tapOpensTheViewerAtThatSet() {
        TestPicWaterfallActivity a = open("scenery");
        // Clicks list position 1, the second child. The viewer's intent must carry selectedPage 1,
        // isFromCollect false, and all 20 loaded sets as the serializable data extra.
        a.listView.performItemClick(a.listView.getChildAt(1), 1, 1);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(PicScanActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("selectedPage", -1));
        assertFalse(viewer.getBooleanExtra("isFromCollect", true));
        assertEquals(20, ((List<WaterfallBean>) viewer.getSerializableExtra("data")).size());
    }
}
