/*
 * Checks the picture shortcut offer that TestPicWaterfallActivity drives from counters in
 * AppPreferences. With the open count at 7, an opening only raises it to 8 and shows no dialog.
 * With the count at 9, the opening shows the dialog, resets the count to 0 and raises the tip
 * count to 1. Accepting must mark the shortcut created and send the launcher install broadcast,
 * whose intent opens SplashActivity flagged as coming from the picture shortcut.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.fennelin.news.TestSupport;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.util.ShortcutConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The picture channel's home-screen shortcut, offered on every tenth opening of the waterfall. */
@RunWith(RobolectricTestRunner.class)
public class WaterfallShortcutPromptTaskTest {

    private static TestPicWaterfallActivity openWaterfall() {
        // The server is prepared on every opening because this class has no setUp of its own.
        TestSupport.server();
        return Robolectric.buildActivity(TestPicWaterfallActivity.class, TestPicWaterfallActivityTest.intent("scenery"))
                .setup().get();
    }

    @Test
    public void theTenthOpeningOffersTheShortcut() {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // All three values are set directly because preferences outlive a test in this JVM.
        prefs.setCreatedShortcut(false);
        prefs.setTipCount(0);
        prefs.setOpenPicNum(7);
        openWaterfall();
        TestSupport.await("the count", () -> prefs.getOpenPicNum() == 8);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // At 9, the next opening is the tenth: it shows the offer, and the count starts again from
        // 0.
        prefs.setOpenPicNum(9);
        TestPicWaterfallActivity waterfall = openWaterfall();
        TestSupport.await("the offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("是否为图片频道添加快捷方式？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, prefs.getOpenPicNum());
        assertEquals(1, prefs.getTipCount());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestSupport.await("the shortcut", () -> prefs.isCreatedShortcut());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        Intent opens = install.getParcelableExtra("android.intent.extra.shortcut.INTENT");
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra(ShortcutConstants.fromPicShortcut, false));
        waterfall.finish();
    }
}
