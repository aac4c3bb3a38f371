/*
 * Tests the collections screen, which shows a news page and a picture page in a ViewPager. Each
 * page is filled from the server's collection list together with entries kept in the local
 * CollectDao and CollectPicDao stores. The helpers find a page's fragment, reach the ListView
 * inside its pull-to-refresh wrapper, and count or read rows past the header views; delete goes
 * through the long-press dialog. The first test seeds one server news, one server picture and one
 * local news, deletes them, and checks both the stores and the server. The second test seeds
 * twelve of each and checks that the second page is added exactly once.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import java.util.List;

import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.bean.LoginBean;
import com.fennelin.news.bean.CollectPicListBean.CollectPicBean;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.comment.MessageDialog;
import com.fennelin.news.content.CollectNewsFragment;
import com.fennelin.news.content.CollectPicFragment;
import com.fennelin.news.db2.CollectDao;
import com.fennelin.news.db2.CollectPicDao;
import com.fennelin.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** My collections: news and pictures from the server and the local store, and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    /**
     * Returns the first fragment of the given class held by the fragment manager, and fails the
     * test with an AssertionError when there is none.
     */
    private static <T extends Fragment> T page(MyCollectActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static ListView list(Fragment page) {
        return ((PullToRefreshListView) page.getView().findViewById(R.id.pull_refresh)).getRefreshableView();
    }

    private static int rows(Fragment page) {
        // Header views take adapter positions too, so they are subtracted. With one header and two
        // items, getCount is 3 and rows gives 2.
        return list(page).getCount() - list(page).getHeaderViewsCount();
    }

    private static Object row(Fragment page, int i) {
        // Index i counts from the first data row, so it is shifted past the headers.
        return list(page).getItemAtPosition(list(page).getHeaderViewsCount() + i);
    }

    /** Long-presses row i of the page's list and confirms the deletion. */
    private static void delete(Fragment page, int i) {
        ListView list = list(page);
        int position = list.getHeaderViewsCount() + i;
        // Calls the long-click listener directly with a null view and id 0, so only the position
        // tells it which row to delete.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        ((MessageDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.right_button).performClick();
    }

    @Test
    public void collectedNewsAndPicturesListAndDelete() {
        LoginBean user = Accounts.loginNewUser();
        String uid = user.account.uid;
        // Seeds the server with one news of type 1 and one picture of type 4 for this user.
        TestSupport.fetch("toCollection.m?uid=" + uid + "&nid=1002&news_type=1");
        TestSupport.fetch("toCollection.m?uid=" + uid + "&nid=p101&news_type=4");
        NewsInfoBean local = new NewsInfoBean();
        local.setNid("1003");
        local.setTitle("kept on the phone");
        // A third news kept only in the local store. The list is expected to show the server's
        // 1002 before it.
        new CollectDao().addCollect(local);

        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        CollectNewsFragment news = page(activity, CollectNewsFragment.class);
        TestSupport.await("the collected news", () -> rows(news) == 2);
        assertEquals("1002", ((NewsInfoBean) row(news, 0)).getNid());
        assertEquals("1003", ((NewsInfoBean) row(news, 1)).getNid());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The picture page is looked up only after the pager has moved to it.
        CollectPicFragment pics = page(activity, CollectPicFragment.class);
        TestSupport.await("the collected pictures", () -> rows(pics) == 1);
        assertEquals("p101", ((CollectPicBean) row(pics, 0)).newsId);

        delete(news, 0);
        delete(pics, 0);
        // Deleting 1002 leaves only the local 1003, and the picture list becomes empty.
        assertEquals(1, rows(news));
        assertEquals(0, rows(pics));
        assertFalse(new CollectDao().isCollected("1002"));
        assertFalse(new CollectPicDao().isCollected("p101"));
        // The server's removal is polled rather than asserted, because it can finish after the
        // local one.
        TestSupport.await("the server's collections emptied",
                () -> !TestSupport.fetch("collectionList.m?uid=" + uid).contains("1002")
                        && !TestSupport.fetch("collectionList.m?uid=" + uid + "&news_type=4").contains("p101"));
    }

    /** Empties the collections stored on the phone: the store outlives a test. */
    private static void clearStore() {
        // Reads every stored entry and removes it by its id, for news and pictures alike.
        for (NewsInfoBean bean : new CollectDao().getCollects()) {
            new CollectDao().removeCollect(bean.getNid());
        }
        for (CollectPicBean bean : new CollectPicDao().getCollectPics()) {
            new CollectPicDao().removeCollectPic(bean.newsId);
        }
    }

    /** Stopping at the end twice while the next page loads adds that page once, news and pictures alike. */
    @Test
    public void theNextPageOfCollectionsLoadsOnce() {
        // Clears first so that entries left by the other test do not change the row counts of 10
        // and 12.
        clearStore();
        String uid = Accounts.loginNewUser().account.uid;
        for (int i = 1; i <= 12; i++) {
            TestSupport.fetch("toCollection.m?uid=" + uid + "&nid=" + (1000 + i) + "&news_type=1");
            // The %02d format gives picture ids p101 to p111 for i from 1 to 11, and the twelfth
            // is p201.
            TestSupport.fetch("toCollection.m?uid=" + uid + "&nid=" + (i <= 11 ? String.format("p1%02d", i) : "p201") + "&news_type=4");
        }
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        CollectNewsFragment news = page(activity, CollectNewsFragment.class);
        // The first page shows 10 rows, so the 12 collections leave 2 for the second page.
        TestSupport.await("the first news", () -> rows(news) == 10);
        TestSupport.stopAtTheEndTwice(list(news), () -> rows(news) == 12);
        // Reads the private serverNewsList field. Twelve entries means the second page was
        // appended once; appending it twice would make 14.
        assertEquals(12, ReflectionHelpers.<List<?>>getField(news, "serverNewsList").size());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        CollectPicFragment pics = page(activity, CollectPicFragment.class);
        TestSupport.await("the first pictures", () -> rows(pics) == 10);
        TestSupport.stopAtTheEndTwice(list(pics), () -> rows(pics) == 12);
        // The same check for pictures, using the private cloudPicList field.
        assertEquals(12, ReflectionHelpers.<List<?>>getField(pics, "cloudPicList").size());
        // Clears again so these 24 entries do not reach later tests.
        clearStore();
    }
}
