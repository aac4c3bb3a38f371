/*
 * Drives the picture gallery screen opened for news 1005 from the recommend channel, each time
 * waiting until currentPic has been loaded from the local server. The tests swipe the pager and
 * check caption and page index. They reach the extra recommendation page and open a recommended
 * gallery from it, and follow the comment count to the comment list and back with a result. The
 * rest save the current picture to external storage and toggle the local collection.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.db2.CollectDao;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The atlas screen as a home-list atlas item opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AtlasActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** The intent NewsListFragment builds for an atlas item (ctype 8) of the recommend channel. */
    static AtlasActivity open(String nid) throws Exception {
        // The news extra holds the list item that NewsContentActivityTest.listed fetches for the
        // recommend channel.
        Bundle args = new Bundle();
        args.putSerializable("news", NewsContentActivityTest.listed("recommend", nid));
        args.putString("channel_value", "recommend");
        args.putInt("from_type", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtlasActivity.class).putExtras(args);
        AtlasActivity a = Robolectric.buildActivity(AtlasActivity.class, intent).setup().get();
        // currentPic stays null until the gallery answer arrives, so every test starts from a
        // loaded gallery.
        TestSupport.await("gallery " + nid, () -> a.currentPic != null);
        return a;
    }

    static void swipeTo(AtlasActivity a, int page) {
        a.imagePager.setCurrentItem(page);
        // Idling the main looper lets the page-change callbacks update the caption and index
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesSwipeWithCaptionAndIndex() throws Exception {
        AtlasActivity a = open("1005");
        // Index and total sit in two text views; joined, page 1 of 4 reads "1/4".
        assertEquals("1/4", "" + a.pageIndexText.getText() + a.pageTotalText.getText());
        assertEquals("嘉宾陆续抵达会场", a.captionText.getText().toString());
        swipeTo(a, 1);
        assertEquals("2/4", "" + a.pageIndexText.getText() + a.pageTotalText.getText());
        assertEquals("主创团队合影", a.captionText.getText().toString());
    }

    @Test
    public void lastPageOffersRecommendedGalleriesThatOpen() throws Exception {
        AtlasActivity a = open("1005");
        // Four pictures plus one recommendation page make 5 items, a count the test expects only
        // once subjectPicList has arrived.
        TestSupport.await("recommendations", () -> a.currentPic.subjectPicList != null);
        assertEquals(5, a.pagerAdapter.getCount());
        swipeTo(a, 4);
        assertEquals(View.VISIBLE, a.extraText.getVisibility());
        // On the recommendation page, index 4, the extra text shows and the download button is
        // hidden.
        assertEquals(View.INVISIBLE, a.downloadButton.getVisibility());
        String title = a.currentPic.subjectPicList.get(0).title;
        assertEquals(title, ((TextView) a.findViewById(R.id.subject_img_title0)).getText().toString());

        a.findViewById(R.id.subject_imgview0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The started intent carries isSecound as true; the second gallery built from it has no
        // recommendation page, as the last assertion checks.
        assertTrue(next.getBooleanExtra("isSecound", false));
        AtlasActivity second = Robolectric.buildActivity(AtlasActivity.class, next).setup().get();
        TestSupport.await("recommended gallery", () -> second.currentPic != null);
        assertEquals(title, second.titleText.getText().toString());
        // Opened from a recommendation: no recommendation page of its own.
        assertEquals(second.currentPic.img_urls.size(), second.pagerAdapter.getCount());
    }

    @Test
    public void commentCountShowsAndOpensComments() throws Exception {
        AtlasActivity a = open("1005");
        int count = a.currentPic.commentSize;
        assertTrue(count > 0);
        assertEquals(View.VISIBLE, a.commentCountText.getVisibility());
        assertEquals(String.valueOf(count), a.commentCountText.getText().toString());

        a.findViewById(R.id.share_button_layout).performClick();
        ShadowActivity.IntentForResult comments = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CommentListActivity.class.getName(), comments.intent.getComponent().getClassName());
        assertEquals("1005", comments.intent.getStringExtra("nid"));
        // The comment list hands back its new count.
        shadowOf(a).receiveResult(comments.intent, 1003, new Intent().putExtra("comment_size", count + 1));
        // Request code 1003 and the comment_size extra are enough for the screen to show the new
        // count, here count + 1, without a reload.
        assertEquals(String.valueOf(count + 1), a.commentCountText.getText().toString());
    }

    @Test
    public void downloadSavesThePictureToAFile() throws Exception {
        // Marks external storage as mounted before the screen opens, since the picture is saved
        // under the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AtlasActivity a = open("1005");
        String url = a.currentPic.img_urls.get(0);
        // The saved file is compared in length with the disk-cached copy, so the test waits until
        // the picture is cached before tapping download.
        TestSupport.await("picture cached", () -> ImageLoader.getInstance().getDiskCache().get(url).exists());
        a.downloadButton.performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "very_news/subject_pic");
        TestSupport.await("saved", () -> "成功保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // listFiles()[0] takes the folder to hold just this one saved picture.
        assertEquals(ImageLoader.getInstance().getDiskCache().get(url).length(), folder.listFiles()[0].length());
    }

    @Test
    public void collectTogglesTheLocalCollection() throws Exception {
        AtlasActivity a = open("1005");
        a.collectButton.performClick();
        // The collection is local: CollectDao answers right after the click, with no wait for the
        // server.
        assertTrue(new CollectDao().isCollected("1005"));
        a.collectButton.performClick();
        assertFalse(new CollectDao().isCollected("1005"));
    }
}
