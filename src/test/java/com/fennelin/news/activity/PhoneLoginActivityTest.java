/*
 * Tests the phone login screen against the test news server: sending a code, the countdown on the
 * code button, logging in with the issued code, and the refusals for bad numbers and wrong codes.
 * Each screen starts with login_type 0 after the stored account is cleared, and the account is
 * cleared again after every test so isLoggedIn does not carry over. The toast helper waits because
 * the server's replies, and the toasts they trigger, arrive asynchronously.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.db2.AccountDao;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    @After
    public void logOut() {
        AccountDao.clearAccount();
    }

    private static PhoneLoginActivity start() {
        TestSupport.server();
        AccountDao.clearAccount();
        return Robolectric.buildActivity(PhoneLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class).putExtra("login_type", 0))
                .setup().get();
    }

    private static void type(PhoneLoginActivity screen, String phone, String code) {
        ((TextView) screen.findViewById(R.id.edt_phone)).setText(phone);
        ((TextView) screen.findViewById(R.id.edt_code)).setText(code);
    }

    private static void toast(String text) {
        // Compares only the latest toast, so each expected text must be awaited before the next
        // action shows another.
        TestSupport.await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void codeStartsTheCountdownAndTheRightCodeLogsIn() {
        PhoneLoginActivity screen = start();
        // A number the server has not seen yet, so no code from an earlier test applies to it.
        String phone = Accounts.freshPhone();
        type(screen, phone, "");
        screen.findViewById(R.id.btn_code).performClick();
        // The button is disabled at once on the click, before the server has answered.
        assertFalse(screen.sendCodeButton.isEnabled());
        toast("发送验证码成功");
        assertTrue(screen.sendCodeButton.getText().toString().startsWith("重新发送"));

        // The server reports the code it last issued for this number.
        type(screen, phone, NewsServer.lastValidCode(phone));
        screen.findViewById(R.id.btn_submit).performClick();
        TestSupport.await("login", () -> NewsApplication.getInstance().isLoggedIn);
        assertTrue(screen.isFinishing());
        // The stored account must be marked as phone-bound.
        assertEquals(1, AccountDao.loadAccount().phone_bind);
    }

    @Test
    public void badNumbersAndWrongCodesAreRefused() {
        PhoneLoginActivity screen = start();
        type(screen, "", "");
        screen.findViewById(R.id.btn_code).performClick();
        toast("请输入正确的手机号码");
        // A ten-digit number is refused locally: the button stays enabled and no countdown timer
        // is created.
        type(screen, "2381234567", "");
        screen.findViewById(R.id.btn_code).performClick();
        assertTrue(screen.sendCodeButton.isEnabled());
        assertNull(screen.countDownTimer);
        screen.findViewById(R.id.btn_submit).performClick();
        toast("手机号码格式不正确");

        String phone = Accounts.freshPhone();
        // A two-digit code is refused before any valid code has been sent for this number.
        type(screen, phone, "12");
        screen.findViewById(R.id.btn_submit).performClick();
        toast("验证码不正确");

        type(screen, phone, "");
        screen.findViewById(R.id.btn_code).performClick();
        toast("发送验证码成功");
        String code = NewsServer.lastValidCode(phone);
        // The submitted code always differs from the issued one: "0001" if the issued code is
        // "0000", otherwise "0000".
        type(screen, phone, code.equals("0000") ? "0001" : "0000");
        screen.findViewById(R.id.btn_submit).performClick();
        toast("验证码不正确或已过期");
        assertFalse(NewsApplication.getInstance().isLoggedIn);
        assertFalse(screen.isFinishing());
    }
}
