package com.fennelin.news.activity;

import static com.fennelin.news.activity.NewsContentActivityTest.get;
import static com.fennelin.news.activity.NewsContentActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.bean.CommentBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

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
        NewsContentActivityTest.freshImageLoader();
    }

    /** Posts a comment on the server as the user, as another reader's phone would. */
    static String post(String nid, String uid, String content) {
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
        TestSupport.await("the comments", () -> !list.isLoading && !list.comments.isEmpty());
        return list;
    }

    static int indexOf(CommentListActivity list, String content) {
        for (int i = 0; i < list.comments.size(); i++) {
            if (content.equals(list.comments.get(i).content)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void listPagesWhenScrolledToTheEnd() {
        String uid = login();
        String tag = "第" + System.nanoTime() + "楼 ";
        for (int i = 0; i < 25; i++) {
            post("1018", uid, tag + i);
        }
        CommentListActivity list = open("1018");
        assertEquals(-1, indexOf(list, tag + 0));

        ListView view = list.listView;
        int total = view.getAdapter().getCount();
        shadowOf(view).getOnScrollListener().onScroll(view, total - 5, 5, total);
        TestSupport.await("the next page", () -> indexOf(list, tag + 0) > indexOf(list, tag + 5));
    }

    @Test
    public void aCommentIsLikedOnce() {
        String uid = login();
        String text = "说得好 " + System.nanoTime();
        String cid = post("1013", "u2", text);
        CommentListActivity list = open("1013");
        int position = indexOf(list, text);
        View row = list.commentAdapter.getView(position, null, list.listView);
        TextView count = (TextView) row.findViewById(R.id.like_count);
        int before = Integer.parseInt(count.getText().toString());

        row.findViewById(R.id.like_layout).performClick();
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        TestSupport.await("the like on the server", () -> {
            for (JsonElement e : get("listComment.m?nid=1013&ctype=last&pull_type=down&count=50&uid=" + uid).getAsJsonArray("last")) {
                JsonObject c = e.getAsJsonObject();
                if (cid.equals(c.get("commentId").getAsString())) {
                    return c.getAsJsonArray("eval").get(0).getAsInt() == 1;
                }
            }
            return false;
        });

        row.findViewById(R.id.like_layout).performClick();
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
        list.listView.performItemClick(row, position + 1, position);
        list.popupWindow.getContentView().findViewById(R.id.ll_comment_operate_reply).performClick();

        String reply = "同去 " + System.nanoTime();
        Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.comment_edit)).setText(reply);
        box.findViewById(R.id.comment_send_button).performClick();
        TestSupport.await("the reply", () -> indexOf(list, reply) >= 0);
        CommentBean posted = list.comments.get(indexOf(list, reply));
        assertEquals(cid, posted.commentRefs.get(0).commentId);
        assertEquals(text, posted.commentRefs.get(0).content);
        assertFalse(box.isShowing());
    }
}
