/*
 * Checks TellFriendActivity along two paths. With a Sina Weibo account, friends load, the login
 * tip hides, and telling the first friend shares an @ mention and marks that row. With no
 * accounts, the tip shows and nothing loads. The WeChat button then shares, or shows a toast once
 * its client is reported missing. The property set for that case is cleared after each test.
 */
package com.fennelin.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.fennelin.news.R;
import com.fennelin.news.TestSupport;
import com.fennelin.news.bean.SinaUser;
import com.fennelin.news.support.ShareManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TellFriendActivityTest {

    @After
    public void clearSettings() {
        // The second test sets this property to report WeChat's client missing. Clearing it
        // returns later tests to the default.
        System.clearProperty("sharesdk.clientInstalled");
    }

    private static TellFriendActivity start() {
        TestSupport.server();
        return Robolectric.buildActivity(TellFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TellFriendActivity.class)).setup().get();
    }

    @Test
    public void weiboFriendsComeFromTheStandInAndTellingOneIsShared() {
        TestSupport.server();
        // showUser for Weibo runs before the screen starts, so an account exists when the activity
        // looks for one.
        ShareManager.getInstance().showUser(SinaWeibo.NAME, new Handler(Looper.getMainLooper()));
        TellFriendActivity screen = start();
        TestSupport.await("friends", () -> !screen.users.isEmpty());
        assertEquals(View.GONE, screen.loginTipView.getVisibility());
        boolean seeded = false;
        for (SinaUser user : screen.users) {
            // |= keeps the flag true once any user is named 阿花, whatever follows.
            seeded |= "阿花".equals(user.name);
        }
        assertTrue(seeded);

        ListView list = (ListView) screen.findViewById(R.id.friendList);
        // Builds row 0's view straight from the adapter and clicks its follow button, without
        // laying out the list.
        screen.adapter.getView(0, null, list).findViewById(R.id.follow_user_bn).performClick();
        TestSupport.await("told", () -> "通知成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShareSDK.getPlatform(SinaWeibo.NAME).getLastShared().text.startsWith("@" + screen.users.get(0).name + " "));
        // A new view built with no recycled view still shows the label, so the told state lives in
        // the adapter's data.
        assertEquals(View.VISIBLE, screen.adapter.getView(0, null, list).findViewById(R.id.followed_label).getVisibility());
    }

    @Test
    public void withoutWeiboTheTipShowsAndWechatNeedsItsClient() {
        TestSupport.server();
        // With every account removed there is no Weibo login, so the tip must show and no load may
        // start.
        ShareManager.getInstance().removeAllAccounts();
        TellFriendActivity screen = start();
        assertEquals(View.VISIBLE, screen.loginTipView.getVisibility());
        assertTrue(!screen.loading && screen.users.isEmpty());

        screen.findViewById(R.id.wechatButton).performClick();
        assertEquals("《非常新闻》", ShareSDK.getPlatform(Wechat.NAME).getLastShared().title);
        // With the property set to false, the same button must now end in the no-client toast.
        System.setProperty("sharesdk.clientInstalled", "false");
        screen.findViewById(R.id.wechatButton).performClick();
        TestSupport.await("no client", () -> "您尚未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
    }
}
