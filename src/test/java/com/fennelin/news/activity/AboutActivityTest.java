/*
 * Verifies that each link on the about screen starts OriginalWebActivity, and that the screen so
 * started loads the expected page at the local news server.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.fennelin.news.R;
import com.fennelin.news.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about screen opens its two pages, both at the stand-in server, in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Clicks the link with the given view id and checks that the started intent targets
     * OriginalWebActivity. It then builds that activity from the very same intent and returns the
     * URL that its share_web WebView last loaded, so the extras are checked by their effect rather
     * than by key.
     */
    private static String open(AboutActivity about, int link) {
        about.findViewById(link).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(OriginalWebActivity.class.getName(), intent.getComponent().getClassName());
        OriginalWebActivity web = Robolectric.buildActivity(OriginalWebActivity.class, intent).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.share_web)).getLastLoadedUrl();
    }

    @Test
    public void linksOpenInTheWebScreen() {
        TestSupport.server();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("http://127.0.0.1:18080/app/state.html", open(about, R.id.about_state_link));
        String site = open(about, R.id.about_site_link);
        assertEquals("http://127.0.0.1:18080/index.html", site);
        // The site page must really be served with this headline text, not merely be named by the
        // link.
        assertTrue(TestSupport.served(site).contains("城市地铁新线今日开通"));
    }
}
