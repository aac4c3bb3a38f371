/*
 * Tests social sign-in on LoginActivity and whether the account survives an app restart. Login
 * outcomes are chosen through sharesdk.* system properties, which clearSettings removes after each
 * test. restart wipes the in-memory login and reruns NewsApplication's private initAccount by
 * reflection, so anything still logged in afterwards came from what AccountDao stored.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.db2.AccountDao;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Both the stored account and the system properties outlive a single test. start and clearSettings
 * therefore reset them around each test.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void clearSettings() {
        // Runs after every test, passed or failed, so neither a stored account nor a fail flag
        // leaks into the next test.
        AccountDao.clearAccount();
        for (String key : new String[] {"userId", "userName", "clientInstalled", "fail"}) {
            System.clearProperty("sharesdk." + key);
        }
    }

    private static LoginActivity start() {
        TestSupport.server();
        // Clearing the stored account before the screen is built makes it start logged out.
        AccountDao.clearAccount();
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    /** What NewsApplication.onCreate does with the stored account when the app starts again. */
    private static void restart() throws Exception {
        NewsApplication app = NewsApplication.getInstance();
        // Both in-memory fields are reset first, so only initAccount, reading the store, can set
        // them again.
        app.isLoggedIn = false;
        app.account = null;
        // initAccount is private, hence getDeclaredMethod followed by setAccessible(true).
        Method initAccount = NewsApplication.class.getDeclaredMethod("initAccount");
        initAccount.setAccessible(true);
        initAccount.invoke(app);
    }

    @Test
    public void weiboSignInIsStoredAcrossRestartUntilLogout() throws Exception {
        // nanoTime gives a different weibo id and nick on every run.
        String id = "wb" + System.nanoTime();
        System.setProperty("sharesdk.userId", id);
        System.setProperty("sharesdk.userName", "nick" + id);
        LoginActivity login = start();
        login.findViewById(R.id.new_sina_weibo).performClick();
        TestSupport.await("login", () -> NewsApplication.getInstance().isLoggedIn);
        assertTrue(login.isFinishing());
        String uid = NewsApplication.getInstance().account.uid;

        restart();
        assertTrue(NewsApplication.getInstance().isLoggedIn);
        assertEquals(uid, NewsApplication.getInstance().account.uid);
        assertEquals("nick" + id, NewsApplication.getInstance().account.sina_nick);

        AccountManageActivity manage = Robolectric.buildActivity(AccountManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountManageActivity.class)).setup().get();
        manage.findViewById(R.id.logout).performClick();
        // Logout asks for confirmation, and right_button of the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertFalse(NewsApplication.getInstance().isLoggedIn);
        assertTrue(manage.isFinishing());
        // After logout the restart must find no stored account at all.
        restart();
        assertFalse(NewsApplication.getInstance().isLoggedIn);
        assertNull(AccountDao.loadAccount());
    }

    @Test
    public void missingClientOrFailedAuthorizationLogsNobodyIn() {
        System.setProperty("sharesdk.clientInstalled", "false");
        LoginActivity login = start();
        login.findViewById(R.id.wechat_login).performClick();
        TestSupport.await("toast", () -> "您尚未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()));

        // clientInstalled is still false from above, yet the weibo attempt is expected to end in
        // the authorization-failed toast, not the missing-client one.
        System.setProperty("sharesdk.fail", "true");
        login.findViewById(R.id.new_sina_weibo).performClick();
        TestSupport.await("toast", () -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(NewsApplication.getInstance().isLoggedIn);
        assertFalse(login.isFinishing());
    }
}
