/*
 * Takes an in-game purchase from the public pay entry, through real-name and adult checks, to a
 * web payment page. pay checks the login token and the server-configured auth mode. It then either
 * opens a real-name screen or reaches isRealPay or startPay. isRealPay may run checkAdultPay,
 * whose server reply either shows a hint screen or falls through to startPay. startPay fetches the
 * pay configuration in the background, builds a query from setPayParams plus the ad extension
 * JSON, opens WebPayActivity and queues the order for checking. Token-expiry replies refresh the
 * token and rerun the same step, and the singleton's canPay flag blocks overlapping adult checks.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.LeLanPayParams;
import com.taldalia.game.bean.WebPayInit;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.api.RequestBuilder;
import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.api.ApiUrls;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.login.WebPayInitTask;
import com.taldalia.game.login.AllbackinfoLogCallbackTask;
import com.taldalia.game.login.ScanVerifyFetchTask;
import com.taldalia.game.login.WebPayInitPostExecute;
import com.taldalia.game.listener.AllbackinfoListener;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.listener.WebPayInitCallback;
import com.taldalia.game.ui.activity.AdultPayHint;
import com.taldalia.game.ui.activity.RealNameActivity;
import com.taldalia.game.ui.activity.RealNameTrip;
import com.taldalia.game.ui.activity.WebPayActivity;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.sdk.TaldaLiaSDK;
import com.sy.log.SyMonitorCollectionManager;
import com.sy.log.common.MonitorPay;
import com.sywl.tools.ApplicationInformationUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class PayUtils {

    private static final String TAG = "PayUtils";
    /**
     * Lazily created single instance; shared state such as canPay lives on it, so every caller
     * must go through getInstance.
     */
    private static PayUtils payUtils;
    // 成年支付检查进行中时为false，防止重复发起检查
    private boolean canPay = true;

    private PayUtils() {
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating an instance.
     */
    public static PayUtils getInstance() {
        if (payUtils == null) {
            synchronized (UserUtils.class) {
                if (payUtils == null) {
                    payUtils = new PayUtils();
                }
            }
        }
        return payUtils;
    }

    /**
     * Returns silently when the login token or account id is empty, so the user sees nothing in
     * that case. Otherwise it requests pay configuration asynchronously, and the callback's code
     * decides what follows: 0 may open the page, 1003 refreshes the token and runs startPay again
     * with the same arguments, 1006 switches account via onSwitch, and 10001 shows the server
     * message.
     */
    private void startPay(final Context mContext, final LeLanPayParams leLanPayParams) {
        try {
            LeLanSDK.getInstance().getLeLanInitInfo().getLelanPaySdk();
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(LeLanConfig.login_token) || TextUtils.isEmpty(LeLanSDK.getInstance().getLoginData().getData().getAccount_id())) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LeLanConfig.login_token);
        params.put("account_id", LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
        // The config request always sends role level 1; the player's actual level is sent later as
        // role_lev by setPayParams.
        params.put("role_level", "1");
        WebPayInitCallback webPayInitCallback = new WebPayInitCallback() {
            // A failed config request ends the flow here with no page opened and no message shown.
            @Override
            public void getpayiniterror() {

            }

            @Override
            public void getpayinitsuccess(WebPayInit info) {
                int code = info.getCode();//服务器返回码
                String msg = info.getMessage();//服务器返回提示语
                if (code == 0) {
                    // 支付配置
                    String pay_type = info.getData().getPay_type();
                    LeLanLog.d("WebPayActivity WebPayInitCallback pay_type =" + pay_type);
                    // Only pay_type "1" leads to a payment page; "4" and any other value are only
                    // logged.
                    if ("1".equals(pay_type)) {
                        HashMap<String, String> params = new HashMap<>();
                        // Base parameters come from setPayParams, and keys from the ad extension
                        // JSON are put over them, so an extension key that matches a base key
                        // replaces the computed value.
                        Map<String, String> params1 = setPayParams(mContext, leLanPayParams);
                        try {
                            if (!TextUtils.isEmpty(leLanPayParams.getAdEctension())) {
                                JSONObject jsonObject = new JSONObject(leLanPayParams.getAdEctension());
                                Iterator<String> keys = jsonObject.keys();
                                // For example, the extension {"a":"x","b":""} adds a=x and skips b
                                // because its value is empty.
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    String value = jsonObject.getString(key);
                                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                        LeLanLog.d("WebPayActivity getpayinitsuccess value =" + value + " key=" + key);
                                        params1.put(key, value);
                                    }
                                }
                            }
                            // The timing upload has its own try block, so a monitoring failure is
                            // only printed and the page still opens.
                            try {
                                MonitorPay.setEndPayPage(System.currentTimeMillis());
                                SyMonitorCollectionManager.getInstance().upload(TaldaLiaSDK.getInstance().getContext(), ApplicationInformationUtils.getInstance().getDevStr(LeLanSDK.getInstance().getContext()), "pay", "sdk_pay_page_time", "", null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The final URL is the pay base address, then "?", then the query
                            // string that WebServerApi builds from params1.
                            String payurl = ApiUrls.payUrl + "?" + WebServerApi.getPayUrl(params1);
                            // 支付URL含登录token，只输出基础地址
                            System.out.println("getpayur: sign  >>>>  " + ApiUrls.payUrl);
                            LeLanLog.e("WebPayActivity initview: 支付URL  " + ApiUrls.payUrl);
                            Intent intent = new Intent(mContext, WebPayActivity.class);
                            // Putting leLanPayParams as an extra requires it to be Serializable or
                            // Parcelable, since those are the Intent overloads that accept
                            // objects.
                            intent.putExtra("leLanPayParams", leLanPayParams);
                            intent.putExtra("pay_url", payurl);
                            mContext.startActivity(intent);
                            // 支付页打开后轮询订单到账（5分钟内每30秒一次，共10次）
                            if (!TextUtils.isEmpty(leLanPayParams.getOrderID())) {
                                leLanPayParams.setRetryTime(10);
                                CheckOrderUtils.getInstance(mContext).insertOrderCache(mContext, leLanPayParams);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("4".equals(pay_type)) {
                        LeLanLog.e("WebPayActivity setWebViewClient pay_type = 4  应用宝沙箱支付");
                    } else {
                        LeLanLog.e("WebPayActivity setWebViewClient pay_type = 其他 其他类型支付");
                    }
                } else if (code == 1003) {
                    LeLanLog.e("WebPayActivity setWebViewClient  token过期 自动刷新token");
                    // On success the whole of startPay runs again, including a new config request.
                    // The retry reads LeLanConfig.login_token afresh, so it uses the new token
                    // only if the refresh stored it there.
                    RefreshTokenUtils.getInstance().refreshToken(new RefreshTokenUtils.RefreshListener() {
                        @Override
                        public void onRefreshSuccess(String newtoken) {
                            LeLanLog.e("WebPayActivity RefreshTokenListener newtoken received");
                            startPay(mContext, leLanPayParams);
                        }

                        @Override
                        public void onRefreshFailure(int code, String msg) {
                            if (code == 1003) {
                                LeLanLog.d("WebPayActivity  refreshToken result code=" + code + "token过期");
                            } else if (code == 1006) {
                                // The cast requires the Context passed to pay to be an Activity;
                                // any other Context throws ClassCastException here.
                                LeLanSDK.getInstance().onSwitch((Activity) mContext);
                                LeLanLog.d("WebPayActivity  refreshToken result code=" + code + "token非法");
                            } else if (code == 10001) {
                                ToastUtil.showInfo(mContext, msg);
                            }
                        }
                    });
                } else if (code == 1006) {
                    LeLanLog.e("WebPayActivity setWebViewClient  token非法 跳转重新登录");
                    LeLanSDK.getInstance().onSwitch((Activity) mContext);
                } else if (code == 10001) {
                    // 弹出Msg信息给用户
                    ToastUtil.showInfo(mContext, msg);
                }


            }
        };
        Loginlistener userlistener = LoginManager.loginListener;
        // 支付获取配置
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new WebPayInitTask(params))
                .setPostExecute(new WebPayInitPostExecute(webPayInitCallback))
                .start();
    }

    /**
     * Builds the order query map from the pay params, login state and device info. A channel id
     * field equal to 0 in LeLanConfig falls back to the value Util reads from JSON. The amount is
     * the price divided by 100.0, so 600 becomes "6.0" and 648 becomes "6.48". An empty role name,
     * server name or vip becomes "unknow", and an empty OAID becomes "0". Any exception returns
     * the map filled so far, so later keys are missing rather than the payment failing.
     */
    private Map<String, String> setPayParams(Context context, LeLanPayParams leLanPayParams) {
        Map<String, String> params = new HashMap<>();
        try {
            String ad_channel_id = LeLanConfig.ad_channel_id == 0 ? Util.getADChannelIDFromJSON(context) : LeLanConfig.ad_channel_id + "";
            String channel_id = LeLanConfig.channel_id == 0 ? Util.getChannelIdFromJSON(context) : LeLanConfig.channel_id + "";
            params.put("token", LeLanConfig.login_token);
            params.put("subject", leLanPayParams.getProductName());
            params.put("amount", leLanPayParams.getPrice() / 100.0 + "");
            params.put("product_id", leLanPayParams.getProductId());
            params.put("account_id", LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
            params.put("srv_id", leLanPayParams.getServerId());
            params.put("role_id", leLanPayParams.getRoleId() + "");
            params.put("role_name", TextUtils.isEmpty(leLanPayParams.getRoleName()) ? "unknow" : leLanPayParams.getRoleName());
            params.put("server_name", TextUtils.isEmpty(leLanPayParams.getServerName()) ? "unknow" : leLanPayParams.getServerName());
            params.put("role_vip_lev", !TextUtils.isEmpty(leLanPayParams.getVip()) ? leLanPayParams.getVip() : "unknow");
            params.put("role_lev", leLanPayParams.getRoleLevel() + "");
            params.put("oaid", TextUtils.isEmpty(Util.getOaid()) ? "0" : Util.getOaid());
            params.put("notify_url", leLanPayParams.getPayNotifyUrl());
            params.put("exdata", leLanPayParams.getExtension());
            params.put("ad_channel_id", "" + ad_channel_id);
            params.put("channel_id", "" + channel_id);
            params.put("mac", SystemUtil.getMac(context));
            //手机型号
            params.put("device_type", CheckEmulatorUtils.isEmulator(LeLanSDK.getInstance().getContext()) ? "模拟器" : SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
            //      设备码
            params.put("android_id", Util.getAndroidID(LeLanSDK.getInstance().getContext()));
            //    当前网络状态
            params.put("network", String.valueOf(NetAssistUtil.getNetworkType(LeLanSDK.getInstance().getContext())));
            // Added last, so device-info keys replace any same-named keys set above.
            params.putAll(RequestBuilder.getInstance().buildDeviceInfo(context));
        } catch (Exception e) {
        }
        return params;
    }

    /**
     * Applies the adult gate. When IS_GROW_UP is set, or the init info's adult flag is not
     * "display", payment starts at once. Otherwise checkAdultPay runs, and a call made while a
     * check is still pending (canPay false) is dropped without any message.
     */
    public void isRealPay(Context context, LeLanPayParams leLanPayParams) {
        if (LeLanConfig.IS_GROW_UP) {
            startPay(context, leLanPayParams);
        } else {
            if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanAdult())) {   // 成年提示
                // 检查用户的支付身份
                if (canPay) {
                    checkAdultPay(context, leLanPayParams);
                }
            } else {
                // 直接支付
                startPay(context, leLanPayParams);
            }
        }
    }

    /**
     * Public entry point. A null params object or an empty login token stops here, the latter with
     * a toast. The auth pay mode then picks the gate. "hard" always requires real-name before
     * isRealPay. "medium" lets IS_MEDIUM_COLSE send unverified users straight to startPay. Any
     * other mode requires init to have succeeded and diverts unverified users only when visitor
     * pay is "display".
     */
    public void pay(final Context context, final LeLanPayParams leLanPayParams) {
        if (leLanPayParams == null) {
            return;
        }
        if (TextUtils.isEmpty(LeLanConfig.login_token) || TextUtils.equals("", LeLanConfig.login_token)) {
            ToastUtil.showInfo(context, "请先登录后再支付");
            return;
        }
        String leLanAuthPay = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthPay();
        if ("hard".equals(leLanAuthPay)) {
            // 强实名制
            if (LeLanConfig.is_real) {
                isRealPay(context, leLanPayParams);
            } else {
                // 判断是否允许游客支付
                if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitorPay())) {
                    // RealNameTrip receives the params and the is_pay flag, whereas
                    // RealNameActivity opens in pay mode without the params, so the purchase is
                    // not carried into that screen.
                    Intent intent = new Intent(context, RealNameTrip.class);
                    intent.putExtra("is_pay", true);
                    intent.putExtra("pay_payparams", leLanPayParams);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, RealNameActivity.class);
                    intent.putExtra("openmode", "pay");
                    context.startActivity(intent);
                }
            }
        } else if ("medium".equals(leLanAuthPay)) {
            Log.e(TAG, "pay:  LeLanConfig.is_real  >>>>     " + LeLanConfig.is_real);
            // 中实名制
            if (LeLanConfig.is_real || LeLanConfig.IS_MEDIUM_COLSE) {
                //已实名或者强制关闭实名认证
                if (LeLanConfig.is_real) {
                    isRealPay(context, leLanPayParams);
                } else {
                    // 直接支付
                    startPay(context, leLanPayParams);
                }
            } else {
                // 未实名
                // 判断是否允许游客支付
                if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitorPay())) {
                    Intent intent = new Intent(context, RealNameTrip.class);
                    intent.putExtra("is_pay", true);
                    intent.putExtra("pay_payparams", leLanPayParams);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, RealNameActivity.class);
                    intent.putExtra("openmode", "pay");
                    context.startActivity(intent);
                }
            }
        } else {
            // 无实名
            boolean isResult = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
            // In this mode an unverified user pays directly when visitor pay is not "display",
            // whereas the hard and medium modes would open RealNameActivity instead.
            if (isResult) {
                // 已初始化
                if (!LeLanConfig.is_real) {
                    // 未实名 判断是否关闭游客
                    if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitorPay())) {
                        Intent intent = new Intent(context, RealNameTrip.class);
                        intent.putExtra("pay_payparams", leLanPayParams);
                        intent.putExtra("is_pay", true);
                        context.startActivity(intent);
                    } else {
                        Log.e(TAG, "pay: 支付吊起");
                        startPay(context, leLanPayParams);
                    }
                } else {
                    Log.e(TAG, "pay: 支付吊起");
                    startPay(context, leLanPayParams);
                }
            } else {
                ToastUtil.showInfo(context, "请先初始化SDK");
            }
        }
    }

    /**
     * 检测支付是否是成年用户
     */
    private void checkAdultPay(final Context mContext, final LeLanPayParams leLanPayParams) {
        canPay = false;
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", leLanPayParams.getPrice() / 100.0 + "");
        params.put("token", LeLanConfig.login_token);
        params.put("account_id", LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
        params.put("name", LeLanSDK.getInstance().getLoginData().getData().getName());
        AllbackinfoListener allbackinfoListener = new AllbackinfoListener() {
            @Override
            public void allbackinfoerror() {
                canPay = true;
            }

            @Override
            public void allbackinfosuccess(Allbackinfo allbackinfo) {
                int code = allbackinfo.getCode();
                String message = allbackinfo.getMessage();
                // Code 1003 refreshes the token and reruns the check, which clears canPay again.
                // canPay is still set true at the end of this method, before the refresh result if
                // the refresh is asynchronous. A failed refresh ends the purchase silently.
                if (code == 1003) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", LeLanConfig.login_token);
                    RefreshTokenUtils.getInstance().refreshToken(new RefreshTokenUtils.RefreshListener() {
                        @Override
                        public void onRefreshSuccess(String newtoken) {
                            checkAdultPay(mContext, leLanPayParams);
                        }

                        @Override
                        public void onRefreshFailure(int code, String msg) {

                        }
                    });
                } else if (code == 2212) {
                    // Codes 2212, 2213 and 2215 all show AdultPayHint with the server message.
                    // 2214 reopens real-name verification the same way pay does, and any other
                    // code, success included, proceeds to startPay.
                    Intent intent = new Intent(mContext, AdultPayHint.class);
                    intent.putExtra("pay_msg", message);
                    mContext.startActivity(intent);
                } else if (code == 2213) {
                    Intent intent = new Intent(mContext, AdultPayHint.class);
                    intent.putExtra("pay_msg", message);
                    mContext.startActivity(intent);
                } else if (code == 2214) {
                    // 弹出重新实名认证
                    if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitorPay())) {
                        Intent intent = new Intent(mContext, RealNameTrip.class);
                        intent.putExtra("is_pay", true);
                        intent.putExtra("pay_payparams", leLanPayParams);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, RealNameActivity.class);
                        intent.putExtra("openmode", "pay");
                        mContext.startActivity(intent);
                    }
                } else if (code == 2215) {
                    Intent intent = new Intent(mContext, AdultPayHint.class);
                    intent.putExtra("pay_msg", message);
                    mContext.startActivity(intent);
                } else {
                    // 直接支付
                    startPay(mContext, leLanPayParams);
                }
                canPay = true;
            }
        };
        Loginlistener userlistener = LoginManager.loginListener;
        // ScanVerifyFetchTask sends the check in the background, and AllbackinfoLogCallbackTask
        // delivers its result to the listener above.
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new ScanVerifyFetchTask(params))
                .setPostExecute(new AllbackinfoLogCallbackTask(allbackinfoListener))
                .start();
    }

}
