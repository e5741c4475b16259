/*
 * Runs the SDK's third-party and server logins. It starts QQ and WeChat authorization, trades a QQ
 * access token for an SDK login through a background task, and builds the listener that turns each
 * server login reply into the next screen. The listener from loginToListen is the hub:
 * getAccessToken passes it to LoginPostExecute, and the token-refresh branch builds a fresh one
 * for its retry. On success the listener writes the token and flags into static LeLanConfig
 * fields, then routes by real-name state, age, phone-binding rules and init switches. qqLogin
 * keeps its IUiListener in a field of this lazily created singleton, so onActivityResult can hand
 * the QQ result to it later.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.BindingBean;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.api.RequestBuilder;
import com.taldalia.game.login.LoginPostExecute;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.login.LoginTask;
import com.taldalia.game.dialog.GuideServiceDialog;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.ui.activity.AccountCenter;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.MiddleActivity;
import com.taldalia.game.ui.activity.NoGrowUpCanNotEnter;
import com.taldalia.game.ui.activity.PhoneBinding;
import com.taldalia.game.ui.activity.RealNameActivity;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.onekeylogin.OneKeyLoginUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 各种登录的工具类
 */
public class LoginUtils {
    private static final String TAG = "LoginUtils";

    /**
     * Single shared instance, created on the first getInstance call; it also carries the QQ
     * listener between qqLogin and onActivityResult.
     */
    private static LoginUtils loginUtils = null;

    /**
     * Private so that instances come only from getInstance.
     */
    private LoginUtils() {

    }

