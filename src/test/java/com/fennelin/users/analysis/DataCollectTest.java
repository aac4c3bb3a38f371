/*
 * Robolectric tests for the DataCollect analytics library: events and page views are stored
 * through DatabaseAdapater on background tasks and uploaded once the threshold from
 * setLogNumToUpload is reached, or on resume, on quit, or by forced submission. Uploads reach
 * either TestSupport's server, read through analyticsUploads, or this test's own HttpServer,
 * chosen by assigning CommonConfig.UPLOAD_USERINFO_PATH. Tests call drain() after each library
 * call before asserting, because storing and uploading run on Excutor rather than on the test
 * thread. Bodies are matched by substring with anyHas, not parsed.
 */
package com.fennelin.users.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.activity.SettingActivity;
import com.fennelin.users.analysis.collect.DatabaseAdapater;
import com.fennelin.users.analysis.common.CommonConfig;
import com.fennelin.users.analysis.common.CommonUtil;
import com.fennelin.users.analysis.common.Excutor;
import com.fennelin.users.analysis.entity.ActivityEntity;
import com.fennelin.users.analysis.entity.EventEntitiy;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DataCollectTest {

    private Application app;
    private DatabaseAdapater db;
    /** An upload address of the test's own: answers 503 while failing, else 200, keeping each body. */
    private HttpServer endpoint;
    /**
     * Written on the test thread and read on the server's handler thread, hence volatile.
     */
    private volatile boolean failing;
    /**
     * Filled on the server thread and read on the test thread, so the list must tolerate
     * concurrent access.
     */
    private final List<String> received = new CopyOnWriteArrayList<String>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The library keeps its database in statics: open this test's own, not an earlier one's.
        for (String name : new String[] { "helper", "databaseAdapater" }) {
            // A field name that no longer exists makes this call throw, failing setUp before any
            // test runs.
            org.robolectric.util.ReflectionHelpers.setStaticField(DatabaseAdapater.class, name, null);
        }
        db = DatabaseAdapater.getDatabaseAdapater(app);
        // Lets tasks queued by an earlier test finish before this test counts rows.
        drain();
        // Port 0 lets the system pick a free port; endpointUrl reads the chosen one back.
        endpoint = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        endpoint.createContext("/", exchange -> {
            // Upload bodies are gzip-compressed; only the decompressed text is kept.
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                // Refused bodies are not recorded, so received lists only uploads the server
                // accepted.
                if (!failing) {
                    received.add(body.toString(StandardCharsets.UTF_8));
                }
            }
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(failing ? 503 : 200, -1);
            exchange.close();
        });
        endpoint.start();
    }

    @After
    public void tearDown() {
        endpoint.stop(0);
    }

    private String endpointUrl() {
        return "http://127.0.0.1:" + endpoint.getAddress().getPort() + "/analytics/upload";
    }

    /** Waits for the library's background tasks queued so far. */
    private static void drain() throws Exception {
        // The 10-second limit makes a stuck task fail the test with a TimeoutException instead of
        // hanging it.
        Excutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }

    /**
     * True only when a single body holds every part; parts spread over different bodies do not
     * count. No bodies gives false.
     */
    private static boolean anyHas(List<String> bodies, String... parts) {
        for (String body : bodies) {
            boolean all = true;
            for (String part : parts) {
                all &= body.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Page views and events of a session in the app land in the database, then reach the server. */
    @Test
    public void sessionReachesTheUploadEndpoint() throws Exception {
        TestSupport.server();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        // Four clicks store four id_about events, one below the app's threshold of five, so
        // nothing is uploaded yet.
        for (int i = 0; i < 4; i++) {
            settings.get().findViewById(R.id.txt_setting_about).performClick();
        }
        drain();
        List<EventEntitiy> events = db.getEnvents();
        List<ActivityEntity> pages = db.getActivities();
        assertEquals(4, events.size());
        assertEquals("id_about", events.get(0).getEvent_id());
        ActivityEntity page = pages.get(pages.size() - 1);
        assertEquals(SettingActivity.class.getName(), page.getCurrent_activity());

        // The app uploads at five (setLogNumToUpload in NewsApplication).
        settings.get().findViewById(R.id.txt_setting_about).performClick();
        // Each pause and resume stores another page view. The loop stops once five are stored or
        // the getter returns null, which the later asserts show means the table was emptied by an
        // upload.
        while (db.getActivities() != null && db.getActivities().size() < 5) {
            settings.pause().resume();
            drain();
        }
        settings.pause();
        drain();
        assertNull(db.getEnvents());
        assertNull(db.getActivities());
        assertNull(db.getReportList());
        List<String> uploads = TestSupport.server().analyticsUploads();
        assertNotNull("the stand-in on the port lists no uploads", uploads);
        // Matching the exact stored time as well as the id ties the upload to this session's event
        // rather than to any id_about event.
        assertTrue(anyHas(uploads, "\"event_id\":\"id_about\"", "\"time\":\"" + events.get(0).getTime() + "\""));
        assertTrue(anyHas(uploads, SettingActivity.class.getName(), "\"time\":\"" + page.getTime() + "\""));
    }

    /** Stored events wait for the count set by setLogNumToUpload, then go in one report. */
    @Test
    public void eventsAreStoredUntilTheThreshold() throws Exception {
        CommonConfig.UPLOAD_USERINFO_PATH = endpointUrl();
        // With a threshold of 3, two events stay stored and the third sends all three in one type
        // 6 report.
        DataCollect.setLogNumToUpload(app, 3);
        DataCollect.onEvent(app, "e1", "0");
        DataCollect.onEvent(app, "e2", "0");
        drain();
        assertEquals(2, db.getEnvents().size());
        assertEquals(0, received.size());

        DataCollect.onEvent(app, "e3", "0");
        drain();
        assertNull(db.getEnvents());
        assertEquals(1, received.size());
        assertTrue(anyHas(received, "\"event_id\":\"e1\"", "\"event_id\":\"e3\"", "\"type\":6"));
    }

    /** A report the server refuses is kept with its file and sent again on the next resume. */
    @Test
    public void failedUploadIsKeptAndResent() throws Exception {
        CommonConfig.UPLOAD_USERINFO_PATH = endpointUrl();
        // A threshold of 1 uploads each event at once; with failing set, the server answers 503.
        DataCollect.setLogNumToUpload(app, 1);
        failing = true;
        DataCollect.onEvent(app, "kept", "0");
        drain();
        assertNull(db.getEnvents());
        // The newest pending report is the event's (the start's device info may wait there too).
        List<com.fennelin.users.analysis.entity.Report> reports = db.getReportList();
        // The event's report is the last in the list, and its file must still exist on disk for
        // the retry to resend it.
        assertEquals(6, reports.get(reports.size() - 1).getType());
        assertTrue(new java.io.File(reports.get(reports.size() - 1).getPath()).isFile());

        failing = false;
        // Resuming retries pending reports; afterwards the list is empty or its newest report is
        // no longer type 6.
        DataCollect.onResume(app);
        drain();
        reports = db.getReportList();
        assertTrue(reports == null || reports.get(reports.size() - 1).getType() != 6);
        assertTrue(anyHas(received, "\"event_id\":\"kept\""));
    }

    /** Quitting from the main screen sends what waits below the threshold. */
    @Test
    public void quittingSendsWhatIsStored() throws Exception {
        TestSupport.server();
        TestSupport.bindServices();
        com.fennelin.news.activity.MainActivity main =
                Robolectric.buildActivity(com.fennelin.news.activity.MainActivity.class).setup().get();
        drain();
        CommonConfig.UPLOAD_USERINFO_PATH = endpointUrl();
        DataCollect.onEvent(app, "before_quit", "0");
        drain();
        // One stored event is below the threshold, so nothing has been sent yet.
        assertTrue(received.isEmpty());

        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                android.view.KeyEvent.KEYCODE_BACK);
        // Back is pressed twice; the test expects the activity to be finishing and the stored
        // event to be uploaded.
        main.onKeyDown(back.getKeyCode(), back);
        main.onKeyDown(back.getKeyCode(), back);
        drain();
        assertTrue(main.isFinishing());
        assertTrue(anyHas(received, "\"event_id\":\"before_quit\""));
    }

    /** The device info goes once; only a new version (or channel) sends it again. */
    @Test
    public void deviceInfoIsSentOnce() throws Exception {
        // The flag is expected to be set before any device info has been sent.
        assertTrue(CommonUtil.getMInfoFlag(app));
        CommonConfig.UPLOAD_USERINFO_PATH = endpointUrl();
        // A forced submit sends nothing while the saved previous version matches the current one.
        DataCollect.trySubmitMobileInfoForce(app);
        drain();
        assertEquals(0, received.size());

        // Saving "0.9" as the previous version makes it differ from the app's version, so the next
        // submit sends once and then saves the current version.
        CommonUtil.savePreVersion(app, "0.9");
        DataCollect.trySubmitMobileInfoForce(app);
        drain();
        assertEquals(1, received.size());
        assertEquals(CommonUtil.getVersion(app), CommonUtil.getPreVersion(app));
    }

    /** Events stored while the quit's upload runs on another thread all reach the server. */
    @Test
    public void eventsStoredDuringAnUploadAreNotLost() throws Exception {
        CommonConfig.UPLOAD_USERINFO_PATH = endpointUrl();
        // A threshold of 1000 keeps all 150 events stored without uploading.
        DataCollect.setLogNumToUpload(app, 1000);
        for (int i = 0; i < 150; i++) {
            DataCollect.onEvent(app, "q" + i, "0");
        }
        // The no-op is queued behind the 150 store tasks; while it is not done, quit uploads run
        // concurrently with the storing.
        Future<?> stored = Excutor.submit(() -> { });
        while (!stored.isDone()) {
            DataCollect.uploadAllLogsOnQuit(app);
        }
        // One last quit upload after storing has finished sends whatever the racing uploads
        // missed.
        DataCollect.uploadAllLogsOnQuit(app);
        for (int i = 0; i < 150; i++) {
            assertTrue("q" + i, anyHas(received, "\"event_id\":\"q" + i + "\""));
        }
    }

    /** What the library's own calls send, as the stand-in server receives it. */
    private static boolean standInReceived(String... parts) {
        return anyHas(TestSupport.server().analyticsUploads(), parts);
    }

    /** onError installs a handler that sends an uncaught exception at once. */
    @Test
    public void anUncaughtExceptionIsSent() throws Exception {
        TestSupport.server();
        // The previous default handler is restored in finally so the one onError installs does not
        // outlive this test.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        String marker = "crash " + System.nanoTime();
        try {
            DataCollect.onError(app);
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException(marker);
            });
            crashing.start();
            // The uncaught-exception handler runs on the dying thread, so it has finished by the
            // time join returns.
            crashing.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertTrue(standInReceived(marker, "\"type\":2"));
    }

    @Test
    public void userBehaviorsAreSent() throws Exception {
        TestSupport.server();
        // A threshold of 1 makes each behavior upload on its own.
        DataCollect.setLogNumToUpload(app, 1);
        String marker = "b" + System.nanoTime();
        DataCollect.submitUserBehavior(app, marker, "1");
        assertTrue(standInReceived(marker, "\"type\":5"));

        java.util.Map<String, String> values = new java.util.HashMap<String, String>();
        values.put("channel", "c" + marker);
        // The map's values must appear in the upload alongside the behavior name.
        DataCollect.submitUserBehaviors(app, "with_values", values);
        assertTrue(standInReceived("c" + marker, "with_values"));
    }

    /** Custom logs go to the host set for them. */
    @Test
    public void customLogGoesToItsHost() throws Exception {
        TestSupport.server();
        DataCollect.setLogNumToUpload(app, 1);
        DataCollect.setCustomLogHost("http://127.0.0.1:" + newsserver.NewsServer.DEFAULT_PORT + "/analytics/custom");
        try {
            String marker = "log" + System.nanoTime();
            java.util.Map<String, String> log = new java.util.HashMap<String, String>();
            log.put("note", marker);
            DataCollect.uploadCustomLog(app, log);
            drain();
            assertTrue(standInReceived(marker, "\"type\":100"));
        } finally {
            DataCollect.setCustomLogHost(null);
        }
    }
}
