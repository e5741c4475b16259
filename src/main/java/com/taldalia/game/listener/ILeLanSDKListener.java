/*
 * Callback interface through which the SDK reports exit, initialization, login, account switch,
 * registration, real-name, phone binding, logout and generic results. Every callback except
 * onSwitch carries an int code and a message string.
 */
package com.taldalia.game.listener;

public interface ILeLanSDKListener {
	void exit(int resultCode, String msg);//退出游戏回调
	void onInitSuccess(int resultCode, String msg);//初始化成功
    void onLoginSuccess(int resultCode, String msg, String oid, String label, String token);//   登陆成功
    void onSwitchLoginSuccess(int resultCode, String msg,String userId, String token);//调用switchAccount函数重新登陆成功
    void onRegisterSuccess(int resultCode, String msg, String userId);//注册成功回调
    void onRealNameSuccess(int resultCode, String msg, int rename);//实名认证信息
    void onBindPhoneSuccess(int paramInt, String paramString);//绑定手机信息
    void onLogout(int resultCode, String msg);//注销账号
    void onResult(int resultCode, String msg);
    void onSwitch();
}
