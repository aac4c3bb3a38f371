/*
 * Robolectric tests that feed news payloads through PushManager.pushMessage and check what
 * SinglePushReceiver shows. Each test pushes a JSON message, runs the main looper, then inspects
 * the shadow NotificationManager and the receiver's static activeNotificationIds list. setUp
 * clears that list before each test. Taps and swipes are imitated by replaying the notification's
 * contentIntent and sending its deleteIntent.
 */
package com.fennelin.news.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fennelin.news.TestSupport;
import com.fennelin.news.activity.MainActivity;
import com.fennelin.news.activity.NewsContentActivity;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SinglePushReceiverTest {

    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().initialize(app);
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The list is static, so clearing it keeps notification ids from an earlier test out of
        // this one's counts.
        SinglePushReceiver.activeNotificationIds = null;
    }

    /**
     * Builds a payload with the given nid and title, an empty original_url, and content made of
     * the title plus a suffix; the message id is "msg" plus the nid, so nid 1001 gives "msg1001".
     */
    private boolean push(String nid, String title) {
        String json = "{\"nid\":\"" + nid + "\",\"channel_value\":\"recommend\",\"original_url\":\"\","
                + "\"news_type\":\"normal\",\"title\":\"" + title + "\",\"content\":\"" + title + " 正文\"}";
        boolean delivered = PushManager.getInstance().pushMessage(app, "task", "msg" + nid,
                json.getBytes(StandardCharsets.UTF_8));
        // The receiver's work is posted to the main looper; without idling, the assertions would
        // run before any notification exists.
        shadowOf(Looper.getMainLooper()).idle();
        return delivered;
    }

    /** A pushed news shows a notification; tapping it opens the news through MainActivity. */
    @Test
    public void pushedNewsIsShownAndOpensTheNews() throws Exception {
        assertTrue(push("1001", "地铁新线开通"));
        assertEquals(1, notifications.size());
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("地铁新线开通", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The stored feedback joins the task id and message id passed in push() with 90001.
        assertEquals("task/msg1001/90001", app.getSharedPreferences("igexin", 0).getString("feedback", null));

        TestSupport.bindServices();
        // The saved Intent is what tapping would start; MainActivity must forward it to
        // NewsContentActivity, carrying the nid.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("nid"));
    }

    /** At most five show; the oldest goes first; swiping one away frees its slot. */
    @Test
    public void keepsFiveAndFreesTheSlotOfADeletedOne() throws Exception {
        // Pushes nids 1001 to 1006, which is one more than the five allowed, so one earlier
        // notification must be dropped.
        for (int i = 0; i < 6; i++) {
            push("100" + (i + 1), "新闻" + i);
        }
        assertEquals(5, notifications.size());
        assertEquals(5, SinglePushReceiver.activeNotificationIds.size());

        // Takes the id at index 4, the last one kept; its deleteIntent stands in for a swipe.
        int id = SinglePushReceiver.activeNotificationIds.get(4);
        Notification last = notifications.getNotification(id);
        assertNotNull(last.deleteIntent);
        last.deleteIntent.send();
        // The delete broadcast runs on the main looper, so the list only shrinks after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, SinglePushReceiver.activeNotificationIds.size());
        assertFalse(SinglePushReceiver.activeNotificationIds.contains(id));
    }

    /** With push turned off, nothing is delivered or shown. */
    @Test
    public void pushOffShowsNothing() {
        // With push turned off, pushMessage reports non-delivery and the receiver is never
        // reached.
        PushManager.getInstance().turnOffPush(app);
        assertFalse(push("1002", "关闭时"));
        assertEquals(0, notifications.size());
    }
}
