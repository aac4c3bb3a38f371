/*
 * Exercises UserInfoActivity opened for a second account's uid. The tests check that the profile
 * header and that account's feeds load, and that the follow button changes the label, the fan
 * count and the server's follow flag and back again. They also check that a message with what set
 * to 4, delivered before the profile loads, leaves the header empty, and that stopping twice at
 * the end of the feed list adds the remaining items only once. Accounts and TestSupport.fetch set
 * up the users and the server data before each screen is built.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Test
    public void profileAndFeedsPageInAndFollowTogglesOnTheServer() {
        // me is the logged-in account and other is a second account from signUp. The collection
        // fetched under other's uid becomes the first feed on other's page, with news_id 1001.
        String me = Accounts.loginNewUser().account.uid;
        String other = Accounts.signUp().account.uid;
        TestSupport.fetch("toCollection.m?nid=1001&news_type=1&uid=" + other);
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("ta_uid", other))
                .setup().get();
        TestSupport.await("profile", () -> screen.headerView.user != null);
        assertEquals("加关注", screen.headerView.followText.getText().toString());
        TestSupport.await("feeds", () -> !screen.feeds.isEmpty());
        assertEquals(other, screen.feeds.get(0).ta_uid);
        assertEquals("1001", screen.feeds.get(0).news_id);

        // Each click must change the header label, move the fan count from 0 to 1 and back, and
        // flip the isGuanzhu flag the server reports for me on other's profile. This checks the
        // screen and the server together.
        screen.headerView.followButton.performClick();
        TestSupport.await("followed", () -> "已关注".equals(screen.headerView.followText.getText().toString()));
        assertEquals("1", screen.headerView.fansCountText.getText().toString());
        assertTrue(TestSupport.fetch("userProfile.m?ta_uid=" + other + "&uid=" + me).contains("\"isGuanzhu\":1"));

        screen.headerView.followButton.performClick();
        TestSupport.await("unfollowed", () -> "加关注".equals(screen.headerView.followText.getText().toString()));
        assertEquals("0", screen.headerView.fansCountText.getText().toString());
        assertTrue(TestSupport.fetch("userProfile.m?ta_uid=" + other + "&uid=" + me).contains("\"isGuanzhu\":0"));
    }

    @Test
    public void anAccountChangeBeforeTheProfileLoadsLeavesThePageAlone() {
        Accounts.loginNewUser();
        String other = Accounts.signUp().account.uid;
        // Nothing answers on port 1 of the loopback address, so the screen's requests fail and the
        // profile cannot load by itself.
        NewsApplication.serverUrl = "http://127.0.0.1:1/";
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("ta_uid", other))
                .setup().get();
        // The message with what set to 4 goes through SingletonHolder's helper. Idling the main
        // looper delivers it, and headerView.user must still be null afterwards.
        Message changed = Message.obtain();
        changed.what = 4;
        SingletonHolder.getHelper().post(changed);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.headerView.user);
        // both failures are shown here, not in the next test
        TestSupport.await("the failures", () -> ShadowToast.shownToastCount() == 2);
    }

    @Test
    public void stoppingAtTheEndTwiceAddsTheNextFeedsOnce() {
        Accounts.loginNewUser();
        String other = Accounts.signUp().account.uid;
        // Twelve collections for other: the first page shows 10 feeds, leaving 2 for the next
        // page.
        for (int i = 1; i <= 12; i++) {
            TestSupport.fetch("toCollection.m?nid=" + (1000 + i) + "&news_type=1&uid=" + other);
        }
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("ta_uid", other))
                .setup().get();
        TestSupport.await("the first feeds", () -> screen.feeds.size() == 10);
        // stopAtTheEndTwice stops the list at its end two times. Exactly 12 afterwards, not 14,
        // shows the second stop did not append the same two items again.
        TestSupport.stopAtTheEndTwice(screen.pullListView.getRefreshableView(), () -> screen.feeds.size() >= 12);
        assertEquals(12, screen.feeds.size());
    }
}
