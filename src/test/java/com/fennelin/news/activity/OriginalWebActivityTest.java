/*
 * Opens the about screen's link in a web screen and calls its WebViewClient callbacks by hand,
 * checking the progress bar across page start and finish, that an error blanks the page and shows
 * the retry view, and that retry loads the same address again.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.fennelin.news.R;
import com.fennelin.news.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OriginalWebActivityTest {

    /** The about screen's link opens its page; a failed load shows the retry view, which loads it again. */
    @Test
    public void showsThePageAndRetriesAfterAnError() throws Exception {
        TestSupport.server();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_state_link).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        OriginalWebActivity activity = Robolectric.buildActivity(OriginalWebActivity.class, intent).setup().get();

        WebView web = activity.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:18080/app/state.html", url);
        // The served address is reported to the test support before the page callbacks are
        // simulated.
        TestSupport.served(url);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // Error code -2 with a short description makes the client load about:blank in place of the
        // failed page.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        // The retry view is the parent of the reload text, and it is that parent which is clicked
        // below.
        View retry = (View) activity.findViewById(R.id.reload_text).getParent();
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        // Retry must hide itself and load the page's address again, not about:blank.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
