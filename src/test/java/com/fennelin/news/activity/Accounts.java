package com.fennelin.news.activity;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.TestSupport;
import com.fennelin.news.bean.LoginBean;
import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicInteger;

import newsserver.NewsServer;

/** Fresh users for the social tests: a phone login at the stand-in server, stored as the app stores one. */
final class Accounts {

    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 90000000));

    private Accounts() {
    }

    /** A phone number nobody has used on the shared server yet. */
    static String freshPhone() {
        return String.format("139%08d", next.incrementAndGet());
    }

    /** Signs a new phone user up at the server and logs the running app in (not stored, so no later test inherits it). */
    static LoginBean loginNewUser() {
        LoginBean bean = signUp();
        NewsApplication.getInstance().account = bean.account;
        NewsApplication.getInstance().isLoggedIn = true;
        return bean;
    }

    static LoginBean signUp() {
        TestSupport.server();
        String phone = freshPhone();
        TestSupport.fetch("sendValidCode.m?phone_number=" + phone);
        String code = NewsServer.lastValidCode(phone);
        return new Gson().fromJson(TestSupport.fetch("login.m?account_type=phone&account_id=" + phone + "&account_token=" + code
                + "&account_nick=n" + phone), LoginBean.class);
    }
}
