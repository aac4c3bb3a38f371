/*
 * Exercises the account management screen against the local news server, with a freshly signed-up
 * phone user logged into the running app. One test binds and then unbinds a Weibo account by
 * tapping its control. It checks both the app's account flag and, through a direct Weibo login
 * with that id, which uid the server maps the id to. The other test checks that unbinding the only
 * login method is refused.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.db2.AccountDao;
import com.fennelin.news.bean.LoginBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountManageActivityTest {

    /**
     * Runs after each test so that neither the stored account nor the sharesdk.userId property set
     * by the Weibo test leaks into later tests.
     */
    @After
    public void clearSettings() {
        AccountDao.clearAccount();
        System.clearProperty("sharesdk.userId");
    }

    private static AccountManageActivity start() {
        return Robolectric.buildActivity(AccountManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountManageActivity.class)).setup().get();
    }

    /** The uid the server gives whoever signs in with this Weibo id. */
    private static String weiboOwner(String id) {
        // A Weibo login with this id returns whichever account owns the id now: the bound user
        // while bound, a different uid after unbinding.
        return new Gson().fromJson(TestSupport.fetch("login.m?account_type=sina&account_token=t&account_id=" + id),
                LoginBean.class).account.uid;
    }

    @Test
    public void weiboIsBoundAndUnbound() {
        String uid = Accounts.loginNewUser().account.uid;
        // nanoTime makes the Weibo id unique on the shared server, so no earlier run has already
        // bound it.
        String id = "wb" + System.nanoTime();
        System.setProperty("sharesdk.userId", id);
        AccountManageActivity screen = start();
        TextView status = (TextView) screen.findViewById(R.id.sina_status);
        assertEquals("点击绑定", status.getText().toString());

        screen.findViewById(R.id.sina_control).performClick();
        // Waits on the app's account object, which changes only once the server has answered; the
        // status text is checked after it.
        TestSupport.await("bound", () -> NewsApplication.getInstance().account.sina_binded == 1);
        assertEquals("取消绑定", status.getText().toString());
        assertEquals(uid, weiboOwner(id));

        screen.findViewById(R.id.sina_control).performClick();
        // Unbinding asks for confirmation first, and right_button is the button that goes ahead
        // with it.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        TestSupport.await("unbound", () -> NewsApplication.getInstance().account.sina_binded == 0);
        assertEquals("点击绑定", status.getText().toString());
        assertNotEquals(uid, weiboOwner(id));
    }

    @Test
    public void theLastAccountIsNotUnbound() {
        Accounts.loginNewUser();
        AccountManageActivity screen = start();
        // The fresh user has only the phone login, so unbinding it must fail: the flag stays 1 and
        // the status text is unchanged.
        screen.findViewById(R.id.phone_control).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        TestSupport.await("refusal", () -> "解绑失败 : 至少保留一个登录方式".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, NewsApplication.getInstance().account.phone_bind);
        assertEquals("取消绑定", ((TextView) screen.findViewById(R.id.phone_status)).getText().toString());
    }
}
