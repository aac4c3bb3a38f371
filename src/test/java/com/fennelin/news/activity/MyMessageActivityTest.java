/*
 * Checks that a new follower produces an unread count on the messages item of the main screen's
 * side menu, and that the item opens MyMessageActivity listing that follow. It then checks that
 * reading the messages clears the count both on the server and in the menu. The test starts the
 * server and the app's bound services, creates the follow through TestSupport.fetch, and reads the
 * menu rows through the adapter wrapped by the list's header adapter.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.news.AppStartTest;
import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.bean.NewsAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    @Test
    public void messagesComeFromTheServerAndTheMenuCountClearsOnceRead() throws Exception {
        TestSupport.server();
        TestSupport.bindServices();
        String me = Accounts.loginNewUser().account.uid;
        NewsAccount follower = Accounts.signUp().account;
        TestSupport.fetch("toAddNvshen.m?nvshenUid=" + me + "&uid=" + follower.uid);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View menu = main.get().getSupportFragmentManager().findFragmentByTag("menu").getView();
        ListView list = (ListView) menu.findViewById(R.id.mine_menu_listview);
        // The list has header views, so rows come from the wrapped adapter, in which position 1 is
        // the item that opens MyMessageActivity.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        TestSupport.await("unread count", () -> rows.getView(1, null, list).findViewById(R.id.menu_item_hint)
                .getVisibility() == View.VISIBLE);
        // A single follow gives an unread count of "1".
        assertEquals("1", ((TextView) rows.getView(1, null, list).findViewById(R.id.menu_item_hint)).getText().toString());

        rows.getView(1, null, list).findViewById(R.id.menu_item_icon).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), intent.getComponent().getClassName());
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, intent).setup().get();
        TestSupport.await("messages", () -> !messages.messages.isEmpty());
        assertEquals(follower.uid, messages.messages.get(0).ta_uid);
        // The follow arrives as the first message, from the follower, with mtype 4.
        assertEquals(4, messages.messages.get(0).mtype);

        // After the messages are read, pausing and resuming the main screen is expected to make
        // the menu look up the count again, which must then disappear.
        main.pause().resume();
        assertTrue(TestSupport.fetch("newMessageCount.m?uid=" + me).contains("\"msg_count\":0"));
        TestSupport.await("no count", () -> rows.getView(1, null, list).findViewById(R.id.menu_item_hint)
                .getVisibility() != View.VISIBLE);
    }
}
