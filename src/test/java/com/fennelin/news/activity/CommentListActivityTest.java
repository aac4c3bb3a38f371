/*
 * Tests an article's comment list against the local news server, using login() and get() from
 * NewsContentActivityTest. Comments are seeded straight through the server's comment.m call, often
 * as other uids such as u2 and u3. Each seeded text carries nanoTime, so a run finds its own rows
 * by content through indexOf. The tests page the list, like a comment from its row and from the
 * tap popup, dislike another, and reply to a comment and to a quoted floor. Each time they wait
 * until the server's listComment.m or the activity's comments list shows the result.
 */
package com.fennelin.news.activity;

import static com.fennelin.news.activity.NewsContentActivityTest.get;
import static com.fennelin.news.activity.NewsContentActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.bean.CommentBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The comment list of an article, as the article's comment button opens it. */
@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Resets the process-wide image loader, which an earlier test's application may have left
        // holding a deleted cache folder.
        TestSupport.freshImageLoader();
    }

    /** Posts a comment on the server as the user, as another reader's phone would. */
    static String post(String nid, String uid, String content) {
        // The content is URL-encoded as UTF-8 so that the text survives the query string; the
        // answer's content.commentId is the new comment's id.
        String query = "comment.m?db_source=1&nid=" + nid + "&uid=" + uid + "&content="
                + URLEncoder.encode(content, StandardCharsets.UTF_8);
        return get(query).getAsJsonObject("content").get("commentId").getAsString();
    }

    /** The list with the extras NewsContentActivity gives it. */
    static CommentListActivity open(String nid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("nid", nid).putExtra("db_source", 1).putExtra("itype", 1).putExtra("ctype", 1)
                .putExtra("islast", false).putExtra("channel", "recommend").putExtra("newstype", 1);
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        // Waits for both conditions, the first page loaded and no load in progress, so callers see
        // a settled list.
        TestSupport.await("the comments", () -> !list.isLoading && !list.comments.isEmpty());
        return list;
    }

    static int indexOf(CommentListActivity list, String content) {
        for (int i = 0; i < list.comments.size(); i++) {
            if (content.equals(list.comments.get(i).content)) {
                return i;
            }
        }
        // -1 means the text is not among the loaded comments, as the paging test first expects for
        // the oldest of its 25 posts.
        return -1;
    }

    @Test
    public void listPagesWhenScrolledToTheEnd() {
        String uid = login();
        String tag = "第" + System.nanoTime() + "楼 ";
        // 25 new comments are more than the first page holds, as the -1 assertion below confirms,
        // so the oldest one ends up on a later page.
        for (int i = 0; i < 25; i++) {
            post("1018", uid, tag + i);
        }
        CommentListActivity list = open("1018");
        assertEquals(-1, indexOf(list, tag + 0));

        ListView view = list.listView;
        int total = view.getAdapter().getCount();
        // Reports a scroll whose five visible rows end at the last item, which the list treats as
        // reaching the end; with total 20, for example, items 15 to 19 are visible.
        shadowOf(view).getOnScrollListener().onScroll(view, total - 5, 5, total);
        // Once the next page is appended, floor 0 sits below floor 5, because the list runs newest
        // first; while floor 0 is missing its index is -1 and the wait goes on.
        TestSupport.await("the next page", () -> indexOf(list, tag + 0) > indexOf(list, tag + 5));
    }

    /** The vote that the user gave the comment, as the server lists it (0 none, 1 like, 2 dislike). */
    static int voteOf(String nid, String uid, String cid) {
        // Only the last 50 comments are searched, and a comment outside them gives -1, so an await
        // on it keeps polling; element 0 of a comment's eval is this uid's vote.
        for (JsonElement e : get("listComment.m?ctype=last&pull_type=down&count=50&nid=" + nid + "&uid=" + uid).getAsJsonArray("last")) {
            JsonObject c = e.getAsJsonObject();
            if (cid.equals(c.get("commentId").getAsString())) {
                return c.getAsJsonArray("eval").get(0).getAsInt();
            }
        }
        return -1;
    }

    /** The row of the comment at position, laid out on a 720 px wide screen. */
    static View row(CommentListActivity list, int position) {
        // getView alone returns an unmeasured row. Measuring it at an exact 720 px width with
        // unbounded height and then laying it out gives its children real positions for the touch
        // coordinates used by tap.
        View row = list.commentAdapter.getView(position, null, list.listView);
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        return row;
    }

    /** Taps the row at (x, y) of it, as a finger would; the popup that opens. */
    static View tap(CommentListActivity list, View row, int position, int x, int y) {
        // Sends a touch down at (x, y) before the item click, so the tap carries a position inside
        // the row; the floor test aims that position at a quoted floor.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The list position passed is position + 1, one more than the adapter index that is passed
        // as the id.
        list.listView.performItemClick(row, position + 1, position);
        return list.popupWindow.getContentView();
    }

    @Test
    public void aCommentIsLikedOnce() {
        String uid = login();
        String text = "说得好 " + System.nanoTime();
        // Posted as u2 rather than as the logged-in user, so the like comes from someone other
        // than the author.
        String cid = post("1013", "u2", text);
        CommentListActivity list = open("1013");
        int position = indexOf(list, text);
        View row = list.commentAdapter.getView(position, null, list.listView);
        TextView count = (TextView) row.findViewById(R.id.like_count);
        int before = Integer.parseInt(count.getText().toString());

        // The row's count rises at once, before the server confirms the like.
        row.findViewById(R.id.like_layout).performClick();
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        TestSupport.await("the like on the server", () -> voteOf("1013", uid, cid) == 1);

        row.findViewById(R.id.like_layout).performClick();
        // A second like is refused: the toast appears once the looper runs, and the count stays at
        // before + 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已顶过", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before + 1), count.getText().toString());
    }

    @Test
    public void aReplyGoesUnderItsComment() {
        login();
        String text = "周末去看看 " + System.nanoTime();
        String cid = post("1014", "u3", text);
        CommentListActivity list = open("1014");
        int position = indexOf(list, text);
        View row = list.commentAdapter.getView(position, null, list.listView);
        // A tap at the row's top-left opens the popup, and its reply action opens the comment
        // dialog, which is then the latest dialog.
        tap(list, row, position, 0, 0).findViewById(R.id.ll_comment_operate_reply).performClick();

        String reply = "同去 " + System.nanoTime();
        Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.comment_edit)).setText(reply);
        box.findViewById(R.id.comment_send_button).performClick();
        TestSupport.await("the reply", () -> indexOf(list, reply) >= 0);
        CommentBean posted = list.comments.get(indexOf(list, reply));
        // The new reply quotes the tapped comment as its first ref, matching both its id and its
        // text.
        assertEquals(cid, posted.commentRefs.get(0).commentId);
        assertEquals(text, posted.commentRefs.get(0).content);
        // Sending the reply closes the dialog.
        assertFalse(box.isShowing());
    }

    @Test
    public void thePopupLikesOneCommentAndDislikesAnother() {
        String uid = login();
        String liked = "顶 " + System.nanoTime();
        String disliked = "踩 " + System.nanoTime();
        String likedId = post("1015", "u2", liked);
        String dislikedId = post("1015", "u3", disliked);
        CommentListActivity list = open("1015");
        int position = indexOf(list, liked);
        // eval[1] is the like count that the row shows.
        int before = list.comments.get(position).eval[1];
        tap(list, row(list, position), position, 0, 0).findViewById(R.id.ll_comment_operate_praise).performClick();
        // Builds the row again from the adapter, so the check reads the updated comment data.
        assertEquals(String.valueOf(before + 1), ((TextView) row(list, position).findViewById(R.id.like_count)).getText().toString());
        TestSupport.await("the like on the server", () -> voteOf("1015", uid, likedId) == 1);

        int other = indexOf(list, disliked);
        // popwindow_fock is the popup action that the server records as vote 2 for this uid.
        tap(list, row(list, other), other, 0, 0).findViewById(R.id.popwindow_fock).performClick();
        TestSupport.await("the dislike on the server", () -> voteOf("1015", uid, dislikedId) == 2);
        // A fresh tap opens a new popup; after the dislike, its fock_text shows the expected text.
        TextView tread = (TextView) tap(list, row(list, other), other, 0, 0).findViewById(R.id.fock_text);
        assertEquals("已踩", tread.getText().toString());
    }

    @Test
    public void aTapOnAFloorRepliesToThatFloor() {
        login();
        String floorText = "一楼 " + System.nanoTime();
        String floorId = post("1019", "u3", floorText);
        // This comment is posted with refcid set to the first one, so its row shows the first as a
        // quoted floor.
        String text = "二楼 " + System.nanoTime();
        get("comment.m?db_source=1&nid=1019&uid=u2&refcid=" + floorId + "&content=" + URLEncoder.encode(text, StandardCharsets.UTF_8));
        CommentListActivity list = open("1019");
        int position = indexOf(list, text);
        View row = row(list, position);
        ViewGroup floors = (ViewGroup) row.findViewById(R.id.floors_view);
        View floor = floors.getChildAt(0);
        // The offsets add floors_view's position in the row to the first floor's position inside
        // floors_view, plus 1 px to land inside it; with floors_view at left 20 and the floor at
        // left 0, for example, x is 21.
        tap(list, row, position, floors.getLeft() + floor.getLeft() + 1, floors.getTop() + floor.getTop() + 1)
                .findViewById(R.id.ll_comment_operate_reply).performClick();

        String reply = "楼上说得对 " + System.nanoTime();
        Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.comment_edit)).setText(reply);
        box.findViewById(R.id.comment_send_button).performClick();
        TestSupport.await("the reply", () -> indexOf(list, reply) >= 0);
        List<CommentBean.SubComment> quoted = list.comments.get(indexOf(list, reply)).commentRefs;
        // A reply to a floor quotes that floor alone, not the second comment that holds it.
        assertEquals(1, quoted.size());
        assertEquals(floorId, quoted.get(0).commentId);
    }
}
