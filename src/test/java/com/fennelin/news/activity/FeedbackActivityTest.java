/*
 * Drives the two feedback screens under Robolectric against the server that TestSupport.server
 * starts. It checks that blank input is refused, that the text box caps its length and updates its
 * counter, and that a sent text gets a reply. Each test sends a text with a random suffix. It then
 * polls with TestSupport.await until the conversation, read back through the feedback SDK classes,
 * holds an entry of type TYPE_DEV_REPLY that contains that text. find locates the suggestion
 * screen's widgets by type inside its container rather than by id.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.umeng.fb.e.m;

import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback: what is typed goes to the server through the feedback SDK, and its replies show. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * True when any entry has type equal to TYPE_DEV_REPLY and content containing text. The random
     * suffix in text keeps replies from earlier runs from matching.
     */
    private static boolean replied(List<m> replies, String text) {
        for (m reply : replies) {
            if (m.TYPE_DEV_REPLY.equals(reply.type) && reply.content.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void feedbackIsSentWithItsWordCountAndEmptyIsRefused() {
        TestSupport.server();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText box = (EditText) activity.findViewById(R.id.feedback);
        TextView counter = (TextView) activity.findViewById(R.id.textcounter);

        // Whitespace alone must count as empty, so the submit is refused with a toast instead of
        // being sent.
        box.setText("   ");
        activity.findViewById(R.id.submit).performClick();
        TestSupport.await("the refusal", () -> "请您输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));

        // Builds 250 'x' characters by replacing the zeros of a fresh char array. The box keeps
        // only 200 of them, so the counter reads 200 - 200 = 0 left.
        box.setText(new String(new char[250]).replace('\0', 'x'));
        assertEquals(200, box.getText().length());
        assertEquals("还可输入0字", counter.getText().toString());

        // Ten characters: "fb" plus 8 from the UUID. The counter therefore shows 200 - 10 = 190,
        // and the UUID part makes the text unique to this run.
        String text = "fb" + UUID.randomUUID().toString().substring(0, 8);
        box.setText(text);
        assertEquals("还可输入190字", counter.getText().toString());
        activity.findViewById(R.id.submit).performClick();
        // The conversation is read through the SDK with the activity as context. The await lambda
        // calls c() on every poll.
        com.umeng.fb.a.a_2 conversation = new com.umeng.fb.m(activity).b();
        TestSupport.await("the server's reply", () -> replied(conversation.c(), text));
    }

    @Test
    public void theSuggestionScreenSendsAndShowsTheReply() {
        TestSupport.server();
        // One conversation id goes both to the screen, as the conversation_id extra, and to the
        // later check, so both look at the same conversation.
        String conversation = new com.umeng.fb.a_2(RuntimeEnvironment.getApplication()).b().b();
        FeedBackSuggestActivity activity = Robolectric.buildActivity(FeedBackSuggestActivity.class,
                new Intent().putExtra("conversation_id", conversation)).setup().get();
        android.view.ViewGroup container = (android.view.ViewGroup) activity.findViewById(R.id.container);
        EditText box = find(container, EditText.class);
        Button send = find(container, Button.class);
        ListView list = find(container, ListView.class);

        // Clicking send with the box still empty must leave the list's row count unchanged.
        int before = list.getAdapter().getCount();
        send.performClick();
        assertEquals(before, list.getAdapter().getCount());

        String text = "fs" + UUID.randomUUID().toString().substring(0, 8);
        box.setText(text);
        send.performClick();
        TestSupport.await("the server's reply",
                () -> replied(new com.umeng.fb.a.a_2(activity, conversation).c(), text));
        // coming back to the screen refreshes the conversation
        activity.onNewIntent(new Intent());
        // Items are compared through String.valueOf, so each reply row's text form is expected to
        // start with the 客服 prefix and carry the sent text.
        TestSupport.await("the reply in the list", () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                String line = String.valueOf(list.getAdapter().getItem(i));
                if (line.startsWith("客服") && line.contains(text)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Depth-first search that returns the first view, the root included, that is an instance of
     * type, or null when there is none. When several views match, child order decides which one
     * wins.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
