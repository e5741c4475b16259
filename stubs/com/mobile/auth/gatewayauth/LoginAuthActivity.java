// Stand-in for the carrier one-key auth SDK (com.mobile.auth.gatewayauth): hands a token for this device.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

/**
 * 授权页的 Activity 类型。这个替身不显示授权页 (PhoneNumberAuthHelper.getLoginToken 直接回调 token)，
 * SDK 只用它做 instanceof 判断。
 */
public class LoginAuthActivity extends Activity {
}
