/*
 * Drives a first app start under Robolectric against a local news server. It checks what the
 * application set up on creation, then starts each screen from the intent the previous one
 * launched (launcher splash, guide, main screen) and ends with the side menu open. Preferences are
 * reset before and after the run so nothing carries over between tests. Helpers start activities,
 * advance the main looper's clock, gather visible texts and draw screenshots that include dialogs.
 */
package com.fennelin.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.news.activity.GuideActivity2;
import com.fennelin.news.activity.MainActivity;
import com.fennelin.news.db.ChannelDao;
import com.fennelin.news.net.RequestManager;
import com.fennelin.news.receiver.NetStateManager;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.users.analysis.common.CommonConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start as Android runs it: the stand-in server first, then the manifest's application
 * and its launcher activity, followed screen by screen through a first run. Run alone
 * ({@code mvn -B -q test -Dtest=AppStartTest}) it is the start command: it prints one line per
 * step and writes a PNG of each screen reached to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    /**
     * Must equal NewsApplication.serverUrl, which the test asserts, so the app's requests reach
     * the server started in startServer.
     */
    private static final String BASE = "http://127.0.0.1:" + NewsServer.DEFAULT_PORT + "/";
    /**
     * Static, so numbering runs on across every say call; say pre-increments it, so the first
     * printed step is 1.
     */
    private static int step;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
        say("server", "stand-in news server at " + BASE);
    }

    @Test
    public void firstRunGoesFromSplashThroughTheGuideToTheNewsAndTheMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the preferences singleton outlives the tests before this one: a first run reads fresh ones
        TestSupport.freshPreferences();
        // The running Application must be the class the manifest names, which shows Robolectric
        // built the real application and not a default one.
        assertEquals(app.getApplicationInfo().className, app.getClass().getName());
        assertSame(app, NewsApplication.getInstance());
        assertEquals(BASE, NewsApplication.serverUrl);
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(RequestManager.getRequestQueue());
        // observers is a private field read by reflection; it holds the application only if the
        // application registered for network-state changes.
        List<?> observers = ReflectionHelpers.getField(NetStateManager.getInstance(), "observers");
        assertTrue(observers.contains(app));
        say("application", app.getClass().getName() + " created: api " + NewsApplication.serverUrl
                + ", version " + NewsApplication.appVersionCode + ", screen " + NewsApplication.screenWidth
                + "x" + NewsApplication.screenHeight + ", logged in " + NewsApplication.getInstance().isLoggedIn
                + ", analytics upload " + CommonConfig.UPLOAD_USERINFO_PATH);
        TestSupport.bindServices();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch, "launcher");
        ImageView ad = splash.findViewById(R.id.ad_image);
        TestSupport.await("the splash ad from welcome_ad.m", () -> ad.getDrawable() != null);
        say("splash", "ad from the server shown, its link kept: " + AppPreferences.getInstance(app).getRedirectUrl());
        shot(splash, "01-splash");

        // Advances the main looper's clock five seconds so that the splash's delayed work runs and
        // starts the next activity, which getNextStartedActivity returns.
        idle(5);
        say("splash", "timeout reached, finishing " + splash.isFinishing());
        Activity guide = start(shadowOf(splash).getNextStartedActivity(), "first run");
        assertEquals(GuideActivity2.class, guide.getClass());
        shot(guide, "02-guide");
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // Starts at page 1 because page 0 is already showing, and idles a second after each page
        // change; with three pages it visits 1 and 2.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            idle(1);
        }
        shot(guide, "03-guide-last");
        guide.findViewById(R.id.loading_back).performClick();
        say("guide", "paged to its last page and tapped to go on");

        MainActivity main = (MainActivity) start(shadowOf(guide).getNextStartedActivity(), "main screen");
        // The first channel that loadChannelsByMark("1") returns decides which server query's
        // first title must appear on screen.
        String channel = new ChannelDao(app).loadChannelsByMark("1").get(0).value;
        String title = firstTitle(channel);
        TestSupport.await("the first channel's news", () -> texts(main.getWindow().getDecorView()).contains(title));
        say("main", "tabs " + texts(main.findViewById(R.id.pager_tab)) + "; channel " + channel
                + " lists \"" + title + "\" from the server");
        // Both checks are needed: getLatestDialog is null until some dialog exists, and an
        // existing dialog may already be dismissed.
        TestSupport.await("the update check's offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        shot(main, "04-main");
        Dialog offer = ShadowDialog.getLatestDialog();
        say("update", "offered: " + texts(offer.getWindow().getDecorView()).toString().replace('\n', ' '));
        // idle(0) afterwards runs the queued main-thread work, so isShowing reflects the
        // dismissal.
        offer.findViewById(R.id.negative_button).performClick();
        idle(0);
        say("update", "put off, dialog showing " + offer.isShowing());
        shot(main, "05-main");

        main.findViewById(R.id.avatar_image).performClick();
        idle(1);
        assertEquals("Open", main.dragLayout.getStatus().name());
        say("menu", "side menu " + main.dragLayout.getStatus().name().toLowerCase());
        shot(main, "06-menu");
    }

    @After
    public void tearDown() {
        TestSupport.freshPreferences();
    }

    private static Activity start(Intent intent, String why) throws Exception {
        assertNotNull("nothing started (" + why + ")", intent);
        // The component's class is loaded and checked to be an Activity; any other target fails
        // here with ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible;
        // idle(0) then runs what those steps posted.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        say(why, type.getName() + " started" + (intent.getExtras() == null ? "" : " with " + new ArrayList<String>(intent.getExtras().keySet())));
        return activity;
    }

    private static void idle(int seconds) {
        // Moves the paused main looper's clock forward and runs each task due by then; 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The title of the channel's newest news, asked of the server as the app asks for it. */
    private static String firstTitle(String channel) throws Exception {
        // Asks for one news item, pulled down, from the channel and reads the first entry's title;
        // an empty news array throws.
        JsonObject answer = JsonParser.parseString(TestSupport.fetch("moreNews3.m?pull_type=down&count=1&channel=" + channel))
                .getAsJsonObject();
        return answer.getAsJsonArray("news").get(0).getAsJsonObject().get("title").getAsString();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // A shown TextView with text adds its text; any ViewGroup is searched child by child,
        // depth first, so texts come in layout order. Hidden or empty TextViews and other views
        // add nothing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    private static void shot(Activity activity, String name) throws Exception {
        idle(0);
        View root = activity.getWindow().getDecorView();
        // Takes the decor view's size, so a window with zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                // Each showing dialog first darkens what is drawn so far with black at 0x99 alpha
                // (about 60%) and is then drawn centred. On a 720-pixel-wide screen, a 600-pixel
                // dialog shifts (720 - 600) / 2 = 60 pixels right.
                canvas.drawColor(0x99000000);
                canvas.save();
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        // the build folder: the parent of test-classes, which holds robolectric.properties
        File dir = new File(new File(AppStartTest.class.getResource("/robolectric.properties").toURI())
                .getParentFile().getParentFile(), "screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("screen", file.getPath());
    }

    private static void say(String what, String text) {
        System.out.println("[start " + (++step) + "] " + what + ": " + text);
    }
}
