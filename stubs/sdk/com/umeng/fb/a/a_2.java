// Stand-in for Umeng feedback's Conversation, which no registry serves, under the scrambled name
// the app uses (com.umeng.fb.a.a_2). The replies are kept in the shared preferences "umeng_fb".
// a(text) adds what the user writes and sends it; a(listener) syncs: each unsent user reply is
// POSTed to the app's server (string resource server_url + "feedback.m", form fields conversation_id,
// reply_id, content, created_at; without content it only asks), and the answer
// {"status":1,"replies":[{"id","type","content","created_at"}]} brings the conversation, of whose
// "dev_reply" entries the new ones are stored and reported.
package com.umeng.fb.a;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.fb.c_2;
import com.umeng.fb.e.m;
import com.umeng.fb.g.b;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads and rewrites the stored reply array under a lock on a_2.class, so adding a reply and
 * merging a sync don't overwrite each other. A sync posts the unsent user replies one at a time
 * and stops at the first failure, so only those already answered are marked sent. Only the last
 * answer's replies are read, and received entries are matched by id against the stored ones, so a
 * repeated developer reply is neither stored nor notified twice. The notification goes out only
 * when b.a(context) is enabled and names an activity. Unlike Umeng's Conversation, which syncs
 * with Umeng's own servers, this stub talks to the app's server.
 */
public class a_2 {

    private final Context context;
    private final String id;

    public a_2(Context context, String id) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.id = id;
    }

    /** The conversation's id. */
    public String b() {
        return id;
    }

    /** All replies, oldest first. */
    public List<m> c() {
        List<m> replies = new ArrayList<m>();
        try {
            JSONArray array = new JSONArray(context.getSharedPreferences("umeng_fb", 0)
                    .getString("conversation_" + id, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                m reply = new m(o.getString("reply_id"), o.getString("content"), o.getString("type"),
                        o.getLong("created_at"));
                reply.sent = o.optBoolean("sent");
                replies.add(reply);
            }
        } catch (Exception e) {
            Log.e("umeng_fb", "bad stored conversation", e);
        }
        return replies;
    }

    private void save(List<m> replies) {
        JSONArray array = new JSONArray();
        try {
            for (m reply : replies) {
                array.put(new JSONObject().put("reply_id", reply.id).put("content", reply.content)
                        .put("type", reply.type).put("created_at", reply.createdAt).put("sent", reply.sent));
            }
        } catch (Exception e) {
            Log.e("umeng_fb", "cannot store conversation", e);
        }
        context.getSharedPreferences("umeng_fb", 0).edit().putString("conversation_" + id, array.toString())
                .commit();
    }

    /** Adds what the user wrote and sends it. */
    public void a(String text) {
        synchronized (a_2.class) {
            List<m> replies = c();
            replies.add(new m(UUID.randomUUID().toString(), text, m.TYPE_USER_REPLY, System.currentTimeMillis()));
            save(replies);
        }
        a((c_2) null);
    }

    /** Sends the unsent user replies and fetches the developer's; the listener hears on the main thread. */
    public void a(final c_2 listener) {
        new Thread() {
            @Override
            public void run() {
                final List<m> sent = new ArrayList<m>();
                final List<m> received = new ArrayList<m>();
                try {
                    JSONObject answer = null;
                    for (m reply : c()) {
                        if (m.TYPE_USER_REPLY.equals(reply.type) && !reply.sent) {
                            answer = post(reply);
                            sent.add(reply);
                        }
                    }
                    if (answer == null) {
                        answer = post(null);
                    }
                    JSONArray array = answer.optJSONArray("replies");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        if (m.TYPE_DEV_REPLY.equals(o.optString("type"))) {
                            received.add(new m(o.getString("id"), o.getString("content"), m.TYPE_DEV_REPLY,
                                    o.optLong("created_at")));
                        }
                    }
                } catch (Exception e) {
                    Log.e("umeng_fb", "sync failed", e);
                }
                merge(sent, received);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.a(sent);
                            listener.b(received);
                        }
                        if (!received.isEmpty()) {
                            notifyReplies(received);
                        }
                    }
                });
            }
        }.start();
    }

    /** Marks the sent replies as sent and stores the received ones that are new; received keeps only those. */
    private void merge(List<m> sent, List<m> received) {
        synchronized (a_2.class) {
            List<m> replies = c();
            for (m reply : replies) {
                for (m s : sent) {
                    if (reply.id.equals(s.id)) {
                        reply.sent = s.sent = true;
                    }
                }
                for (int i = received.size() - 1; i >= 0; i--) {
                    if (reply.id.equals(received.get(i).id)) {
                        received.remove(i);
                    }
                }
            }
            replies.addAll(received);
            save(replies);
        }
    }

    private JSONObject post(m reply) throws Exception {
        int res = context.getResources().getIdentifier("server_url", "string", context.getPackageName());
        StringBuilder form = new StringBuilder("conversation_id=").append(URLEncoder.encode(id, "UTF-8"));
        if (reply != null) {
            form.append("&reply_id=").append(URLEncoder.encode(reply.id, "UTF-8"))
                    .append("&content=").append(URLEncoder.encode(reply.content, "UTF-8"))
                    .append("&created_at=").append(reply.createdAt);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(context.getString(res) + "feedback.m").openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                body.write(buffer, 0, n);
            }
            in.close();
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            if (answer.optInt("status") != 1) {
                throw new Exception("feedback.m answered " + answer);
            }
            return answer;
        } finally {
            conn.disconnect();
        }
    }

    private void notifyReplies(List<m> received) {
        b settings = b.a(context);
        if (!settings.enabled || settings.activity == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("umeng_fb", "Feedback",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "umeng_fb");
        }
        Intent intent = new Intent(context, settings.activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                        : android.R.drawable.stat_notify_chat)
                .setContentTitle("有新的回复")
                .setContentText(received.get(received.size() - 1).content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        manager.notify("umeng_fb".hashCode(), builder.build());
    }
}
