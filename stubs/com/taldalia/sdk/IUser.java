// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * 用户插件接口：框架通过它调用渠道的登录、切换、登出、退出等。
 */
public interface IUser {

    boolean isSupportMethod(String methodName);

    void exit();

    void login();

    void loginCustom(String token);

    void logout();

    void postGiftCode(String code);

    void queryAntiAddiction();

    void queryProducts();

    boolean showAccountCenter();

    void submitExtraData(UserExtraData extraData);

    void switchLogin();

    void SpecialPrivilegeDetection(int type);

    String getCurrChannel(Context context);

    String getSubChannel(Context context);

    void queryAge(int age);

    void queryBindPhone(int codeLength);

    void userExtraMethodEntrance(int methodId);

    void realName();

    void realNameRegister();

    String querySwitchStatus(JSONObject jsonObject);
}
