/*
 * A login response: status, message and the signed-in NewsAccount.
 */
package com.fennelin.news.bean;

public class LoginBean {
    public int status; //状态
    public String msg;
    public NewsAccount account;
}
