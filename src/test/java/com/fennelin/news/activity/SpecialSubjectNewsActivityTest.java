/*
 * Opens SpecialSubjectNewsActivity for subject nid 1006 as a news list would, passing the news
 * item, channel value and from_type as extras. Before each test it waits until the adapter exists.
 * The tests check the header title and tag grid, the tag and news rows that follow the list's
 * headers, and a tag jumping to its group. They also check pull-to-refresh and the Intents that
 * open an article from a row or from the header picture.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.adapter.SubjectNewsAdapter;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.bean.SubjectNews;
import com.fennelin.news.widget.MyGridView;
import com.fennelin.pulltorefresh.library.PullToRefreshBase;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The subject item of the stand-in's data (nid 1006: two tagged groups of two news each), opened
 * as a news list opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialSubjectNewsActivityTest {

    /**
     * Rebuilt by open before each test, so no two tests share an activity.
     */
    private SpecialSubjectNewsActivity activity;

    /**
     * Runs once per class; every test's activity loads from the server started here.
     */
    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @Before
    public void open() {
        NewsInfoBean news = new NewsInfoBean();
        news.setNid("1006");
        news.setNews_type(3);
        news.setCtype(4);
        Bundle args = new Bundle();
        args.putSerializable("news", news);
        args.putString("channel_value", "recommend");
        args.putInt("from_type", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialSubjectNewsActivity.class);
        intent.putExtras(args);
        activity = Robolectric.buildActivity(SpecialSubjectNewsActivity.class, intent).setup().get();
        // The adapter is checked as the sign that the subject has loaded and is shown.
        TestSupport.await("the subject", () -> activity.newsAdapter != null);
    }

    @Test
    public void showsHeaderAndNewsGroupedUnderTheirTags() {
        assertEquals("专题：城市交通这一年", ((TextView) activity.findViewById(R.id.pic_title)).getText().toString());
        MyGridView tags = activity.findViewById(R.id.tags);
        assertEquals(View.VISIBLE, tags.getVisibility());
        assertEquals("各方观点", tags.getAdapter().getItem(1));
        ListView list = activity.listView;
        // after the list's headers: 新线开通, 1001, 1015, 各方观点, 1002, 1013
        int first = list.getHeaderViewsCount();
        assertEquals(first + 6, list.getCount());
        assertEquals("新线开通", ((SubjectNews) list.getItemAtPosition(first)).tag);
        assertEquals("1015", ((SubjectNews) list.getItemAtPosition(first + 2)).getNid());
        assertEquals("各方观点", ((SubjectNews) list.getItemAtPosition(first + 3)).tag);
    }

    @Test
    @Config(qualifiers = "h240dp")
    public void tagJumpsToItsGroup() {
        MyGridView tags = activity.findViewById(R.id.tags);
        // Grid position 1 is the second tag, 各方观点.
        tags.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.listView;
        SubjectNews top = (SubjectNews) list.getItemAtPosition(list.getFirstVisiblePosition());
        // The type value 1 is checked together with the tag name to identify the top row as 各方观点's
        // tag row.
        assertEquals(1, top.subjectNewsType);
        assertEquals("各方观点", top.tag);
    }

    @Test
    public void pullRefreshesFromTheServer() {
        SubjectNewsAdapter before = activity.newsAdapter;
        // Starts a refresh without a pull gesture. The wait needs both a new adapter and loading
        // false, so a refresh still in progress can't pass.
        activity.refreshListView.setRefreshing(false);
        TestSupport.await("the refresh", () -> activity.newsAdapter != before && !activity.loading);
        // One more simulated second lets the refresh view settle back to RESET.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PullToRefreshBase.State.RESET, activity.refreshListView.getState());
        assertEquals(6, activity.subjectNewsList.size());
    }

    @Test
    public void newsItemOpensItsArticle() {
        ListView list = activity.listView;
        // The first row after the headers is the tag; the next one is the first news, 1001.
        int position = list.getHeaderViewsCount() + 1;
        list.performItemClick(null, position, position);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewsContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", ((NewsInfoBean) next.getSerializableExtra("news")).getNid());
        // The article is opened with from_type 3, not the 1 this activity was given.
        assertEquals(3, next.getIntExtra("from_type", 0));
    }

    @Test
    public void headerPictureOpensTheLeadArticle() {
        activity.findViewById(R.id.header_container).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), next.getComponent().getClassName());
        // Builds the started article and checks that its loaded title is the subject's lead news.
        NewsContentActivity article = Robolectric.buildActivity(NewsContentActivity.class, next).setup().get();
        TestSupport.await("the article", () -> article.webFragment.getContentBean() != null);
        assertEquals("城市地铁新线今日开通 沿线居民出行更方便", article.webFragment.getViewModel().getTitle());
    }
}
