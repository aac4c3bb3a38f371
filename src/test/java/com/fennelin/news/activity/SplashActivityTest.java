package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.support.AppPreferences;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The branches of the start: ad answered, held, failing or offline; first run or not; link; push. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // the preferences singleton outlives the test before it: a fresh start reads fresh ones
        TestSupport.freshPreferences();
        prefs = AppPreferences.getInstance(app);
        TestSupport.bindServices();
    }

    @After
    public void tearDown() {
        TestSupport.freshPreferences();
    }

    /**
     * Starts the splash and waits for its ad's answer and picture: one that came in after the
     * test would store its ad in the next test's preferences.
     */
    private SplashActivity splash(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                intent.setClass(app, SplashActivity.class)).setup().get();
        TestSupport.await("the ad's answer and picture", () -> splash.useCachedAd
                && ImageLoader.getInstance().getLoadingUriForView(splash.adImage) == null);
        return splash;
    }

    private void laterRun() {
        prefs.setVersionCode(NewsApplication.appVersionCode);
    }

    /**
     * The answered ad is shown and kept; the next start, which names it, is answered without
     * pictures and shows the kept one with its link; a tap opens the ad's page, not the guide.
     */
    @Test
    public void answeredAdIsKeptForTheNextStartAndATapOpensItsPage() {
        SplashActivity first = splash(new Intent());
        TestSupport.await("the ad", () -> first.adImage.getDrawable() != null);
        String link = prefs.getRedirectUrl();
        assertTrue(link, link.endsWith("/ad/" + prefs.getPreAdId() + ".html"));

        SplashActivity next = splash(new Intent());
        assertEquals(link, next.redirectUrl);
        TestSupport.await("the kept ad", () -> next.adImage.getDrawable() != null);

        next.adImage.performClick();
        Intent opened = shadowOf(next).getNextStartedActivity();
        assertEquals(ADDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, opened.getStringExtra("redirectUrl"));
        assertTrue(next.isFinishing());
    }

    /** A failing ad request shows nothing; the timeout still takes a first run to the guide. */
    @Test
    public void failingAdStillLeavesForTheGuideOnTimeout() {
        NewsApplication.serverUrl = "http://127.0.0.1:1/";
        SplashActivity splash = splash(new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(splash.adImage.getDrawable());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(NewsApplication.appVersionCode, prefs.getVersionCode());
    }

    /** Offline the server is not asked: the stored ad and its link are used at once. */
    @Test
    public void offlineUsesTheStoredAdWithoutAsking() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.DISCONNECTED));
        prefs.savePreAd("old", "", "http://127.0.0.1:18080/img/stored.png", 1);
        prefs.setRedirectUrl("http://127.0.0.1:18080/ad/old.html");
        prefs.setPreAdTitle("old");
        SplashActivity splash = splash(new Intent());
        assertTrue(splash.useCachedAd);
        assertEquals("http://127.0.0.1:18080/ad/old.html", splash.redirectUrl);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("old", prefs.getPreAdId());
    }

    /** A later run skips straight to the main screen, and the push setting turns push off. */
    @Test
    public void laterRunSkipsToMainAndHonoursThePushSetting() {
        laterRun();
        prefs.setPush(false);
        PushManager.getInstance().turnOnPush(app);
        SplashActivity splash = splash(new Intent());
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));

        splash.findViewById(R.id.skip_tv).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A link naming a news item goes through the main screen on to that news. */
    @Test
    public void linkOpensTheNewsItNames() {
        laterRun();
        SplashActivity splash = splash(new Intent(Intent.ACTION_VIEW,
                Uri.parse("fennelin://news?news_type=1&nid=1003&db=2&title=T")));
        splash.findViewById(R.id.skip_tv).performClick();
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), opened.getComponent().getClassName());
        NewsInfoBean news = (NewsInfoBean) opened.getSerializableExtra("news");
        assertEquals("1003", news.getNid());
        assertEquals(2, news.getDb());
    }

    /** A push tapped while the main screen runs (single top) opens the news it carries. */
    @Test
    public void pushToTheRunningMainScreenOpensItsNews() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        NewsInfoBean news = new NewsInfoBean();
        news.setNid("1004");
        news.setDb(1);
        Intent push = new Intent(app, MainActivity.class).putExtra("source_type", 1)
                .putExtra("news_from_source", 2).putExtra("news_type", 1).putExtra("news", news);
        controller.newIntent(push);
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1004", opened.getStringExtra("nid"));
        assertEquals(2, opened.getIntExtra("from_type", 0));
    }
}
