/*
 * Links an Alipay account to the current login through two server requests on either side of the
 * Alipay SDK's authorization step. aliPayBind first asks the server for an auth string using the
 * stored login token. On success a worker thread passes that string to AuthTask.authV2 and posts
 * the result map to handler under SDK_AUTH_FLAG. handler checks the status and code, then sends
 * the Alipay ids, the auth code and the token back to the server. A successful reply is wrapped as
 * JSON and passed to AccountCenter.sendToJs, and failures at each step are shown as toasts.
 */
package com.taldalia.game.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.AuthResult;
import com.taldalia.game.bean.BindingBean;
import com.taldalia.game.bean.ZfbAuthInfoBean;
import com.taldalia.game.bean.ZfbBindingBean;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.login.ZfbAuthInfoPostExecute;
import com.taldalia.game.login.ZfbAuthInfoTask;
import com.taldalia.game.login.ZfbBindingTask;
import com.taldalia.game.login.ZfbLoginBindingPostExecute;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.listener.ZfbLoginBindingListener;
import com.taldalia.game.listener.ZfbLogininfoListener;
import com.taldalia.game.ui.activity.AccountCenter;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: Binding an AliPay account
 */
public class AliPayLoginUtil {
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static AliPayLoginUtil aliPayLoginUtil;


    /**
     * Message code that routes the SDK result to handler; handleMessage ignores any other value.
     */
    private static final int SDK_AUTH_FLAG = 2;

    public static AliPayLoginUtil getInstance() {
        if (aliPayLoginUtil == null) {
            // Locks on LoginUtils.class, so creation shares a monitor with any other code that
            // synchronizes on that class.
            synchronized (LoginUtils.class) {
                if (aliPayLoginUtil == null) {
                    // Building the instance also builds handler with the no-argument Handler
                    // constructor, which binds it to the Looper of the calling thread, so the
                    // first call must come from a thread with a Looper, normally the main thread.
                    aliPayLoginUtil = new AliPayLoginUtil();
                }
            }
        }
        return aliPayLoginUtil;
    }

    private AliPayLoginUtil() {
    }

    /**
     * mContext is used both to start the Alipay AuthTask and to show the toast when the server
     * refuses the auth string.
     */
    public void aliPayBind(Activity mContext) {
        HashMap<String, Object> zfbLoginBindingParams = new HashMap<>();
        zfbLoginBindingParams.put("token", LeLanConfig.login_token);
        ZfbLogininfoListener zfbAuthinfoListener = new ZfbLogininfoListener() {
            @Override
            public void zfbAuthinfoCallback(final ZfbAuthInfoBean zfbAuthInfoBean) {
                // Authorization goes ahead only with code 0, non-null data and a non-empty oauth
                // string; any other reply shows the server's message instead.
                if (zfbAuthInfoBean.getCode() == 0 && zfbAuthInfoBean.getData() != null && !TextUtils.isEmpty(zfbAuthInfoBean.getData().getOauth_str())) {
                    Runnable authRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造AuthTask 对象
                            AuthTask authTask = new AuthTask(mContext);
                            // 调用授权接口，获取授权结果
                            Map<String, String> result = authTask.authV2(zfbAuthInfoBean.getData().getOauth_str(), true);
                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    // The SDK call blocks until the user finishes in Alipay, so it runs on its own
                    // thread, and its result returns to the Looper thread through handler.
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
                } else {
                    ToastUtil.showInfo(mContext, zfbAuthInfoBean.getMessage());
                }
            }
        };
        Loginlistener listener = LoginManager.loginListener;
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new ZfbAuthInfoTask(zfbLoginBindingParams))
                .setPostExecute(new ZfbAuthInfoPostExecute(zfbAuthinfoListener))
                .start();
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {

                    case SDK_AUTH_FLAG: {
                        @SuppressWarnings("unchecked")
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        String resultStatus = authResult.getResultStatus();

                        // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            // The binding request sends the open id, user id and auth code from
                            // the Alipay result together with the login token.
                            HashMap<String, Object> sellerInfoParams = new HashMap<>();
                            sellerInfoParams.put("alipay_open_id", authResult.getAlipayOpenId());
                            sellerInfoParams.put("user_id", authResult.getUser_id());
                            sellerInfoParams.put("auth_code", authResult.getAuthCode());
                            sellerInfoParams.put("token", LeLanConfig.login_token);
                            ZfbLoginBindingListener listener = new ZfbLoginBindingListener() {
                                @Override
                                public void zfbLoginBindingCallback(ZfbBindingBean zfbBindingBean) {
                                    // Code 0 with null data does nothing: no JSON is sent and no
                                    // toast is shown.
                                    if (zfbBindingBean.getCode() == 0) {
                                        if (zfbBindingBean.getData() != null) {
                                            BindingBean bindingBean = new BindingBean();
                                            bindingBean.setType("alipay");
                                            bindingBean.setCode(zfbBindingBean.getData());
                                            // The page receives type "alipay" and the server's
                                            // data as code, with every backslash removed from the
                                            // serialized JSON.
                                            String json = new Gson().toJson(bindingBean).replace("\\", "");
                                            AccountCenter.sendToJs(json);
                                        }
                                    } else {
                                        // Toasts here use the SDK's stored context, because the
                                        // Activity passed to aliPayBind is not captured in this
                                        // handler.
                                        ToastUtil.showInfo(LeLanSDK.getInstance().getContext(), zfbBindingBean.getMessage());
                                    }
                                }
                            };
                            Loginlistener loginListener = LoginManager.loginListener;
                            LeLanAsyncTask.newBuilder()
                                    .setDoInBackground(new ZfbBindingTask(sellerInfoParams))
                                    .setPostExecute(new ZfbLoginBindingPostExecute(listener))
                                    .start();
                        } else {
                            // 其他状态值则为授权失败
                            ToastUtil.showInfo(LeLanSDK.getInstance().getContext(), "支付宝授权失败");
                        }
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception from handling the result is logged and printed rather than passed
                // on to the Looper.
                LeLanLog.e("leLanHandler e=" + e);
                e.printStackTrace();
            }
        }
    };


}
