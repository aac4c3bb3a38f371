package com.fennelin.news;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.widget.AbsListView;

import com.fennelin.news.support.AppPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests share: the stand-in news server on the port that the app's string resources
 * name, and a wait that runs the main looper while the app's requests are answered.
 */
public final class TestSupport {

    private static NewsServer server;

    private TestSupport() {
    }

    /** Starts the stand-in server once; it runs until the tests end. */
    public static synchronized NewsServer server() {
        if (server == null) {
            try {
                server = NewsServer.start(NewsServer.DEFAULT_PORT);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** The body of the stand-in server's answer to a GET of pathAndQuery (e.g. "login.m?..."). */
    public static String fetch(String pathAndQuery) {
        return served("http://127.0.0.1:" + NewsServer.DEFAULT_PORT + "/" + pathAndQuery);
    }

    /** The body of a 200 answer to a GET of url (a page a WebView of the app was told to load); an AssertionError for any other. */
    public static String served(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestProperty("Connection", "close");
            try {
                if (conn.getResponseCode() != 200) {
                    throw new AssertionError(url + " answered " + conn.getResponseCode());
                }
                try (InputStream in = conn.getInputStream()) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } finally {
                conn.disconnect();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Drops the preferences singleton: it outlives the test before (and its application), so
     * a fresh start reads fresh preferences.
     */
    public static void freshPreferences() {
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
    }

    /** The image loader is one per process: an earlier test's application left its own, deleted, cache folder in it. */
    public static void freshImageLoader() {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited() && !loader.getDiskCache().getDirectory().exists()) {
            loader.destroy();
            loader.init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    /**
     * As Android would: binding a service of the manifest hands its own binder to the
     * connection (Robolectric answers a bind with a null binder otherwise).
     */
    public static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SERVICES).services) {
                Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
                Intent intent = new Intent(app, type);
                Service service = Robolectric.buildService(type, intent).create().get();
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                        intent.getComponent(), service.onBind(intent));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shows the list's last row and stops scrolling there twice, as a user does while the next
     * page is on its way; then runs the looper until the answers sent by then have come.
     */
    public static void stopAtTheEndTwice(AbsListView list, BooleanSupplier pageShown) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await("the next page", pageShown);
        long late = System.currentTimeMillis() + 500;
        await("a second answer", () -> System.currentTimeMillis() > late);
    }

    /** Runs the main looper until the condition holds, failing after thirty seconds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
