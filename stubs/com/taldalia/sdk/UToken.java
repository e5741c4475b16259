// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk;

/**
 * 当前登录用户在框架侧的凭据。sdkUserID 取自插件交回的登录结果里的 account，未登录时为 ""。
 */
public class UToken {

    private volatile String sdkUserID = "";

    public String getSdkUserID() {
        return sdkUserID;
    }

    void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID == null ? "" : sdkUserID;
    }
}
