// Stand-in for ShareSDK's AuthorizeAdapter (cn.sharesdk.framework.authorize), which no registry
// serves: the hook that customises ShareSDK's authorization page. The stand-in shows no such page,
// so its members have nothing to change.
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {

    public void onCreate() {
    }

    public void hideShareSDKLogo() {
    }
}
