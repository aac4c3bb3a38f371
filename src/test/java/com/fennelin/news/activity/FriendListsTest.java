/*
 * Checks the fans, follows and add-friend screens under Robolectric, each loaded from the test
 * server after relationships are created through TestSupport.fetch. Tests tap buttons inside rows
 * built straight from the screen's adapter. They then wait both for the row's bean or view
 * visibility to change and for the server's profile answer, read by follows, to agree. The paging
 * test creates more than a page of new users and checks that stopping twice at the list end adds
 * no duplicates. The last test points serverUrl at an unreachable port to force a failed first
 * load, then reloads by hand.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.bean.FriendBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The people lists: fans, follows and new friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendListsTest {

    /**
     * Each list screen takes, in the ta_uid extra, the user whose list it shows.
     */
    private static Intent intent(Class<?> screen, String uid) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ta_uid", uid);
    }

    /**
     * Linear search by uid that returns -1 when the uid is absent. The await conditions treat -1
     * as not yet loaded.
     */
    private static int indexOf(List<FriendBean> friends, String uid) {
        for (int i = 0; i < friends.size(); i++) {
            if (friends.get(i).uid.equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Asks the server for to's profile as seen by from and looks for the raw substring
     * "isGuanzhu":1. The check therefore depends on the exact JSON text the server writes.
     */
    private static boolean follows(String from, String to) {
        return TestSupport.fetch("userProfile.m?ta_uid=" + to + "&uid=" + from).contains("\"isGuanzhu\":1");
    }

    @Test
    public void fansListShowsFollowersAndFollowsBack() {
        String fan = Accounts.signUp().account.uid;
        String me = Accounts.loginNewUser().account.uid;
        // In toAddNvshen the uid user follows the nvshenUid user, so here the fan follows me.
        TestSupport.fetch("toAddNvshen.m?nvshenUid=" + me + "&uid=" + fan);
        FansListActivity screen = Robolectric.buildActivity(FansListActivity.class, intent(FansListActivity.class, me))
                .setup().get();
        TestSupport.await("fans", () -> screen.friends != null && !screen.friends.isEmpty());
        assertEquals(fan, screen.friends.get(0).uid);
        // The friend value is 1 before following back, and the click on date must turn it into 2.
        assertEquals(1, screen.friends.get(0).friend);

        View row = screen.adapter.getView(0, null, screen.listView);
        row.findViewById(R.id.date).performClick();
        TestSupport.await("followed back", () -> screen.friends.get(0).friend == 2);
        assertTrue(follows(me, fan));

        // List position 1 is expected to open the profile of friends.get(0), the fan.
        screen.listView.performItemClick(null, 1, 1);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(fan, profile.getStringExtra("ta_uid"));
    }

    @Test
    public void focusListShowsFollowsAndUnfollows() {
        String idol = Accounts.signUp().account.uid;
        String me = Accounts.loginNewUser().account.uid;
        TestSupport.fetch("toAddNvshen.m?nvshenUid=" + idol + "&uid=" + me);
        FocusListActivity screen = Robolectric.buildActivity(FocusListActivity.class, intent(FocusListActivity.class, me))
                .setup().get();
        TestSupport.await("follows", () -> screen.friends != null && !screen.friends.isEmpty());
        assertEquals(idol, screen.friends.get(0).uid);

        View row = screen.adapter.getView(0, null, screen.listView);
        // In these rows comment_count acts as the unfollow control and date as the follow control,
        // matching the add-friend test below. After unfollowing, friend goes back to 1.
        row.findViewById(R.id.comment_count).performClick();
        TestSupport.await("unfollowed", () -> screen.friends.get(0).friend == 1);
        assertTrue(!follows(me, idol));
    }

    @Test
    public void addFriendFollowsAndUnfollowsTheTappedRow() {
        Accounts.loginNewUser();
        String me = NewsApplication.getInstance().account.uid;
        String newcomer = Accounts.signUp().account.uid;
        AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class)).setup().get();
        // Users from other tests share the server, so the newcomer's row is looked up instead of
        // assumed to be at position 0.
        TestSupport.await("new friends", () -> indexOf(screen.friends, newcomer) >= 0);
        int row = indexOf(screen.friends, newcomer);
        ListView list = (ListView) screen.findViewById(R.id.lv_addfriend);

        // Each check rebuilds the row from the adapter, so the visibility reflects the adapter's
        // current data rather than an old view.
        screen.friendAdapter.getView(row, null, list).findViewById(R.id.date).performClick();
        TestSupport.await("followed", () -> follows(me, newcomer));
        TestSupport.await("row shows followed", () -> screen.friendAdapter.getView(row, null, list)
                .findViewById(R.id.comment_count).getVisibility() == View.VISIBLE);

        screen.friendAdapter.getView(row, null, list).findViewById(R.id.comment_count).performClick();
        TestSupport.await("unfollowed", () -> !follows(me, newcomer));
        TestSupport.await("row shows unfollowed", () -> screen.friendAdapter.getView(row, null, list)
                .findViewById(R.id.date).getVisibility() == View.VISIBLE);
    }

    @Test
    public void stoppingAtTheEndTwiceAddsTheNextNewFriendsOnce() {
        Accounts.loginNewUser();
        // Twenty-one sign-ups are one more than the first page of 20, so the next page cannot be
        // empty.
        for (int i = 0; i < 21; i++) {
            Accounts.signUp();
        }
        AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class)).setup().get();
        TestSupport.await("the first new friends", () -> screen.friends.size() == 20);
        // Stops at the list end twice and waits for more than 20 items. The HashSet then fails on
        // any uid added twice, naming that uid in the message.
        TestSupport.stopAtTheEndTwice((ListView) screen.findViewById(R.id.lv_addfriend), () -> screen.friends.size() > 20);
        Set<String> uids = new HashSet<String>();
        for (FriendBean friend : screen.friends) {
            assertTrue(friend.uid, uids.add(friend.uid));
        }
    }

    @Test
    public void aPullAfterAFailedFirstLoadShowsTheFans() {
        String fan = Accounts.signUp().account.uid;
        String me = Accounts.loginNewUser().account.uid;
        TestSupport.fetch("toAddNvshen.m?nvshenUid=" + me + "&uid=" + fan);
        String server = NewsApplication.serverUrl;
        // Port 1 on the loopback address makes every request fail, which drives the screen to its
        // network-error toast.
        NewsApplication.serverUrl = "http://127.0.0.1:1/";
        FansListActivity screen = Robolectric.buildActivity(FansListActivity.class, intent(FansListActivity.class, me))
                .setup().get();
        TestSupport.await("the failed first load", () -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));

        // The address is restored before loadData(1), which loads page 1 again as a pull would, so
        // the fans then appear.
        NewsApplication.serverUrl = server;
        screen.loadData(1);
        TestSupport.await("fans", () -> screen.friends != null && !screen.friends.isEmpty());
        assertEquals(fan, screen.friends.get(0).uid);
    }
}
