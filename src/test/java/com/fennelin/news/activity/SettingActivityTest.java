/*
 * Exercises SettingActivity under Robolectric with the server started by TestSupport.server. It
 * covers the guide opened from settings, and the text-size, no-image and push switches and how
 * they persist. It also covers the cache size and clearing, and the update check: offer, storage
 * check, download, failure and already-newest. The update tests share askForUpdate, which clicks
 * the update row and waits for either a new TwoButtonDialog or a toast. UpdateManager is one
 * shared instance, so tests that change its fields through reflection set them back.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.bean.UpdateBean;
import com.fennelin.news.comment.MessageDialog;
import com.fennelin.news.comment.TwoButtonDialog;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.support.UpdateManager;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The settings screen: its switches, the cache and the check for an update. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Starts the server before each build, including the second open within a test.
     */
    private static SettingActivity open() {
        TestSupport.server();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Toasts are reset and the current dialog remembered first, so neither an earlier toast nor an
     * earlier dialog can end the wait. Returns the new offer, or null when the check produced only
     * a toast.
     */
    private static TwoButtonDialog askForUpdate(SettingActivity settings) {
        ShadowToast.reset();
        Dialog before = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.txt_setting_update).performClick();
        TestSupport.await("the update check", () -> offer(before) != null || ShadowToast.getLatestToast() != null);
        return offer(before);
    }

    /**
     * The identity check against before stops an older TwoButtonDialog from counting as a new
     * offer.
     */
    private static TwoButtonDialog offer(Dialog before) {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest instanceof TwoButtonDialog && latest != before ? (TwoButtonDialog) latest : null;
    }

    /** The guide opened from the settings closes at its end, back to the settings. */
    @Test
    public void guideFromTheSettingsJustClosesAtItsEnd() {
        SettingActivity settings = open();
        settings.findViewById(R.id.txt_setting_lead).performClick();
        GuideActivity2 guide = Robolectric.buildActivity(GuideActivity2.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // Starts at page 1 because the pager opens on page 0. Each page gets a simulated second on
        // the main looper so its delayed work runs before the next swipe.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        guide.findViewById(R.id.loading_back).performClick();
        assertTrue(guide.isFinishing());
        // No next activity: the guide only finishes.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void textSizeNoImageAndPushPersist() {
        SettingActivity settings = open();
        TextView small = (TextView) settings.findViewById(R.id.txt_font_small);
        small.performClick();
        ((CheckBox) settings.findViewById(R.id.ckb_no_image)).performClick();
        ((CheckBox) settings.findViewById(R.id.ckb_pushmsg)).performClick();

        AppPreferences prefs = AppPreferences.getInstance(settings);
        // Small text is stored as 75; medium, tapped at the end, as 100.
        assertEquals(75, prefs.getTextSize());
        assertEquals(settings.getResources().getColor(R.color.black_big), small.getCurrentTextColor());
        assertTrue(prefs.isNoImageMode());
        assertFalse(prefs.isPush());
        // Unchecking push must also turn the push SDK off, not only the stored flag.
        assertFalse(PushManager.getInstance().isPushTurnedOn(settings));

        // A second instance reads only what was saved, so its checkboxes and font colour prove the
        // settings persisted.
        SettingActivity again = open();
        assertTrue(((CheckBox) again.findViewById(R.id.ckb_no_image)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.ckb_pushmsg)).isChecked());
        assertEquals(again.getResources().getColor(R.color.black_big),
                ((TextView) again.findViewById(R.id.txt_font_small)).getCurrentTextColor());
        again.findViewById(R.id.txt_font_medium).performClick();
        ((CheckBox) again.findViewById(R.id.ckb_no_image)).performClick();
        ((CheckBox) again.findViewById(R.id.ckb_pushmsg)).performClick();
        assertTrue(PushManager.getInstance().isPushTurnedOn(again));
        // prefs is the same instance fetched earlier, yet it shows the second activity's writes.
        assertEquals(100, prefs.getTextSize());
    }

    @Test
    public void cacheSizeShowsAndClearingEmptiesTheCache() {
        CacheManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .putCache(new StringBuilder(new String(new char[4000])).toString(), "settings-test", true);
        SettingActivity settings = open();
        TextView size = (TextView) settings.findViewById(R.id.setting_tv_cache_size);
        TestSupport.await("the cache size", () -> size.getText().toString().matches("当前缓存:[1-9].*KB"));

        settings.findViewById(R.id.setting_rlt_clear_cache).performClick();
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        // right_button confirms the MessageDialog. After that, both the label and the directory
        // must show nothing left.
        confirm.findViewById(R.id.right_button).performClick();
        TestSupport.await("the emptied cache", () -> size.getText().toString().equals("当前缓存:0KB"));
        assertEquals(0, new File(CacheManager.cacheDir).list().length);
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        SettingActivity settings = open();
        TwoButtonDialog offer = askForUpdate(settings);
        assertTrue(((TextView) offer.findViewById(2131034435)).getText().toString().contains("1.1"));

        // without external storage the download can't start
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        offer.findViewById(2131034436).performClick();
        TestSupport.await("the storage warning", () -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("SD"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The first offer has been used, so a fresh check is needed. This time confirming must
        // lead to an install Intent.
        askForUpdate(settings).findViewById(2131034436).performClick();
        TestSupport.await("the package to install", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The file is named for version 1.1 and must be exactly 1024 bytes. Once it is in place
        // the updater no longer reports downloading.
        assertTrue(apk.getName().equals("verynews_1.1.apk") && apk.length() == 1024);
        assertFalse(UpdateManager.getInstance(settings).isDownloading());
    }

    @Test
    public void aFailedDownloadEndsItsNotificationAndSaysSo() {
        SettingActivity settings = open();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TwoButtonDialog offer = askForUpdate(settings);
        UpdateManager updater = UpdateManager.getInstance(settings);
        // Reads the private updateBean stored by the check and points its url at missing.apk, so
        // the download fails.
        UpdateBean update = ReflectionHelpers.getField(updater, "updateBean");
        update.url = update.url.replace("app.apk", "missing.apk");
        offer.findViewById(2131034436).performClick();
        // String.valueOf keeps the condition from throwing while no toast exists yet and the text
        // is null.
        TestSupport.await("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("SD"));
        assertFalse(updater.isDownloading());
        NotificationManager notifications = ReflectionHelpers.getField(updater, "notificationManager");
        // After the failure, the updater's notification manager must hold no notifications.
        assertEquals(0, shadowOf(notifications).size());
        // the updater is a singleton: later tests start, as after a launch, with no download path
        ReflectionHelpers.setField(updater, "apkPath", "");
    }

    @Test
    public void theNewestVersionIsSaidToBeSo() {
        SettingActivity settings = open();
        // the server's version is the one installed: nothing is offered, and the screen says so
        UpdateManager updater = UpdateManager.getInstance(settings);
        // Saves the real versionCode before setting it to 2. The finally restores it so the change
        // does not leak into other tests through the shared instance.
        int installed = ReflectionHelpers.getField(updater, "versionCode");
        ReflectionHelpers.setField(updater, "versionCode", 2);
        try {
            // null means no new TwoButtonDialog appeared, and the toast carries the newest-version
            // string.
            assertEquals(null, askForUpdate(settings));
            assertEquals(settings.getString(R.string.newest_version), ShadowToast.getTextOfLatestToast());
        } finally {
            ReflectionHelpers.setField(updater, "versionCode", installed);
        }
    }
}
