/*
 * Saves and reads comment drafts in a separate private preferences file, under keys the caller
 * chooses. The singleton is created on first use from the application instance, and its editor is
 * shared by all writes.
 */
package com.fennelin.news.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fennelin.news.NewsApplication;

public class CommentDraft {
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    /**
     * Holds the singleton, although it has the same name as the accessor method.
     */
    private static CommentDraft getInstance;

    private CommentDraft() {
        preferences = NewsApplication.getInstance().getSharedPreferences("comment_draft", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static CommentDraft getInstance() {
        if (getInstance == null) {
            synchronized (CommentDraft.class) {
                if (getInstance == null) {
                    getInstance = new CommentDraft();
                }
            }
        }
        return getInstance;
    }

    public String getDraft(String key) {
        // A null or empty key returns "" without reading storage, and a key with no saved draft
        // also returns "".
        return TextUtils.isEmpty(key) ? "" : preferences.getString(key, "");
    }

    public boolean saveDraft(String key, String content) {
        // A null or empty key returns false and writes nothing; otherwise the draft is committed
        // synchronously.
        return TextUtils.isEmpty(key) ? false : editor.putString(key, content).commit();
    }

    public boolean removeDraft(String key) {
        // Removing a key that has no draft still commits and returns the commit result.
        return TextUtils.isEmpty(key) ? false : editor.remove(key).commit();
    }

}
