// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 融合框架的核心：保存游戏 Activity、渠道参数和渠道号，记下插件交回的结果，
 * 并把游戏 Activity 的生命周期转给插件注册的 ActivityCallbackAdapter。
 * 宿主 (游戏) 侧的方法：init、setChannelIds、setSharePlugin 以及 onResume/onPause... 这些生命周期转发。
 */
public class TaldaLiaSDK {

    private static final String TAG = "TaldaLiaSDK";
    private static TaldaLiaSDK instance;

    /** 插件交回的结果，一行一条，按到达顺序，如 "onResult 1 init success"。 */
    public final List<String> results = new CopyOnWriteArrayList<>();

    private volatile Activity context;
    private volatile SDKParams sdkParams = new SDKParams();
    private volatile int currChannelId;
    private volatile int subChannelId;
    private volatile ActivityCallbackAdapter activityCallback;
    private volatile IShare sharePlugin;
    private final UToken uToken = new UToken();

    private TaldaLiaSDK() {
    }

    public static synchronized TaldaLiaSDK getInstance() {
        if (instance == null) {
            instance = new TaldaLiaSDK();
        }
        return instance;
    }

    // ---------- 宿主侧 ----------

    /** 游戏启动时调用：记下游戏 Activity 与渠道参数，开始新的一局 (清空结果、登录凭据和生命周期回调)。 */
    public void init(Activity activity, SDKParams params) {
        this.context = activity;
        this.sdkParams = params == null ? new SDKParams() : params;
        this.activityCallback = null;
        this.uToken.setSdkUserID("");
        results.clear();
    }

    public void setChannelIds(int currChannelId, int subChannelId) {
        this.currChannelId = currChannelId;
        this.subChannelId = subChannelId;
    }

    /** 分享插件 (IShare)：share 请求和 onActivityResult 转给它。 */
    public void setSharePlugin(IShare share) {
        this.sharePlugin = share;
    }

    public void onResume() {
        ActivityCallbackAdapter callback = activityCallback;
        if (callback != null) {
            callback.onResume();
        }
    }

    public void onPause() {
        ActivityCallbackAdapter callback = activityCallback;
        if (callback != null) {
            callback.onPause();
        }
    }

    public void onStop() {
        ActivityCallbackAdapter callback = activityCallback;
        if (callback != null) {
            callback.onStop();
        }
    }

    public void onRestart() {
        ActivityCallbackAdapter callback = activityCallback;
        if (callback != null) {
            callback.onRestart();
        }
    }

    public void onDestroy() {
        ActivityCallbackAdapter callback = activityCallback;
        if (callback != null) {
            callback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        ActivityCallbackAdapter callback = activityCallback;
        if (callback != null) {
            callback.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityCallbackAdapter callback = activityCallback;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
        IShare share = sharePlugin;
        if (share != null) {
            share.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ActivityCallbackAdapter callback = activityCallback;
        if (callback != null) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // ---------- 插件侧 ----------

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    /** 渠道信息与 SDK 参数在这里是同一张表。 */
    public SDKParams getChannelInfo() {
        return sdkParams;
    }

    public int getCurrChannelId() {
        return currChannelId;
    }

    public int getSubChannelId() {
        return subChannelId;
    }

    public UToken getUToken() {
        return uToken;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void onResult(int code, String msg) {
        record("onResult " + code + " " + msg);
    }

    /** result 是插件给的 JSON，其中 account 作为框架侧的用户 id。 */
    public void onLoginResult(String result) {
        try {
            uToken.setSdkUserID(new JSONObject(result).optString("account"));
        } catch (Exception e) {
            uToken.setSdkUserID("");
        }
        record("onLoginResult " + result);
    }

    /** 切换账号：原账号的凭据作废，等待新的登录结果。 */
    public void onSwitchAccount() {
        uToken.setSdkUserID("");
        record("onSwitchAccount");
    }

    public void onExtendedFunctionInterfaceResult(int code, boolean success, String data) {
        record("onExtendedFunctionInterfaceResult " + code + " " + success + " " + data);
    }

    /** 把分享请求交给分享插件；没有分享插件时只记下不支持。 */
    public void share(ShareParams shareParams) {
        IShare share = sharePlugin;
        if (share == null) {
            record("share unsupported");
            return;
        }
        share.share(shareParams);
    }

    private void record(String line) {
        Log.d(TAG, line);
        results.add(line);
    }
}
