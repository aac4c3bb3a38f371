/*
 * Sends CONNECTIVITY_ACTION broadcasts carrying a shadow NetworkInfo to the application and checks
 * how the app reacts: the calls a NetStateObserver receives, the NewsApplication.isReady flag, and
 * whether the background offline download keeps running. A Recorder is added to the
 * NetStateManager singleton before each test and removed after it. tearDown also restores the
 * process-wide state the tests change: isReady set to true and network downloads allowed in the
 * image loader.
 */
package com.fennelin.news.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.TestSupport;
import com.fennelin.news.db.ChannelDao;
import com.fennelin.news.service.BackgroundBinder;
import com.fennelin.news.service.BackgroundLoadService;
import com.fennelin.news.support.AppPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetStateReceiverTest {

    /** Counts the calls, as "connected wifi disconnected ..." */
    static class Recorder implements NetStateObserver {
        /**
         * Calls are appended in the order they arrive, so one string comparison checks both which
         * calls were made and their order.
         */
        final StringBuilder calls = new StringBuilder();
        public void onNetConnected() { calls.append("connected "); }
        public void onNetDisconnected() { calls.append("disconnected "); }
        public void onMobileConnected() { calls.append("mobile "); }
        public void onWifiConnected() { calls.append("wifi "); }
    }

    private Application app;
    /**
     * JUnit builds a new test instance per test, so each test starts with an empty recorder.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        NetStateManager.getInstance().addObserver(recorder);
    }

    /** The image loader is one per process: it fetches pictures again for the tests after. */
    @After
    public void tearDown() {
        NetStateManager.getInstance().removeObserver(recorder);
        NewsApplication.isReady = true;
        ImageLoader.getInstance().denyNetworkDownloads(false);
    }

    /**
     * Builds a NetworkInfo of the given type with matching detailed and coarse states, and idles
     * the main looper so the broadcast is handled before the assertions run.
     */
    private void connectivity(int type, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's broadcast tells every observer once when the connection comes and goes. */
    @Test
    public void observersAreToldOnceWhenTheConnectionComesAndGoes() {
        // isReady is cleared first so that finding it true proves the connect broadcast set it.
        NewsApplication.isReady = false;
        connectivity(ConnectivityManager.TYPE_WIFI, true);
        assertEquals("connected wifi ", recorder.calls.toString());
        assertTrue(NewsApplication.isReady);

        connectivity(ConnectivityManager.TYPE_WIFI, false);
        // A disconnect adds only "disconnected", with no type call.
        assertEquals("connected wifi disconnected ", recorder.calls.toString());
    }

    /** On mobile data, isReady is cleared only in no-image mode. */
    @Test
    public void mobileClearsReadyOnlyInNoImageMode() {
        AppPreferences prefs = AppPreferences.getInstance(app);
        prefs.setNoImageMode(false);
        // isReady is set to true before each broadcast so that any change comes from that
        // broadcast alone.
        NewsApplication.isReady = true;
        connectivity(ConnectivityManager.TYPE_MOBILE, true);
        assertEquals("connected mobile ", recorder.calls.toString());
        assertTrue(NewsApplication.isReady);

        prefs.setNoImageMode(true);
        NewsApplication.isReady = true;
        connectivity(ConnectivityManager.TYPE_MOBILE, true);
        assertFalse(NewsApplication.isReady);
    }

    /** A running offline download ends when the connection goes. */
    @Test
    public void disconnectEndsTheOfflineDownload() {
        TestSupport.server();
        // The recommend channel is marked for offline download so the service has something to
        // load.
        new ChannelDao(app).setOfflineDownload("recommend", true);
        Intent intent = new Intent(app, BackgroundLoadService.class);
        // The service is created and bound by hand, and the binder gives direct access to it.
        BackgroundLoadService service = ((BackgroundBinder) Robolectric.buildService(BackgroundLoadService.class, intent)
                .create().get().onBind(intent)).getService();
        service.start();
        // 100 ms of looper time lets the download start before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(service.isRunning());
        connectivity(ConnectivityManager.TYPE_WIFI, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the disconnect and another 100 ms, the download is no longer running.
        assertFalse(service.isRunning());
    }
}
