/*
 * Wraps FuseShareSDK. init registers a listener, and event 991004 triggers initShareSdk, which
 * reads the WeChat and QQ app IDs from the channel parameters and starts FuseShareSDK. A
 * successful start sets sdkInited and stores the returned status and qrcode in MidData. share
 * hands parameters to FuseShareSDK and reports each outcome as a JSON string under
 * extended-function result 8001; only onComplete reports success. onActivityResult forwards
 * results only once initialisation has succeeded.
 */
package com.taldalia.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taldalia.fesushare.FuseShareSDK;
import com.taldalia.fesushare.base.ShareConfigData;
import com.taldalia.fesushare.listener.FuseSDKInitListener;
import com.taldalia.fesushare.listener.FuseShareListener;
import com.taldalia.sdk.extension.plugin.data.MidData;
import com.taldalia.sdk.log.TaldaLiaLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePluginSDK {
    public static String TAG = "TaldaLia_SharePluginSDK";

    private SharePluginSDK() {
    }

    private static SharePluginSDK mInstance;
    /**
     * Static and set only in the init success callback; it gates onActivityResult.
     */
    private static boolean sdkInited;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static SharePluginSDK getInstance() {
        if (mInstance == null) {
            mInstance = new SharePluginSDK();
        }
        return mInstance;
    }

    /**
     * Only registers the listener; nothing starts until event 991004 is dispatched, and any
     * exception from initShareSdk is logged rather than rethrown.
     */
    protected void init() {
        EventHandler.getInstance().addListener(new IEventListener() {
            @Override
            public void onEvent(Context activity, int event, boolean resultFlag, String resultMessage, Object resultBody) {
                switch (event) {
                    case 991004:
                        try {
                            EventHandler.getInstance().makeCallLog("SharePluginSDK.initShareSdk");
                            initShareSdk();
                        } catch (Exception e) {
                            TaldaLiaLog.e("EventHandler onEvent error: " + e.toString());
                        }
                        break;
                }
            }
        });
    }

    protected void initShareSdk() {
        SDKParams s = TaldaLiaSDK.getInstance().getChannelInfo();
        TaldaLiaLog.d("SharePluginSDK init: " + s.toString());
        // A missing key yields an empty ID rather than an exception.
        String wechatAppID = s.contains("LeLanWechatAppId") ? s.getString("LeLanWechatAppId") : "";
        // String.replace removes every "SY" occurrence, e.g. "SY12345" becomes "12345".
        String qqAppID = s.contains("LeLanQqAppid") ? s.getString("LeLanQqAppid").replace("SY", "") : "";
        TaldaLiaLog.d("SharePluginSDK init: " + "\"" + wechatAppID + "\",\"" + qqAppID + "\"");
        FuseShareSDK.getInstance().initSDK(TaldaLiaSDK.getInstance().getContext(), wechatAppID, qqAppID, TaldaLiaSDK.getInstance().getContext().getPackageName(), new FuseSDKInitListener() {
            @Override
            public void onSuccess(ShareConfigData shareCig) {
                Log.d(TAG, "SharePluginSDK init onSuccess shareCig = " + shareCig.toString());
                // Set before the JSON is built, so initialisation counts as done even if storing
                // the share data fails.
                sdkInited = true;
                JSONObject extData = new JSONObject();
                try {
                    extData.put("status", shareCig.getStatus());
                    extData.put("qrcode", shareCig.getQrcode());
                    MidData.setShareData(extData.toString());
                    TaldaLiaLog.d("setShareData: " + extData.toString());
                } catch (JSONException e) {
                    TaldaLiaLog.e("FuseShareSDK init onSuccess error: " + e.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.d(TAG, "SharePluginSDK init onFailed code=" + code + ", msg=" + msg);
            }
        });
    }

    /**
     * All four callbacks build the same three-field JSON and report it with code 8001.
     */
    public void share(ShareParams shareParams) {
        TaldaLiaLog.d("SharePluginSDK.share: " + shareParams.getTitle());
        FuseShareSDK.getInstance().fuseShare(TaldaLiaSDK.getInstance().getContext(), shareParams, new FuseShareListener() {
            @Override
            public void onComplete(int type, Object o) {
                JSONObject result = new JSONObject();
                try {
                    // The type field is always "QQ", whatever type value the callback receives.
                    result.put("type", "QQ");
                    result.put("callback", "onComplete");
                    // If o is null, the exception is caught and the result is still sent, but
                    // without a data field.
                    result.put("data", o.toString());
                } catch (Exception e) {
                    TaldaLiaLog.e("share.onComplete error: " + e.getMessage());
                }
                // Only this path passes true as the success flag.
                TaldaLiaSDK.getInstance().onExtendedFunctionInterfaceResult(8001, true, result.toString());
            }

            @Override
            public void onError(int type, String msg) {
                JSONObject result = new JSONObject();
                try {
                    result.put("type", "QQ");
                    result.put("callback", "onError");
                    result.put("data", msg);
                } catch (Exception e) {
                    TaldaLiaLog.e("share.onComplete error: " + e.getMessage());
                }
                TaldaLiaSDK.getInstance().onExtendedFunctionInterfaceResult(8001, false, result.toString());
            }

            @Override
            public void onCancel(int type) {
                // Cancel is reported as a failure, with empty data.
                JSONObject result = new JSONObject();
                try {
                    result.put("type", "QQ");
                    result.put("callback", "onCancel");
                    result.put("data", "");
                } catch (Exception e) {
                    TaldaLiaLog.e("share.onComplete error: " + e.getMessage());
                }
                TaldaLiaSDK.getInstance().onExtendedFunctionInterfaceResult(8001, false, result.toString());
            }

            @Override
            public void onWarning(int type) {
                // A warning is also reported as a failure, with empty data.
                JSONObject result = new JSONObject();
                try {
                    result.put("type", "QQ");
                    result.put("callback", "onWarning");
                    result.put("data", "");
                } catch (Exception e) {
                    TaldaLiaLog.e("share.onComplete error: " + e.getMessage());
                }
                TaldaLiaSDK.getInstance().onExtendedFunctionInterfaceResult(8001, false, result.toString());
            }
        });
    }

    /**
     * Results arriving before a successful init are dropped, and exceptions from the share SDK are
     * only printed.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sdkInited) {
            try {
                FuseShareSDK.getInstance().onTmActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
