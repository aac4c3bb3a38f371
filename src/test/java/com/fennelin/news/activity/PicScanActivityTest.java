/*
 * Tests the picture viewer opened from a tap on the waterfall screen: paging and its counter,
 * double-tap zoom, tapping to hide and show the bars, saving a still picture and a gif, reporting,
 * and collecting. The static helpers open, shownPage and tap are shared: open builds the viewer
 * from the intent the waterfall started, shownPage waits for the current page's picture to be
 * drawn, and tap sends one touch. Each test starts the server and marks external storage as
 * mounted, so saves can write files.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.content.ImageFragment;
import com.fennelin.news.db2.CollectPicDao;
import com.fennelin.news.widget.photoview.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/** The picture viewer as a tap on the waterfall opens it. */
@RunWith(RobolectricTestRunner.class)
public class PicScanActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Taps the set at position in the waterfall; the intent goes through a Parcel as Android delivers it. */
    static PicScanActivity open(String tagEn, int position) {
        TestPicWaterfallActivity w = TestPicWaterfallActivityTest.open(tagEn);
        // The clicked row's view, its position and an id equal to the position are passed as the
        // list would pass them.
        w.listView.performItemClick(w.listView.getChildAt(position), position, position);
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a Parcel and reading it back rebuilds its extras from their
        // parcelled form; the parcel is recycled once the copy exists.
        shadowOf(w).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        PicScanActivity a = Robolectric.buildActivity(PicScanActivity.class, delivered).setup().get();
        // The pager adapter fills in asynchronously, so this waits until it has at least one page.
        TestSupport.await("pages", () -> a.pagerAdapter.getCount() > 0);
        return a;
    }

    /** The page's view once its picture is shown. */
    static View shownPage(PicScanActivity a, int id) {
        // instantiateItem returns the fragment the adapter already holds for the current page, so
        // its view can be searched for the picture.
        Fragment page = (Fragment) a.pagerAdapter.instantiateItem(a.viewPager, a.viewPager.getCurrentItem());
        TestSupport.await("picture", () -> ((android.widget.ImageView) page.getView().findViewById(id)).getDrawable() != null);
        return page.getView().findViewById(id);
    }

    static void tap(View v, long at) {
        // A DOWN and an UP at the same point, 50 ms apart, make one tap; two such taps 150 ms
        // apart make a double tap in pagesSwipeAndZoom.
        v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void pagesSwipeAndZoom() {
        PicScanActivity a = open("scenery", 1);
        // The second set starts after the three pictures of the first.
        assertEquals(3, a.viewPager.getCurrentItem());
        // The index and total texts are joined: page 3 is the first picture of the second set, so
        // the counter reads 1/2, followed by the set's title.
        assertEquals("1/2 海边日落", a.pageIndexText.getText() + "" + a.pageTotalText.getText() + " " + a.titleLabel.getText());
        a.viewPager.setCurrentItem(4);
        // Idling lets the page change reach the counter before it is read; page 4 is the set's
        // second and last picture.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", a.pageIndexText.getText() + "" + a.pageTotalText.getText());

        PhotoView photo = (PhotoView) shownPage(a, R.id.fragment_image_imageview);
        long t = SystemClock.uptimeMillis();
        tap(photo, t);
        tap(photo, t + 150);
        // A double tap must zoom to 1.75, allowing 0.01 either way.
        assertEquals(1.75f, photo.getScale(), 0.01f);
    }

    @Test
    public void tapTogglesTheToolBars() {
        PicScanActivity a = open("scenery", 0);
        View photo = shownPage(a, R.id.fragment_image_imageview);
        // The first click hides both bars and the second shows the top bar again.
        photo.performClick();
        assertEquals(View.GONE, a.topBar.getVisibility());
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
        photo.performClick();
        assertEquals(View.VISIBLE, a.topBar.getVisibility());
    }

    @Test
    public void saveWritesThePicture() {
        PicScanActivity a = open("scenery", 0);
        shownPage(a, R.id.fragment_image_imageview);
        a.findViewById(R.id.save_iv).performClick();
        TestSupport.await("saved", () -> "成功保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file must be in the folder after one save.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "very_news/subject_pic").list().length);
    }

    @Test
    public void gifShowsAndSavesThroughTheGifStandIn() {
        PicScanActivity a = open("funny", 1);
        // In the "funny" waterfall the set at position 1 opens on a gif page.
        assertTrue(a.pageList.get(a.viewPager.getCurrentItem()).url.endsWith(".gif"));
        GifImageView gif = (GifImageView) shownPage(a, R.id.fragment_image_giftview);
        assertTrue(gif.getDrawable() instanceof GifDrawable);
        a.findViewById(R.id.save_iv).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "very_news");
        // The folder may not exist yet, so a null listing counts as not saved.
        TestSupport.await("gif saved", () -> folder.list() != null && folder.list().length == 1);
        synchronized (a) {
            // the file shows as saveGif starts to copy into it; saveGif holds the activity until done
        }
        assertTrue(folder.list()[0].endsWith(".gif"));
        // The saved gif must match the cached file's length byte for byte count.
        assertEquals(new File(ImageFragment.gifCache.get(a.pageList.get(a.viewPager.getCurrentItem()).url).savedPath).length(),
                folder.listFiles()[0].length());
    }

    @Test
    public void reportChoiceIsSentToTheServer() {
        PicScanActivity a = open("scenery", 0);
        a.findViewById(R.id.report_btn).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, asked.intent).setup().get();
        report.findViewById(R.id.rd_option_1).performClick();
        report.findViewById(R.id.btn_report_submit).performClick();
        assertEquals(3001, shadowOf(report).getResultCode());
        // The log is cleared so that the first "url" entry after the result is the report request.
        ShadowLog.clear();
        // The report screen's result code and intent are handed back to the viewer, which then
        // sends the report.
        shadowOf(a).receiveResult(asked.intent, 3001, shadowOf(report).getResultIntent());
        assertTrue(ShadowLog.getLogsForTag("url").get(0).msg.endsWith("/reportNews.m"));
    }

    @Test
    public void collectKeepsThePicture() {
        PicScanActivity a = open("scenery", 1);
        a.collectButton.performClick();
        CollectPicDao dao = new CollectPicDao();
        // The collected entry for the set at position 1 keeps its title and both of its picture
        // addresses.
        assertTrue(dao.isCollected("p102"));
        assertEquals("海边日落", dao.getCollectPics().get(0).title);
        assertEquals(2, dao.getCollectPics().get(0).imageUrls.size());
        // A second click on the collect button removes the collected entry again.
        a.collectButton.performClick();
        assertFalse(dao.isCollected("p102"));
    }
}