    /**
     * Turns a QQ access token into an SDK login request: the token goes under key "code" with
     * channel ids and device info, then LoginTask sends the map and LoginPostExecute hands the
     * reply to a listener built with no view, not-register and not-one-key. The context must be an
     * Activity because of the cast below.
     */
    private void getAccessToken(final Context context, String code) {
        final Map<String, String> data1 = new HashMap<String, String>();
        data1.put("code", code);
        // A LeLanConfig id of 0 means unset, so the value read from the JSON config is used
        // instead; for example ad_channel_id 0 falls back to the JSON value, while 12 is sent as
        // "12".
        data1.put("ad_channel_id", (LeLanConfig.ad_channel_id == 0 ? Util.getADChannelIDFromJSON(context) : LeLanConfig.ad_channel_id) + "");
        data1.put("channel_id", (LeLanConfig.channel_id == 0 ? Util.getChannelIdFromJSON(context) : LeLanConfig.channel_id) + "");
        //新改成设备服务器登录
        data1.putAll(RequestBuilder.getInstance().buildDeviceInfo(context));
        Loginlistener loginlistener = LoginUtils.getInstance().loginToListen((Activity) context, null, false, false);
        Loginlistener loginlistener1 = LoginManager.loginListener;
        // The same request map goes to both steps, so LoginPostExecute sees exactly what LoginTask
        // sent.
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new LoginTask(data1))
                .setPostExecute(new LoginPostExecute(context, data1, loginlistener))
                .start();
    }

    /**
     * Lazily creates the instance; the second null check inside the lock stops two threads that
     * both passed the first check from each building one.
     */
    public static LoginUtils getInstance() {
        if (loginUtils == null) {
            synchronized (UserUtils.class) {
                if (loginUtils == null) {
                    loginUtils = new LoginUtils();
                }
            }
        }
        return loginUtils;
    }

    /**
     * @param context
     * @return true 表示安装了微信客户端
     * <p>
     * 将能获取到当前设备上已安装APP的包名 然后判断设备上是否有微信产品的包名com.tencent.mm
     * 包名：com.tencent.mm
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for the exact name com.tencent.mm; a null package list
        // gives false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm"))
                    return true;
            }
        }
        return false;
    }

    /**
     * Builds a new listener on each call, capturing the activity, an optional button to re-enable,
     * whether the caller treats this as a registration, and whether it came from one-key login; in
     * the success routes a one-key login leaves the activity open instead of finishing it.
     */
    public Loginlistener loginToListen(final Activity mContext, final View view, final boolean isReg, final boolean isOnekeyLogin) {
        Loginlistener loginlistener = new Loginlistener() {
            @Override
            public void onLoginSuccess(LoginData loginData) {
                // The loading dialog is closed and the pressed button given back first, for every outcome.
                DialogUtils.getInstance().dismissDialog();
                if (view != null) {
                    view.setClickable(true);
                }
                // Defaults that the reply overwrites; a null reply becomes code 10001 with the
                // server-exception string, so it ends in the 10001 branch below.
                int responeCode = 0;
                String msg = "";
                LoginData.DataBean dataBean = null;
                try {
                    if (loginData != null) {
                        responeCode = loginData.getCode();
                        msg = loginData.getMessage();
                        dataBean = loginData.getData();
                    } else {
                        msg = LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception"));
                        responeCode = 10001;
                    }

                } catch (Exception e) {
                    msg = "登录失败,请重新尝试";
                    responeCode = 10001;
                }

                LeLanLog.d("AccountLogin onLoginSuccess code=" + responeCode + " msg=" + msg);

                // One-key login is cancelled for every outcome before branching.
                OneKeyLoginUtils.getInstance().cancel();

                // Success needs both code 0 and a data body; code 0 with no data falls through to
                // the final else branch.
                if (responeCode == 0 && dataBean != null) {//登录成功会来到这
                    UploadEventUtils.getInstance().uploadEvent(mContext, "sdkLoginSucc");
                    if (dataBean.isIs_reg_login()) {//注册
                        UploadEventUtils.getInstance().uploadEvent(mContext, "sdkRegisterSucc");
                    }
                    ToastUtil.showInfo(mContext, "登录成功");
                    // Every tracked activity is closed before routing to the next screen.
                    ActivityUtil.getInstance().finishAllActivity();

                    String token = dataBean.getToken();
                    boolean is_real = dataBean.isIs_real();
                    String phone_number = dataBean.getPhone_number();

                    // These static fields are the shared login state other SDK code reads; they
                    // are written before any routing or early return.
                    LeLanConfig.login_token = token;
                    LeLanConfig.SWITCH_ACCOUNT = false;
                    LeLanConfig.is_real = is_real;
                    LeLanConfig.IS_MEDIUM_COLSE = false;
                    LeLanConfig.IS_CLICK = false;

                    // Age is checked only for verified users; for unverified ones IS_GROW_UP keeps
                    // whatever value it held before this login.
                    if (is_real) {
                        int age = dataBean.getAge();
                        if (age < 18) {
                            long startTime = DateUtil.getStringToDate(LeLanSDK.getInstance().getLeLanInitInfo().getLelanNonage_time_st(), "yyyy-MM-dd HH:mm:ss");
                            long endTime = DateUtil.getStringToDate(LeLanSDK.getInstance().getLeLanInitInfo().getLelanNonage_time_end(), "yyyy-MM-dd HH:mm:ss");
                            // The server ts is in seconds and is multiplied into milliseconds, so
                            // ts "1000" gives 1000000; an empty ts gives 0.
                            long current_time = TextUtils.isEmpty(loginData.getData().getTs()) ? 0L : Long.parseLong(loginData.getData().getTs()) * 1000;

                            // 未成年人在限制时段内不能进入游戏
                            if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanAdult())) {
                                // Only the hour and minute of the start and end bounds are passed
                                // to TimeUtils; a bound that parsed to 0 or less skips the window
                                // check.
                                if (startTime > 0L && endTime > 0L) { //必须都大于0
                                    if (TimeUtils.isCurrentInTimeScope(TimeUtils.getTime(startTime).hour, TimeUtils.getTime(startTime).minute, TimeUtils.getTime(endTime).hour, TimeUtils.getTime(endTime).minute, current_time)) {
                                        StartActivityUtil.activityJumpNotFinish(mContext, NoGrowUpCanNotEnter.class);
                                        // Returning here skips everything below, including
                                        // callback 4, the exit-check service and the real-name and
                                        // phone routing.
                                        return;
                                    } else {
                                        SDKTimesUtils.getInstance().getSDKTimes(mContext, "2");
                                    }
                                } else {
                                    SDKTimesUtils.getInstance().getSDKTimes(mContext, "2");
                                }
                            }

                            // A minor gets IS_GROW_UP false even when the time-limit switch is not
                            // "display".
                            LeLanConfig.IS_GROW_UP = false;
                        } else {
                            LeLanConfig.IS_GROW_UP = true;
                        }
                    }

                    //有游客时长限制的游客或未成年人 开启退出检查服务
                    if (!is_real && !LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitorDuration().equals("0")
                            || !LeLanConfig.IS_GROW_UP) {
                        Intent intent = new Intent(mContext, CheckExitService.class);
                        mContext.startService(intent);
                    }

                    // Callback 4 carries the whole reply and fires only after the minor time check
                    // has passed.
                    GeneralUtils.sendMessageToCallback(4, loginData);

                    if (is_real) {
                        UploadEventUtils.getInstance().uploadEvent(mContext, "showSelectServerPage");
                        TapTapUtils.getInstance().update(mContext);
                    }

                    // Either the server's register flag or the caller's isReg records the account
                    // and sends callback 21.
                    if (dataBean.isIs_reg_login() || isReg) { //注册成功
                        RegisterCacheUtils.getInstance().addRegisterCache(mContext, loginData.getData().getAccount_id());
                        GeneralUtils.sendMessageToCallback(21, loginData);
                    }

                    LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();
                    String leLanCardauthname = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();

                    LeLanLog.d("AccountLogin shushuuuuu cardauthname=" + leLanCardauthname);
                    // Adds the account and sends callback 21 only if it is not already cached;
                    // when the branch above has just added it, this check finds it, so 21 is not
                    // sent twice.
                    if (!RegisterCacheUtils.getInstance().isExistRegisterCacle(mContext, loginData.getData().getAccount_id())) {//账号登录不存在这个账号
                        RegisterCacheUtils.getInstance().addRegisterCache(mContext, loginData.getData().getAccount_id());
                        GeneralUtils.sendMessageToCallback(21, loginData);
                    }

                    // Phone binding is required only when the phone number is empty and bind_phone
                    // is "hard" or "medium"; any other bind_phone value, or a present number,
                    // continues with the real-name checks.
                    if ((!TextUtils.isEmpty(phone_number)) || (!"hard".equals(dataBean.getBind_phone()) && !"medium".equals(dataBean.getBind_phone()))) { //无需绑定手机号码
                        if ("display".equals(leLanCardauthname)) { //强制实名认证开关开启
                            LeLanLog.d(TAG, "后端开启 强制实名认证");
                            LeLanLog.d("AccountLogin is_real=" + is_real);
                            if (!is_real) { //没有实名认证
                                LeLanLog.d("没有进行实名认证的用户 跳转实名认证界面");
                                // With the visitor switch "display", an unverified user goes
                                // through SDKTimesUtils with "1" instead of the real-name screen.
                                if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitor())) {
                                    SDKTimesUtils.getInstance().getSDKTimes(mContext, "1");
                                } else {
                                    Intent intent = new Intent(mContext, RealNameActivity.class);
                                    intent.putExtra("openmode", "login");//游戏打开模式
                                    mContext.startActivity(intent);
                                }
                                LoginManager.reportBirthdayInfo(loginData);
                                if (!isOnekeyLogin) {
                                    mContext.finish();
                                }
                            } else {//已经实名认证
                                LoginManager.reportBirthdayInfo(loginData);
                                if (!isOnekeyLogin) {
                                    mContext.finish();
                                }

                            }
                        } else { //再次单独判断用户是否实名
                            // With the forced switch off, a verified user just reports the
                            // birthday and continues.
                            if (is_real) {
                                LoginManager.reportBirthdayInfo(loginData);
                                if (!isOnekeyLogin) {
                                    mContext.finish();
                                }
                            } else {
                                LeLanLog.d("AutomaticLogin is_real = " + is_real);

                                // In "gentle" mode no real-name screen opens: a visitor goes
                                // through SDKTimesUtils, and everyone else reports the birthday.
                                if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName() != null
                                        && "gentle".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName())) {
                                    if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitor())) {
                                        SDKTimesUtils.getInstance().getSDKTimes(mContext, "1");
                                        if (!isOnekeyLogin) {
                                            mContext.finish();
                                        }
                                    } else {
                                        LoginManager.reportBirthdayInfo(loginData);
                                        if (!isOnekeyLogin) {
                                            mContext.finish();
                                        }
                                    }
                                } else {
                                    //跳转实名认证界面
                                    if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitor())) {
                                        SDKTimesUtils.getInstance().getSDKTimes(mContext, "1");
                                    } else {
                                        Intent intent = new Intent(mContext, RealNameActivity.class);
                                        intent.putExtra("openmode", "login");
                                        mContext.startActivity(intent);
                                    }
                                    if (!isOnekeyLogin) {
                                        mContext.finish();
                                    }
                                }
                            }
                        }
                    } else { //未绑定手机号码，需要去绑定
                        // PhoneBinding receives is_real so it can continue with the user's
                        // verification state after binding.
                        Intent intent = new Intent(mContext, PhoneBinding.class);
                        intent.putExtra("is_real", is_real);
                        mContext.startActivity(intent);
                        if (!isOnekeyLogin) {
                            mContext.finish();
                        }
                    }
                } else if (1144 == responeCode) {
                    Intent intent;
                    if (ActivityUtil.getInstance().mActivityStack.size() > 0) {
                        intent = new Intent(mContext, SMSRegister.class);
                        intent.putExtra("only_phone_login", true);
                    } else {
                        intent = new Intent(mContext, MainLoginActivity.class);
                        intent.putExtra("show_phone_login", true);
                    }

                    mContext.startActivity(intent);

                    // The explaining toast appears only when judgeSettingSecretInfo returns true.
                    if (OneKeyLoginUtils.getInstance().judgeSettingSecretInfo(mContext)) {
                        ToastUtil.showInfo(mContext, "您的设备或SIM无法一键登录，帮您跳转到账号登录");
                    }

                } else if (1000 == responeCode) {//参数异常的情况
                    ToastUtil.showInfo(mContext, "参数错误");
                } else if (1006 == responeCode) {//需要验证短信的情况
                    Intent intent = new Intent(mContext, SMSRegister.class);
                    intent.putExtra("is_exection_jump", true);
                    intent.putExtra("only_phone_login", true);
                    mContext.startActivity(intent);
                    ToastUtil.showInfo(mContext, "距离上次登录间隔过久，为保障账号安全，请重新登录");
                    // AUTO_FLAG is cleared along with the forced re-login.
                    LeLanConfig.AUTO_FLAG = false;
                } else if ((2401 == responeCode)) {
                    ToastUtil.showInfo(mContext, msg);
                    Intent intent = new Intent(mContext, SMSRegister.class);
                    intent.putExtra("is_exection_jump", true);
                    intent.putExtra("only_phone_login", true);
                    mContext.startActivity(intent);
                } else if (1137 < responeCode && 1143 > responeCode) {//需要提示客服信息的错误码
                    // With no SDK activity open, the message and help link go to MainLoginActivity
                    // to display; the link is added only when data is present.
                    if (ActivityUtil.getInstance().mActivityStack.size() == 0) {
                        Intent intent = new Intent(mContext, MainLoginActivity.class);
                        intent.putExtra("need_service_hint", true);
                        intent.putExtra("service_msg", msg);
                        if (dataBean != null) {
                            intent.putExtra("service_url", dataBean.getHelp_link());
                        }
                        mContext.startActivity(intent);
                    } else {
                        try {
                            // When dataBean is null here, the call throws and the catch below
                            // shows the message as a toast instead.
                            if (TextUtils.isEmpty(dataBean.getHelp_link())) {
                                ToastUtil.showInfo(mContext, msg);
                            } else {
                                String url = dataBean.getHelp_link();

                                // Falls back to the current top activity when the login activity
                                // is finishing, so the dialog gets a live window.
                                Activity activity = !mContext.isFinishing() ? mContext : ActivityUtil.getInstance().getCurrentActivity();

                                GuideServiceDialog.Builder builder = new GuideServiceDialog.Builder(activity);
                                builder.closeListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 不做处理
                                    }
                                };

                                builder.positiveListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the help link in whatever app handles ACTION_VIEW
                                        // for that URI.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        mContext.startActivity(intent);
                                    }
                                };

                                builder.contentView.setText(msg);
                                builder.titleView.setText("温馨提示");
                                builder.build().show();
                            }
                        } catch (Exception e) {
                            ToastUtil.showInfo(mContext, msg);
                        }
                    }
                } else if (responeCode == 1003) {//刷新token后重新登录
                    Map<String, String> data = new HashMap<>();
                    data.put("token", LeLanConfig.login_token);
                    RefreshTokenUtils.getInstance().refreshToken(new RefreshTokenUtils.RefreshListener() {
                        @Override
                        public void onRefreshFailure(int resultCode, String msg) {
                            ToastUtil.showInfo(mContext, "获取账号信息失败,请重新登录");
                            Intent intent = new Intent(mContext, SMSRegister.class);
                            intent.putExtra("is_exection_jump", true);
                            intent.putExtra("only_phone_login", true);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onRefreshSuccess(String newToken) {
                            // The retry sends the new token and channel ids as login type 3, with
                            // a fresh listener carrying the same isReg and one-key flags.
                            Map<String, String> data = new HashMap<>();
                            data.put("token", newToken);
                            data.put("ad_channel_id", (LeLanConfig.ad_channel_id == 0 ? Util.getADChannelIDFromJSON(mContext) : LeLanConfig.ad_channel_id) + "");
                            data.put("channel_id", (LeLanConfig.channel_id == 0 ? Util.getChannelIdFromJSON(mContext) : LeLanConfig.channel_id) + "");
                            LoginManager.loginWithType(mContext, data,
                                    3, LoginUtils.this.loginToListen(mContext, null, isReg, isOnekeyLogin));
                        }
                    });
                } else if (10001 == responeCode) {//内部错误直接弹出服务器错误的toast
                    ToastUtil.showInfo(mContext, msg);

                    // One-key login is retried only when there is no data body, the
                    // internal-experience switch is "display" and this login came from one-key
                    // login.
                    if (dataBean == null && "display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanInternalExperience()) && isOnekeyLogin) {
                        OneKeyLoginUtils.getInstance().oneKeyLogin(mContext, false, true);
                    }
                } else {
                    // Every other code, including code 0 without data, ends here: the same one-key
                    // retry rule minus the data check, then the message toast.
                    if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanInternalExperience()) && isOnekeyLogin) {
                        OneKeyLoginUtils.getInstance().oneKeyLogin(mContext, false, true);
                    }

                    ToastUtil.showInfo(mContext, msg);
                }

            }

            @Override
            public void onLonginFailed(String errorMsg) {
                // An empty error message is replaced by the localized network-error string.
                if (errorMsg.equals("")) {
                    ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_net_request_error"));
                } else {
                    ToastUtil.showInfo(mContext, errorMsg);
                }
            }
        };
        return loginlistener;
    }

    /**
     * Set by each qqLogin call, replacing the previous one; it stays null until the first QQ
     * login, which stops onActivityResult from forwarding anything before then.
     */
    private IUiListener listener;

    /**
     * Hands the activity result to the QQ SDK, which delivers it to the stored listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
    }

    /**
     * qq登陆
     *
     * @param context
     */
    public void qqLogin(final Activity context, final String type) {

        Tencent.setIsPermissionGranted(true, Build.MODEL);
        String qq_appid = "";

        // Reads the app id from XML and removes every "SY" in it; any exception leaves it empty,
        // which the check below rejects.
        try {
            qq_appid = Util.getStringDataFromXML(context, "LeLanQqAppid");
            qq_appid = qq_appid.replace("SY", "");
        } catch (Exception e) {

        }


        if (TextUtils.isEmpty(qq_appid)) {
            Toast.makeText(context, "QQ配置错误，请检查相关配置", Toast.LENGTH_SHORT).show();
            return;
        }
        final Tencent mTencent = Tencent.createInstance(qq_appid, context);
        // The listener is stored as it is passed, so onActivityResult can reach it later.
        mTencent.login(context, "all", listener = new IUiListener() {


            @Override
            public void onWarning(int arg0) {
            }

            @Override
            public void onError(UiError uiError) {
                // An error shows the UiError text and closes the calling activity.
                Toast.makeText(context, uiError.toString(), Toast.LENGTH_LONG).show();
                context.finish();
            }

            @Override
            public void onComplete(Object response) {
                // The response is cast to JSONObject; a missing access_token throws JSONException,
                // which is caught and ignored.
                if (null != response) {
                    JSONObject jsonResponse = (JSONObject) response;
                    try {
                        String access_token = jsonResponse.getString("access_token");
                        // For type "bind" the token is not used to log in; a BindingBean with type
                        // "qq" is serialized with Gson and handed to AccountCenter.
                        if ("bind".equals(type)) {
                            BindingBean bindingBean = new BindingBean();
                            bindingBean.setCode(access_token);
                            bindingBean.setType("qq");

                            Gson gson = new Gson();
                            String binding_code = gson.toJson(bindingBean);
                            LeLanLog.e("this json:" + binding_code);

                            AccountCenter.sendToJs(binding_code);

                        } else {
                            // Otherwise the token is traded for an SDK login, and the calling
                            // activity finishes right after the request starts.
                            getAccessToken(context, access_token);
                            context.finish();
                        }
                    } catch (Exception e) {

                    }
                }
            }


            @Override
            public void onCancel() {

                // MiddleActivity is closed through ActivityUtil and other activities are finished
                // directly; if no SDK activity remains, MainLoginActivity is reopened from the SDK
                // context so a login screen stays available.
                Toast.makeText(context, "用户取消授权登录", Toast.LENGTH_LONG).show();
                try {
                    if (context instanceof MiddleActivity) {
                        ActivityUtil.getInstance().finishActivity(context);
                    } else {
                        context.finish();
                    }

                    if (ActivityUtil.getInstance().mActivityStack.size() == 0) {
                        StartActivityUtil.activityJumpNotFinish(LeLanSDK.getInstance().getContext(), MainLoginActivity.class);
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * 微信登录
     *
     * @param context
     */
    public void wxLogin(Context context, String transaction) {

        // Only sends the authorization request; WeChat returns its reply through the WeChat SDK's
        // response handler, not to this method. An empty app id stops here with a toast.
        String wx_appid = Util.getStringDataFromXML(context, "LeLanWechatAppId");
        if (TextUtils.isEmpty(wx_appid)) {
            Toast.makeText(context, "微信配置错误，请检查相关配置", Toast.LENGTH_SHORT).show();
            return;
        }
        // The true argument asks the WeChat SDK to check the app signature.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, wx_appid, true);
        iwxapi.registerApp(wx_appid);
        //微信登录
        if (iwxapi.isWXAppInstalled()) {

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "skit_wx_login";
            // The caller's transaction is echoed back in WeChat's response, so the caller can
            // match the reply to this request.
            req.transaction = transaction;
            iwxapi.sendReq(req);
        } else {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }


}
