// Stand-in for ShareSDK's WechatClientNotExistException (cn.sharesdk.wechat.utils), which no
// registry serves: the error a WeChat share reports when no WeChat client is installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
