// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk.extension.plugin.data;

/**
 * 插件之间共享的数据。分享插件初始化成功后把 {"status":..,"qrcode":..} 放在这里。
 */
public class MidData {

    private static volatile String shareData;

    public static void setShareData(String data) {
        shareData = data;
    }

    /** 宿主侧：读出分享插件放入的数据，尚未放入时为 null。 */
    public static String getShareData() {
        return shareData;
    }
}
