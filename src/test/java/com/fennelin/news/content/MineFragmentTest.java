/*
 * Builds MainActivity and checks the side menu fragment it holds under the tag "menu": the
 * activities its rows and settings button start, and the night mode switch. The night mode test
 * reads the theme's bg_base attribute as the visible sign of the mode, compares the main screen
 * with a screen built afterwards, and taps the switch twice so the mode ends where it began.
 */
package com.fennelin.news.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.news.AppStartTest;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.activity.DoingsAreaActivity;
import com.fennelin.news.activity.FeedBackSuggestActivity;
import com.fennelin.news.activity.LoginActivity;
import com.fennelin.news.activity.MainActivity;
import com.fennelin.news.activity.MyCollectActivity;
import com.fennelin.news.activity.SettingActivity;
import com.fennelin.news.support.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The side menu in the main screen: its entries and the night mode switch. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void start() throws Exception {
        // The server and service binding run before each test, not once per class.
        TestSupport.server();
        TestSupport.bindServices();
    }

    private MineFragment openMenu(MainActivity main) {
        MineFragment menu = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("menu");
        // A missing tag fails here with a clear assertion rather than a NullPointerException
        // later.
        assertNotNull(menu);
        return menu;
    }

    /**
     * resolveRefs is true, so references are followed and value.data holds the final color; two
     * themes are told apart by comparing these ints.
     */
    private static int background(android.content.res.Resources.Theme theme) {
        TypedValue value = new TypedValue();
        theme.resolveAttribute(R.attr.bg_base, value, true);
        return value.data;
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment menu = openMenu(main);
        ShadowActivity shadow = shadowOf(main);
        ListView list = (ListView) menu.getView().findViewById(R.id.mine_menu_listview);
        // The order matches adapter positions 0 to 3; only the fourth, feedback, must carry a
        // conversation_id extra.
        Class<?>[] expected = {MyCollectActivity.class, LoginActivity.class, DoingsAreaActivity.class,
                FeedBackSuggestActivity.class};
        for (int i = 0; i < expected.length; i++) {
            // the rows answer a tap on their icon (the list's rows themselves are not enabled)
            menu.adapter.getView(i, null, list).findViewById(R.id.menu_item_icon).performClick();
            // Each call takes the next intent off the queue, so every tap is checked against its
            // own intent.
            Intent started = shadow.getNextStartedActivity();
            assertEquals(expected[i].getName(), started.getComponent().getClassName());
            if (i == 3) {
                assertNotNull(started.getStringExtra("conversation_id"));
            }
        }
        menu.getView().findViewById(R.id.mine_menu_settings).performClick();
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nightModeSwitchesTheOpenScreensAndPersists() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment menu = openMenu(main);
        // The first tap must turn night mode on, so this value is the day background.
        int day = background(main.getTheme());
        TextView label = (TextView) menu.getView().findViewById(R.id.mine_menu_theme_text);
        // The label text before the switch is kept so the test can check that it changes and then
        // comes back.
        String toNight = label.getText().toString();

        menu.getView().findViewById(R.id.mine_menu_theme).performClick();
        // The static flag is what the rest of the app reads while running.
        assertTrue(NewsApplication.isNightMode);
        // saved under the preference that NewsApplication reads at start
        assertTrue(AppPreferences.getInstance(main).isNightMode());
        int night = background(main.getTheme());
        assertTrue(day != night);
        assertFalse(toNight.equals(label.getText().toString()));
        // a screen opened now takes the same night look
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(night, background(setting.getTheme()));

        // The second tap restores day mode in the flag, the preference, the theme and the label,
        // which leaves later tests starting from day mode.
        menu.getView().findViewById(R.id.mine_menu_theme).performClick();
        assertFalse(AppPreferences.getInstance(main).isNightMode());
        assertEquals(day, background(main.getTheme()));
        assertEquals(toNight, label.getText().toString());
    }
}
