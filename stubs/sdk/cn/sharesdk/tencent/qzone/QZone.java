// Stand-in for ShareSDK's QQ Zone platform (cn.sharesdk.tencent.qzone.QZone),
// which no registry serves; see cn.sharesdk.framework.Platform.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
