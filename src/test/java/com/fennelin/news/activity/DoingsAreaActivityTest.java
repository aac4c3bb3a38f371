/*
 * Checks the activity-area web screen. It loads the activities page from the local news server
 * into its WebView, hides the progress bar at full progress and hides the page on a load error.
 * Its drop-down menu reloads the page, copies the link to the clipboard and opens it in a browser.
 * A second test checks that a news link inside the page is taken over and opened in
 * OriginalWebActivity, with the nid and db taken from its query.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.fennelin.news.R;
import com.fennelin.news.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoingsAreaActivityTest {

    /**
     * Each menu action is looked up in the popup the application showed last; asserting that it is
     * showing catches a click that opened no menu.
     */
    private static View menuItem(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /** The side menu's entry shows the activity page; the menu refreshes it, copies and opens its link. */
    @Test
    public void showsTheActivityPageWithItsMenu() throws Exception {
        TestSupport.server();
        // As MineFragment starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoingsAreaActivity.class);
        DoingsAreaActivity activity = Robolectric.buildActivity(DoingsAreaActivity.class, intent).setup().get();
        WebView web = activity.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        // The screen loads a fixed page at the server, so building it from a plain intent is
        // enough.
        assertEquals("http://127.0.0.1:18080/vn-activities/index.html", url);
        assertTrue(TestSupport.served(url).contains("活动专区"));

        // Robolectric never reports progress by itself, so the chrome client is called directly;
        // at 100 the progress bar becomes GONE.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; a failed load leaves the WebView INVISIBLE until
        // it is refreshed.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        assertEquals(View.INVISIBLE, web.getVisibility());

        View more = activity.findViewById(R.id.icon_drop_down_list);
        more.performClick();
        // Refresh undoes the error state: the WebView and the progress bar are visible again, and
        // the same URL is loaded.
        menuItem(R.id.refresh_view).performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        more.performClick();
        menuItem(R.id.copy_view).performClick();
        // The first item of the copied clip holds the page URL as text.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast appears only after the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());

        more.performClick();
        // Open in browser sends ACTION_VIEW with the page URL as its data.
        menuItem(R.id.open_in_browser_view).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
    }

    /** A link in the page opens in the original-page screen with the news it names. */
    @Test
    public void linkOpensTheOriginalPage() {
        // shouldOverrideUrlLoading is called directly below, so no page is fetched in this test.
        DoingsAreaActivity activity = Robolectric.buildActivity(DoingsAreaActivity.class).setup().get();
        String link = "http://127.0.0.1:18080/page/1001.html?nid=1001&db=1&news_type=1";
        // Returning true keeps the WebView from loading the link itself. Instead the screen starts
        // OriginalWebActivity with the full URL, plus nid and db from the query, with db parsed as
        // an int.
        assertTrue(shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, link));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OriginalWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("url"));
        assertEquals("1001", next.getStringExtra("nid"));
        assertEquals(1, next.getIntExtra("db", 0));
    }
}
