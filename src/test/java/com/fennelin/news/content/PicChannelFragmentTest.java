/*
 * Hosts the picture channel fragment in a bare FragmentActivity, waits for its adapter to fill
 * from the test server and for the list to lay out rows, then checks the cover captions and the
 * waterfall intent that a cover tap starts. caption reads the title as the second child of the
 * cover's parent, so the row layout must keep the picture before its title.
 */
package com.fennelin.news.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.activity.TestPicWaterfallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The picture channel page, as the home pager shows it for the channel "pic". */
@RunWith(RobolectricTestRunner.class)
public class PicChannelFragmentTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** The title shown under a cover picture. */
    static String caption(ImageView cover) {
        return ((TextView) ((ViewGroup) cover.getParent()).getChildAt(1)).getText().toString();
    }

    @Test
    public void listsPictureSetsAndOpensTheirWaterfall() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PicChannelFragment page = PicChannelFragment.newInstance();
        // commitNow attaches the fragment at once, so getView is available in the waits below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The adapter is waited on first and the laid-out rows second, since rows appear only
        // after the adapter has items.
        TestSupport.await("covers", () -> page.adapter != null && page.adapter.getCount() > 0);
        ListView list = (ListView) page.getView().findViewById(R.id.lv_home_listview);
        TestSupport.await("rows", () -> list.getChildCount() > 1);

        // Eight categories: three covers, a pair, then three.
        assertEquals(3, page.adapter.getCount());
        ImageView first = (ImageView) list.getChildAt(0).findViewById(R.id.iv_pic_route0);
        assertEquals("风景", caption(first));
        ImageView pair = (ImageView) list.getChildAt(1).findViewById(R.id.iv_pair_pic_route1);
        assertEquals("城市", caption(pair));

        // The tap starts the waterfall with the category key as picType and its caption as
        // picChannel.
        first.performClick();
        Intent waterfall = shadowOf(host).getNextStartedActivity();
        assertEquals(TestPicWaterfallActivity.class.getName(), waterfall.getComponent().getClassName());
        assertEquals("scenery", waterfall.getStringExtra("picType"));
        assertEquals("风景", waterfall.getStringExtra("picChannel"));
    }
}
