/*
 * Signs the user in through QQ, WeChat, Sina Weibo or a phone screen. A platform button checks the
 * client where required, starts ShareManager authorization with a LoginHandler and shows the
 * loading dialog. loginWithThirdUser sends a ThirdUser's fields to login.m with a LoginCallback,
 * and handleLoginResult saves the account, marks the application logged in, posts message 8 on the
 * shared bus and closes. The activity is registered on that bus from onCreate to onDestroy, and
 * message 5 from the bus also posts 8 and ends the screen.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.loopj.android.http.RequestParams;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.bean.NewsAccount;
import com.fennelin.news.bean.ThirdUser;
import com.fennelin.news.comment.LoadingDialog;
import com.fennelin.news.db2.AccountDao;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.support.ShareManager;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private HttpClientHelper loginManager = HttpClientHelper.getInstance();
    private LoginHandler handler;
    /**
     * Created in onCreate and dismissed by onLoginFailed, handleLoginResult and onDestroy.
     */
    LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingletonHolder.getHelper().register(this);
        setFinishAnimation(1);
        setContentView(R.layout.login_layout);
        handler = new LoginHandler(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("正在登录..");
        ((TextView) findViewById(R.id.title)).setText("登录");
        findViewById(R.id.title_back).setOnClickListener(this);
        // QQ登陆
        findViewById(R.id.qq_login).setOnClickListener(this);
        // 微信登陆
        findViewById(R.id.wechat_login).setOnClickListener(this);
        // 新浪微博登陆
        findViewById(R.id.new_sina_weibo).setOnClickListener(this);
        // 电话登陆
        findViewById(R.id.login_phone_btn).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
    }

    final void onLoginFailed() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        // Clears the accounts ShareManager holds, so a failed attempt leaves no platform account
        // behind.
        ShareManager.getInstance().removeAllAccounts();
        showToast("网络不给力");
    }

    void handleLoginResult(NewsAccount account) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        // A null account and a failed saveAccount both take the failure path; the global login
        // state changes only after the account has been saved.
        if (account == null) {
            onLoginFailed();
        } else {
            if (AccountDao.saveAccount(account)) {
                NewsApplication.instance.isLoggedIn = true;
                NewsApplication.instance.account = account;
                showToast("登录成功！");
                postLoginEvent();
                finish();
            } else {
                onLoginFailed();
            }
        }
    }

    void loginWithThirdUser(ThirdUser user) {
        RequestParams params = new RequestParams();
        params.put("account_id", user.id);
        params.put("account_avatar", user.iconUrl);
        params.put("account_nick", user.name);
        // "m" maps to "1"; any other value, null included, maps to "0".
        params.put("account_sex", "m".equals(user.sex) ? "1" : "0");
        params.put("account_signature", user.description);
        params.put("account_token", user.token);
        // The platform name is sent as the code ShareManager maps it to.
        params.put("account_type", ShareManager.getPlatformCode(user.pName));

        loginManager.getWithContext("login.m", params, new LoginCallback(this), this);
    }

    private void postLoginEvent() {
        Message newMsg = Message.obtain();
        newMsg.what = 8;
        // Subscribers on the shared bus receive what = 8 after a successful login.
        SingletonHolder.getHelper().post(newMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SingletonHolder.getHelper().unregister(this);
        if (loadingDialog != null)
            loadingDialog.dismiss();
        // Drops every queued message and callback of the LoginHandler, so none reaches this
        // activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        loginManager.init(this);
    }

    private void authorizePlatform(String name) {
        ShareManager.getInstance().showUser(name, handler);
        loadingDialog.show();
    }

    @com.squareup.otto.Subscribe
    public void handleEvent(Message msg) {
        // Only what = 5 is handled; any other message is ignored.
        switch (msg.what) {
            case 5:
                postLoginEvent();
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        final ShareManager shareManager = ShareManager.getInstance();
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.qq_login:
                // Availability is checked for the QQ client, but authorization goes through the
                // QZone platform.
                if (shareManager.isClientValid2(QQ.NAME)) {
                    authorizePlatform(QZone.NAME);
                } else {
                    showToast("您尚未安装QQ或QQ版本过低");
                }
                break;
            case R.id.wechat_login:
                // 微信
                if (shareManager.isClientValid2(Wechat.NAME)) {
                    authorizePlatform(Wechat.NAME);
                } else {
                    showToast("您尚未安装微信或微信版本过低");
                }
                break;
            case R.id.new_sina_weibo:
                // 新浪微博
                authorizePlatform(SinaWeibo.NAME);
                break;
            case R.id.login_phone_btn:
                Bundle bundle = new Bundle();
                bundle.putInt("login_type", 0);
                launchActivityWithExtras(PhoneLoginActivity.class, bundle);
                break;
        }
    }
}
