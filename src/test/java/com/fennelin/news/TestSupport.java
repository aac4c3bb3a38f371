package com.fennelin.news;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
