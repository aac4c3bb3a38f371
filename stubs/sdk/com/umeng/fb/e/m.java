// Stand-in for Umeng feedback's Reply, which no registry serves, under the scrambled name the app
// uses (com.umeng.fb.e.m): one message of a feedback conversation, from the user or from the
// developer's side.
package com.umeng.fb.e;

public class m {

    public static final String TYPE_USER_REPLY = "user_reply";
    public static final String TYPE_DEV_REPLY = "dev_reply";

    public final String id;
    public final String content;
    public final String type;
    public final long createdAt;
    /** Whether a user reply has reached the server. */
    public boolean sent;

    public m(String id, String content, String type, long createdAt) {
        this.id = id;
        this.content = content;
        this.type = type;
        this.createdAt = createdAt;
    }
}
