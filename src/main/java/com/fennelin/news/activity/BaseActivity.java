/*
 * Base activity that gives its screens shared helpers: starting other activities with open and
 * close animations, toasts, analytics events tagged with the user id, and a typed view lookup. In
 * onCreate it picks the theme from the global night-mode flag. It forwards onPause and onResume to
 * the analytics collectors so that each resume has a matching pause.
 */
package com.fennelin.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.util.ToastUtils;
import com.fennelin.users.analysis.DataCollect;

import java.util.HashMap;

public class BaseActivity extends FragmentActivity {

    protected final int defaultMode = 1;
    /**
     * Zero keeps the default exit transition; any other value makes finish() play the close and
     * fade-out animation.
     */
    protected int finishAnimation = 0;

    protected void launchActivity(Class<?> cls) {
        launchActivityWithExtras(cls, null);
    }

    protected void launchActivityForResult(Class<?> cls, int requestCode) {
        launchActivityForResultWithExtras(cls, requestCode, null);
    }

    protected void launchActivityForResultWithExtras(Class<?> cls, int requestCode, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null)
            intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }

    /**
     * Null extras leave the intent without extras; the animation override comes right after
     * startActivity so it applies to this launch.
     */
    protected void launchActivityWithExtras(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getApplicationContext(), cls);
        if (extras != null)
            intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }

    protected void showToast(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * Changes the caller's map in place, adding or overwriting "UID" with the account uid, or the
     * literal string "null" when logged out, so attributes must be non-null.
     */
    protected void recordEvent(String eventID, HashMap<String, String> attributes) {
        String uid = NewsApplication.instance.isLoggedIn ? NewsApplication.instance.account.uid : "null";
        attributes.put("UID", uid);
        DataCollect.onEvent(getApplicationContext(), eventID, "0", attributes);
    }

    /**
     * The unchecked cast means asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T)getWindow().findViewById(id);
    }

    protected void setFinishAnimation(int finishAnimation) {
        this.finishAnimation = finishAnimation;
    }

    @Override
    public void finish() {
        super.finish();
        if (finishAnimation != 0) {
            overridePendingTransition(R.anim.activity_close, R.anim.activity_fade_out);
        }
    }

    /**
     * Setting the theme here works because subclasses call setContentView only after
     * super.onCreate returns, and a theme affects only views inflated later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (NewsApplication.isNightMode) {
            setTheme(R.style.DayTheme);
        } else {
            setTheme(R.style.NightTheme);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.f.a(this);
        // 信息收集平台
        DataCollect.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.f.b(this);
        // 信息收集平台
        DataCollect.onResume(this);
    }

}
