/*
 * Exercises the friends' feed list, the feed detail screen and the likers list under Robolectric,
 * with data set up by calling server endpoints through TestSupport.fetch. friendWithFeed creates a
 * friend whom a freshly logged-in user follows, and gives that friend one collected-news feed with
 * a chosen number of replies. feedsOf opens the feed screen and waits until that friend's feed is
 * first in the list. Clicks on adapter rows and dialog buttons drive likes and comments. Each
 * effect is checked both on the in-memory beans and in the server's own like and comment lists.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.bean.FriendFeedBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Friends' feeds, a feed's detail page and its likers. */
@RunWith(RobolectricTestRunner.class)
public class FriendFeedsActivityTest {

    /** A new friend of the logged-in user with one feed (a collected news) and the given number of replies. */
    private static String friendWithFeed(int replies) {
        // The friend signs up first and loginNewUser comes last, so the app ends up signed in as
        // the viewer, who then follows the friend.
        String friend = Accounts.signUp().account.uid;
        String me = Accounts.loginNewUser().account.uid;
        TestSupport.fetch("toAddNvshen.m?nvshenUid=" + friend + "&uid=" + me);
        TestSupport.fetch("toCollection.m?nid=1002&news_type=1&uid=" + friend);
        String feeds = TestSupport.fetch("someoneDongtai.m?ta_uid=" + friend);
        // Pulls the feed id out of the raw JSON with a regex: (?s) lets .* span newlines, and the
        // id must be 'd' followed by digits. The greedy leading .* picks the last such id, which
        // is the only one when the friend has a single feed. Without a match, replaceAll returns
        // the whole response unchanged.
        String dtid = feeds.replaceAll("(?s).*\"dtid\":\"(d\\d+)\".*", "$1");
        // Each reply is posted as the friend with content r0, r1 and so on. Eleven of them feed
        // the "all 11 comments" link test.
        for (int i = 0; i < replies; i++) {
            TestSupport.fetch("toCommentDongTai.m?dttype=collection&content=r" + i + "&dtid=" + dtid + "&uid=" + friend);
        }
        return friend;
    }

    private static FriendFeedsActivity feedsOf(String friend) {
        FriendFeedsActivity screen = Robolectric.buildActivity(FriendFeedsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendFeedsActivity.class)).setup().get();
        // Waits until the list has items and its first feed belongs to friend, so feeds from
        // earlier tests' friends cannot satisfy the condition.
        TestSupport.await("feeds", () -> !screen.feedList.isEmpty() && screen.feedList.get(0).ta_uid.equals(friend));
        return screen;
    }

    private static void comment(String text) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.comment_input)).setText(text);
        // Both lookups use getLatestDialog, so the reply dialog must be the most recently shown
        // one when this runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.send_button).performClick();
    }

    @Test
    public void feedsPageInAndAreLikedAndCommented() {
        FriendFeedsActivity screen = feedsOf(friendWithFeed(0));
        FriendFeedBean feed = screen.feedList.get(0);
        String me = NewsApplication.getInstance().account.uid;

        // Builds a fresh row for position 0 straight from the adapter. Its clicks act on feed, the
        // same bean object the test then polls.
        View row = screen.feedAdapter.getView(0, null, null);
        row.findViewById(R.id.like).performClick();
        // The like counts as done once evaluation[0] becomes 1, and the liker list must then start
        // with the current user.
        TestSupport.await("liked", () -> feed.evaluation[0] == 1);
        assertEquals(me, feed.like_array.get(0).uid);
        assertTrue(TestSupport.fetch("likeList.m?id_type=collection&id=" + feed.dtid).contains(me));

        String text = "reply" + System.nanoTime();
        row.findViewById(R.id.reply).performClick();
        comment(text);
        TestSupport.await("commented", () -> !feed.comment_array.isEmpty());
        assertEquals(text, feed.comment_array.get(0).content);
        assertTrue(TestSupport.fetch("commentList.m?id_type=collection&id=" + feed.dtid).contains(text));
    }

    @Test
    public void moreCommentsOpenTheDetailWhereLikesAndCommentsShow() {
        FriendFeedsActivity feeds = feedsOf(friendWithFeed(11));
        View more = feeds.feedAdapter.getView(0, null, null).findViewById(R.id.more_comments);
        // The link text carries the reply count that friendWithFeed(11) set up.
        assertEquals("查看全部11条评论", ((TextView) more).getText().toString());
        more.performClick();
        Intent intent = shadowOf(feeds).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), intent.getComponent().getClassName());

        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
        // All 11 replies must be loaded before commenting, so reaching 12 proves that exactly one
        // comment was added, and it is expected at index 0.
        TestSupport.await("comments", () -> detail.comments.size() == 11);
        detail.headerView.findViewById(R.id.head_like).performClick();
        TestSupport.await("liked", () -> detail.feed.evaluation[0] == 1);
        String text = "detail" + System.nanoTime();
        detail.headerView.findViewById(R.id.head_comment).performClick();
        comment(text);
        TestSupport.await("comment shows", () -> detail.comments.size() == 12 && text.equals(detail.comments.get(0).content));

        // Only the current user liked the feed, so the likers list opened from like_more has one
        // row, showing that user's nick.
        detail.headerView.findViewById(R.id.like_more).performClick();
        Intent likers = shadowOf(detail).getNextStartedActivity();
        GoodListActivity good = Robolectric.buildActivity(GoodListActivity.class, likers).setup().get();
        android.widget.ListView list = (android.widget.ListView) good.findViewById(R.id.likes_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(NewsApplication.getInstance().account.nick,
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.user_comment_nick)).getText().toString());
    }
}
