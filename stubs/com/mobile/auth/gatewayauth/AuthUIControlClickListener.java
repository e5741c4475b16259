// Stand-in for the carrier one-key auth SDK (com.mobile.auth.gatewayauth): hands a token for this device.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * 授权页上控件的点击 (返回、切换登录方式、勾选协议、点协议链接...)。
 */
public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String jsonObj);
}
