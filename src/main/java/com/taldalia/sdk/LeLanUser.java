/*
 * Implements the framework's IUser for the Lelan channel by forwarding calls to the shared
 * LeLanSDKTransfer instance. Constructing it initializes the channel with TaldaLiaSDK's params;
 * later calls such as login, logout, exit, switchLogin, submitExtraData and realName each make one
 * transfer call. Channel ids come from TaldaLiaSDK, and many IUser methods have empty bodies or
 * fixed returns.
 */
package com.taldalia.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.taldalia.game.utils.ScanUtils;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.sdk.utils.Arrays;

import org.json.JSONObject;

/**
 * Lelan渠道SDK接口实现类
 * 继承接口：IUser
 */
public class LeLanUser implements IUser {

    private static final String TAG = "TaldaLiaSDK";
    /**
     * isSupportMethod answers true only for names in this array, matched through Arrays.contain.
     */
    private String[] supportedMethods = {"login", "switchLogin", "logout", "exit", "submitExtraData", "getCurrChannel", "getSubChannel","realName","scanningFunction"};

    /**
     * The Activity argument is not used; initialization goes through LeLanSDKTransfer with the
     * params held by TaldaLiaSDK.
     */
    public LeLanUser(Activity context) {
        /**
         初始化渠道
         */
        try {
            Log.e(TAG, "LeLanUser初始化调用成功");
            LeLanSDKTransfer.getInstance().initSDK(TaldaLiaSDK.getInstance().getSDKParams());
        } catch (Exception e) {
            // Any exception during channel init is printed and swallowed, so the object is still
            // built even if the channel never initialized.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void exit() {
        Log.e(TAG, "LeLanUserexit");
        LeLanSDKTransfer.getInstance().exit();
    }

    @Override
    public void login() {
        Log.e(TAG, "LeLanUserlogin");
        /**
         调用渠道登陆
         */
        LeLanSDKTransfer.getInstance().login();
    }

    @Override
    public void loginCustom(String token) {

    }

    @Override
    public void logout() {
        Log.e(TAG, "LeLanUserlogout");
        LeLanSDKTransfer.getInstance().logout();
    }

    @Override
    public void postGiftCode(String code) {

    }

    @Override
    public void queryAntiAddiction() {
    }

    @Override
    public void queryProducts() {

    }

    @Override
    public boolean showAccountCenter() {
        // Returns false without opening anything.
        return false;
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        // The extra data is passed on unchanged; LeLanSDKTransfer copies its role and server
        // fields onto the SDK's role object.
        LeLanSDKTransfer.getInstance().submitGameData(extraData);
    }

    @Override
    public void switchLogin() {
        Log.e(TAG, "LeLanUserswitchLogin");
        LeLanSDKTransfer.getInstance().switchLgoin();
    }

    @Override
    public void SpecialPrivilegeDetection(int Type) {
    }

    @Override
    public String getCurrChannel(Context context) {
        Log.e(TAG, "LeLanUsergetCurrChannel CurrChannel=" + TaldaLiaSDK.getInstance().getCurrChannelId());
        // The channel id is returned as a string form of TaldaLiaSDK's value.
        return String.valueOf(TaldaLiaSDK.getInstance().getCurrChannelId());
    }

    @Override
    public String getSubChannel(Context context) {
        Log.e(TAG, "LeLanUsergetSubChannel SubChannelId=" + TaldaLiaSDK.getInstance().getSubChannelId());
        return String.valueOf(TaldaLiaSDK.getInstance().getSubChannelId());
    }

    @Override
    public void queryAge(int age) {

    }

    @Override
    public void queryBindPhone(int codeLength) {

    }

    @Override
    public void userExtraMethodEntrance(int methodid) {

    }

    @Override
    public void realName() {
        LeLanSDKTransfer.getInstance().realName();
    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public String querySwitchStatus(JSONObject jsonObject) {
        // Always returns null; the JSON argument is not read.
        return null;
    }


    /**
     * Listed in supportedMethods but not an IUser override. It shows a toast, writes a log line and
     * opens the SDK's scanner.
     */
    public void scanningFunction(Context context, String extra) {
        Toast.makeText(context,"调用 scanningFunction 接口成功！",Toast.LENGTH_LONG).show();
        LeLanLog.d("scanningFunction");
        // The context must be an Activity, since it is cast before being passed with extra to
        // ScanUtils.scan; any other Context throws ClassCastException.
        ScanUtils.getInstance().scan((Activity) context, extra);
    }



}
