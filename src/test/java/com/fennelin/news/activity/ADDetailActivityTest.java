/*
 * Checks the ad detail screen. It fetches the welcome ad's JSON from the local news server and
 * starts the screen with the ad's redirect URL and title as extras. It then asserts that the
 * WebView loads that URL, the title bar shows the title, progress reaches the progress bar and a
 * load error hides the page. Last it checks where the back button leads: the guide screen while
 * the stored version code differs from the running one, otherwise the main screen.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.support.AppPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ADDetailActivityTest {

    /** The splash's ad opens its page from the server; back goes on to the guide or the main screen. */
    @Test
    public void showsTheAdPageAndGoesOn() throws Exception {
        // The server must be listening first, because served() below only opens a connection and
        // turns a refused one into an IllegalStateException.
        TestSupport.server();
        // The ad JSON supplies redirectUrl and redirectTitle, the values that every later
        // assertion compares against.
        JSONObject ad = new JSONObject(TestSupport.served("http://127.0.0.1:18080/welcome_ad.m?adId=0"));
        // As SplashActivity starts it when the ad is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADDetailActivity.class);
        intent.putExtra("redirectUrl", ad.getString("redirectUrl"));
        intent.putExtra("redirectTitle", ad.getString("redirectTitle"));
        ADDetailActivity activity = Robolectric.buildActivity(ADDetailActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(ad.getString("redirectUrl"), url);
        // Fetching the loaded URL again proves that the page really exists on the server and
        // carries the ad's title, not only that the WebView was pointed at it.
        assertTrue(TestSupport.served(url).contains(ad.getString("redirectTitle")));
        assertEquals(ad.getString("redirectTitle"), ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // Robolectric's WebView never reports progress by itself, so the chrome client is called
        // directly; the value 60 must land in the progress bar whose id is page_title.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(60, ((ProgressBar) activity.findViewById(R.id.page_title)).getProgress());
        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP; the screen answers a failed load by
        // making the WebView INVISIBLE.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        assertEquals(View.INVISIBLE, web.getVisibility());

        // A stored version code other than the running one shows the guide first.
        AppPreferences.getInstance(activity).setVersionCode(NewsApplication.appVersionCode + 1);
        activity.findViewById(R.id.back).performClick();
        assertEquals(GuideActivity2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The ad screen finishes as it hands over, so back from the next screen does not return to
        // it.
        assertTrue(activity.isFinishing());

        // A second launch with the same intent must now lead to the main screen, so the first back
        // press has left preferences that no longer call for the guide.
        activity = Robolectric.buildActivity(ADDetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
