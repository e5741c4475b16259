/*
 * Initialises the funnel SDK when the base context is attached, then registers one listener on the
 * shared EventHandler. The listener logs event 991009. For event 991011 with body 1060, it parses
 * the message as JSON. When extendType is "screen", it records the requested orientation on the
 * LeLanSDKTransfer singleton, and passes it on to LeLanSDK only if leLanSdkInited is already true.
 * The remaining proxy hooks only log or return null.
 */
package com.taldalia.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.taldalia.game.LeLanSDK;
import com.taldalia.sdk.log.TaldaLiaLog;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

import org.json.JSONObject;

/**
 * 乐懒SDK Application类
 */
public class LeLanApplication implements IApplicationListener {

    public static String TAG = "TaldaLiaSDK";
    private static Context mContext;

    /**
     * 初始化漏斗SDK，并注册切后台与横竖屏切换事件的监听
     */
    @Override
    public void onProxyAttachBaseContext(final Context context) {
        // 初始化Application相关
        TaldaLiaFunnelSDK.getInstance().isInit(context);

        EventHandler.getInstance().addListener(new IEventListener() {
            @Override
            public void onEvent(Context activity, int event, boolean resultFlag, String resultMessage, Object resultBody) {
                switch (event) {
                    // Background switch is only logged; no state changes here.
                    case 991009:
                        Log.d(TAG, "onEvent: 游戏切换到后台");
                        break;
                    case 991011: {// 游戏内通过订阅方式修改横竖屏
                        try {
                            Log.d(TAG, "objParams1 is " + resultBody + ", strParams is " + resultMessage);
                            // The cast throws if resultBody is null or not an Integer; the catch
                            // below absorbs that, so such events are ignored after a log line.
                            if ((int) resultBody == 1060) {// 横竖屏
                                // A message that is not valid JSON throws here and is likewise
                                // only logged.
                                JSONObject objParams = new JSONObject(resultMessage);
                                String extendType = objParams.optString("extendType");
                                String extendValue = objParams.optString("extendValue");
                                if (!TextUtils.isEmpty(extendType) && !TextUtils.isEmpty(extendValue)) {
                                    if (extendType.equals("screen")) {
                                        // The flag is set for any "screen" request, before the
                                        // value is checked, so an unrecognised value still marks
                                        // the screen as set.
                                        LeLanSDKTransfer.getInstance().isSetScreen = true;
                                        // Any value other than "screen_landscape", including
                                        // typos, selects 1001.
                                        if (extendValue.equals("screen_landscape")) {
                                            LeLanSDKTransfer.getInstance().autoSwitchScreenType = 1002;
                                            // If the SDK is not initialised yet, only the stored
                                            // autoSwitchScreenType changes and no direction call
                                            // is made.
                                            if (LeLanSDKTransfer.getInstance().leLanSdkInited) {
                                                LeLanSDK.getInstance().setCustomScreenDirection(1002);
                                            }
                                        } else {
                                            LeLanSDKTransfer.getInstance().autoSwitchScreenType = 1001;
                                            if (LeLanSDKTransfer.getInstance().leLanSdkInited) {
                                                LeLanSDK.getInstance().setCustomScreenDirection(1001);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "onEvent: objParams1 event app screen switch error");
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        });
    }

    @Override
    public void onProxyCreate() {
        TaldaLiaLog.d("TaldaLiaOfficialApplication onProxyCreate do nothing...");
    }

    /**
     * Returning null means this listener supplies no system service override.
     */
    @Override
    public Object onProxyGetSystemService(String name) {
        return null;
    }

    @Override
    public void onProxyTerminate() {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public Resources onProxyGetResource() {
        return null;
    }

}
