/*
 * Runs the SDK's account and session requests: login, SMS codes, registration, token refresh,
 * real-name and age queries, phone binding, payment-order and config lookups, and zone start or
 * status checks. Each one is a LeLanAsyncTask that calls a WebServerApi method in the background
 * and passes the parsed bean to a listener in post-execute. Results from loginWithType and
 * fetchLoginData both end in checkActivationCode. That method either reports the login at once or
 * first runs an activation-code status check. The two static fields hold a pending login while the
 * activation-code screen is open. A code of 1003 from the real-name and age queries triggers a
 * token refresh and then a retry with the new token.
 */
package com.taldalia.game.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.api.ApiUrls;
import com.taldalia.game.api.RequestBuilder;
import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.ActiveCodeLoginStatusBean;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.Antiaddiction;
import com.taldalia.game.bean.AuthenticationInfo;
import com.taldalia.game.bean.Bindphone;
import com.taldalia.game.bean.CheckStatusBean;
import com.taldalia.game.bean.CommonParameter;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.RealName;
import com.taldalia.game.bean.RefreshToken;
import com.taldalia.game.bean.RegisterInfo;
import com.taldalia.game.bean.SDKConfigInfo;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.bean.SphereMsgStatusBean;
import com.taldalia.game.bean.StartZoneBean;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.floatcontrol.FloatManager;
import com.taldalia.game.listener.AllbackinfoListener;
import com.taldalia.game.listener.AuthenticationListener;
import com.taldalia.game.listener.CheckActiveCodeLoginStatusListener;
import com.taldalia.game.listener.CheckZoneStatusListener;
import com.taldalia.game.listener.GetAgeListener;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.listener.PhoneBindListener;
import com.taldalia.game.listener.QueryRealNameInfoListener;
import com.taldalia.game.listener.RefreshTokenListener;
import com.taldalia.game.listener.Registerlistener;
import com.taldalia.game.listener.SDKConfigListener;
import com.taldalia.game.listener.ScanVerifyListener;
import com.taldalia.game.listener.SmsCodelistener;
import com.taldalia.game.listener.StartZoneListener;
import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.ui.activity.ActiveCodeActivity;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.ShowLoginPromptActivity;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.NativeUtils;
import com.taldalia.game.utils.RSAUtils;
import com.taldalia.game.utils.RefreshTokenUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.VerifyCodeUtils;
import com.taldalia.game.utils.Watermark;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPostExecute;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.game.utils.encryption.URLSortAndEncode;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.onekeylogin.OneKeyLoginUtils;
import com.taldalia.game.dialog.message.MessageDialogBuilder;
import com.taldalia.sdk.TaldaLiaSDK;
import com.sy.log.SyMonitorCollectionManager;
import com.sywl.tools.ApplicationInformationUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.shushu.autosize.AutoSizeCompat;

/**
 * All members are static, so no instance is needed. Every request method returns at once and
 * delivers its result later, on the post-execute side of LeLanAsyncTask.
 */
public class LoginManager {

    /**
     * Within this class it is assigned only in the need_activation_code branch of
     * checkActivationCode. That keeps the game's listener reachable after the status callback has
     * returned and ActiveCodeActivity has opened.
     */
    public static Loginlistener loginListener;
    /**
     * Paired with loginListener and set in the same branch. It holds the successful login response
     * that was not yet handed to the listener, because an activation code was still required.
     */
    public static LoginData loginData;

    static {
        new ArrayList<>();
    }

    /**
     * SDK登录
     *
     * @param context
     * @param params
     * @param temp
     */
    public static void loginWithType(final Context context, final Map<String, String> params, final int temp, final Loginlistener listener) {
        // Sends one login request and handles its reply. Device info is merged into the caller's
        // map before sending. On code 0 a local account record is built and saved, the login
        // prompt screen opens, and the result goes through checkActivationCode. Codes 2604 and
        // 2605 run a verification challenge first. Other codes either reset one-key login (temp 4)
        // or pass the failure on. The temp argument chooses both the request form and where the
        // saved password comes from.
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    LoginData loginData = null;
                    try {
                        // putAll writes the device fields into the caller's own map, not a copy.
                        // The password read from params later for temp 0 and 2 is therefore the
                        // caller's original entry, read from that same map.
                        params.putAll(RequestBuilder.getInstance()
                            .buildDeviceInfo(context));
                        // The same temp value is handed to WebServerApi here and checked again in
                        // post-execute. The request form and the password source below therefore
                        // always agree.
                        loginData = WebServerApi.logout(params, temp);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // An UnsupportedEncodingException is only printed. The task then returns null
                    // as its result to post-execute.
                    return loginData;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final LoginData loginData = (LoginData) result;
                    int code = loginData.getCode();
                    String message = loginData.getMessage();
                    // Code 0 is the only branch that stores the account locally and shows the
                    // login prompt. Codes 2604 and 2605 ask for a verification challenge first.
                    // Every other code goes to the failure handling at the end.
                    if (code == 0) {
                        // A success code with no data bean counts as a failed login. With an
                        // Activity context, a failure toast is shown, that screen is closed, and
                        // the account-login screen is opened from the SDK's stored context. With
                        // any other context nothing is shown. In both cases the method returns
                        // before the listener or the monitor upload below.
                        if (loginData.getData() == null) {
                            if (LeLanSDK.getInstance().getContext() != null) {
                                if (!(context instanceof Activity)) {
                                    return;
                                }
                                Activity activity = (Activity) context;
                                ToastUtil.showInfo(
                                    activity, activity.getString(ResourceUtil.getStringId(activity, "lelangf_login_fail")));
                                activity.finish();
                                StartActivityUtil.activityJumpNotFinish(LeLanSDK.getInstance().getContext(), AccountLogin.class);
                            }
                            return;
                        }
                        // LeLanConfig.is_real is global state that every successful login
                        // overwrites. Later readers always see the real-name flag of the most
                        // recent account.
                        LeLanConfig.is_real = loginData.getData().isIs_real();
                        Log.e("Asynchronous", "onPostExecute: " + "LeLanConfig.is_real：" + LeLanConfig.is_real);
                        LoginData.DataBean dataBean = loginData.getData();

                        // Builds the local account record that is saved below. Identity, token,
                        // user type, display name and black-gold flag are copied straight from the
                        // response; only the password depends on temp.
                        SelectPhone selectPhone = new SelectPhone();
                        selectPhone.setAccount_id(dataBean.getAccount_id());
                        selectPhone.setLogin_time(dataBean.getTs());
                        selectPhone.setUser_type(dataBean.getUser_type());
                        selectPhone.setToken(dataBean.getToken());
                        selectPhone.setName(dataBean.getName());
                        selectPhone.setShow_name(dataBean.getShow_name());
                        selectPhone.setIsBlackGoldUser(dataBean.getIs_black_gold_user());
                        // temp picks the password source. For 0 and 2 it is the plaintext the
                        // caller sent in params. For 1 it is password_rsa decrypted with the
                        // stored public key, or else the password already saved for this account.
                        // For 3 it is the saved password. For 4 no password is set; only the
                        // one-key login success flag changes.
                        if (temp == 0) {
                            selectPhone.setPassword(params.get("password"));
                        } else if (temp == 1) {
                            if (loginData.getData() != null) {
                                if (!TextUtils.isEmpty(loginData.getData().getPassword_rsa())) {
                                    try {
                                        // The public key comes from the app's stored XML data.
                                        // Without a LeLanPublicKey entry, the record is saved with
                                        // no password. A decryption exception is also only
                                        // printed, and saving continues without a password.
                                        if (!TextUtils.isEmpty(Util.getStringDataFromXML(context,
                                            "LeLanPublicKey"))) {
                                            String key = Util.getStringDataFromXML(context,
                                                "LeLanPublicKey");
                                            String password = null;
                                            password = RSAUtils
                                                .decryptPublic(loginData.getData()
                                                        .getPassword_rsa(),
                                                    key, "UTF-8");
                                            //set password
                                            selectPhone.setPassword(password);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // When the server sends no encrypted password, the password
                                    // already stored for this account id is copied over. Saving
                                    // the fresh record then keeps it, and an empty stored password
                                    // is ignored. The context is cast to Activity here, so this
                                    // path expects an Activity caller.
                                    SelectPhone selectPhone1 = UserUtils.getInstance().getThisUser((Activity) context, selectPhone.getAccount_id());
                                    if (selectPhone1 != null) {
                                        if (!TextUtils.isEmpty(selectPhone1.getPassword())) {
                                            selectPhone.setPassword(selectPhone1.getPassword());
                                        }
                                    }
                                }
                            }
                        } else if (temp == 2) {
                            selectPhone.setPassword(params.get("password"));
                        } else if (temp == 3) {
                            LeLanLog.d("AsynchronousOperationUtil Alllogin onPostExecute temp == 3");
                            // Unlike the temp 1 fallback, the stored password is copied even when
                            // it is empty. Only a missing record leaves the new record's password
                            // unset.
                            SelectPhone selectPhone1 = UserUtils.getInstance().
                                getThisUser((Activity) context, dataBean.getAccount_id());
                            if (selectPhone1 != null) {
                                selectPhone.setPassword(selectPhone1.getPassword());
                            }
                        } else if (temp == 4) {
                            OneKeyLoginUtils.getInstance().setIsSuccess(true);
                        }
                        // Saving comes before the prompt and before checkActivationCode. The local
                        // account record is therefore already written even if the activation-code
                        // check later holds back or blocks the login.
                        UserUtils.getInstance().saveLoginData(context, selectPhone);
                        try {
                            LeLanLog.d("execute ShowLoginPromptActivity");
                            // The prompt screen receives the display name and the user type as
                            // extras. The empty-string concatenation turns a null field into the
                            // text "null" rather than a missing extra. For example, a null
                            // show_name arrives as "null".
                            Intent loginPrompt = new Intent(context, ShowLoginPromptActivity.class);
                            loginPrompt.putExtra("loginUsernameText", "" + selectPhone.getShow_name());
                            loginPrompt.putExtra("mImgShowpath", "" + selectPhone.getUser_type());
                            context.startActivity(loginPrompt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        checkActivationCode(listener, loginData);
                    } else if (code == 2604 || code == 2605) {
                        // 验证码登录签名
                        try {
                            // The challenge runs only with an Activity context; otherwise nothing
                            // is shown and the listener is never called. On success, the ticket,
                            // random string and cause "4" are written into the data bean.
                            // checkActivationCode then forwards this non-zero response unchanged
                            // to onLoginSuccess. If starting the challenge throws, the unmodified
                            // response is forwarded instead.
                            if (context instanceof Activity) {
                                VerifyCodeUtils.getInstance().getCode((Activity) context, "login",
                                    new VerifyCodeUtils.VerifyCodeCallback() {
                                        @Override
                                        public void success(String token, String randStr) {
                                            loginData.getData().setVerify_ticket(token);
                                            loginData.getData().setVerify_rand_str(randStr);
                                            loginData.getData().setVerify_cause("4");
                                            checkActivationCode(listener, loginData);
                                        }
                                    });
                            }
                        } catch (Exception e) {
                            checkActivationCode(listener, loginData);
                        }
                    } else {
                        LeLanLog.d("AsynchronousOperationUtil loginlistener.onLonginFailed");
                        // One-key login (temp 4) handles its own failure. It clears the one-key
                        // success flag, shows a network-problem message, and replaces the current
                        // screen with the main login screen, without notifying the listener. Every
                        // other login type passes the failed response on. checkActivationCode
                        // forwards it unchanged because its code is not 0.
                        if (temp == 4 && context != null) {
                            OneKeyLoginUtils.getInstance().setIsSuccess(false);
                            ToastUtil.showInfo(context, LanguageUtil.showString(context, "lelangf_server_exception_check_network"));
                            StartActivityUtil.activityJumpAndFinish((Activity) context, MainLoginActivity.class);
                        } else {
                            checkActivationCode(listener, loginData);
                        }
                    }
                    try {
                        // Runs after every branch above except the two early returns for a success
                        // code with no data. The upload fires when the monitor's own rule accepts
                        // the code, or when the code is 10001. Any exception is only printed, so
                        // reporting never changes the login outcome.
                        if (SyMonitorCollectionManager.getInstance().checkUploadCode(code) || code == 10001) {
                            SyMonitorCollectionManager.getInstance().upload(TaldaLiaSDK.getInstance().getContext(), ApplicationInformationUtils.getInstance().getDevStr(LeLanSDK.getInstance().getContext()), "login", "sdk_login_error", "", null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            })
            .start();
    }

    /**
     * 发送验证码
     *
     * @param number
     * @param type
     * @param smscodelistener
     */
    public static void sendSmsCode(String number, int type, final SmsCodelistener smscodelistener) {
        // Builds a two-field request: the sms_type string that LeLanConfig maps from the integer
        // type, and the phone number. The listener's success callback is always called, and
        // receives null if the request threw an encoding exception.
        Map<String, String> params = new HashMap<>();

        params.put("sms_type", LeLanConfig.getsms_type(type));
        params.put("phone_number", number);

        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    Allbackinfo allbackinfo = null;
                    try {
                        allbackinfo = WebServerApi.getVerifyCode(params);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return allbackinfo;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final Allbackinfo allbackinfo = (Allbackinfo) result;
                    smscodelistener.ongetsmscodesuccess(allbackinfo);
                }
            })
            .start();
    }

    /**
     * 发送验证码
     *
     * @param paramsOrigin
     * @param listener
     */
    public static void sendSmsCodeByParams(final Map<String, String> paramsOrigin, final SmsCodelistener listener) {
        // Same endpoint and callback as sendSmsCode, but the caller builds the whole parameter
        // map. The map is used by reference, not copied, so it is read in the background step as
        // it is at that moment.
        final Map<String, String> params = paramsOrigin;
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    Allbackinfo allbackinfo = null;
                    try {
                        allbackinfo = WebServerApi.getVerifyCode(params);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return allbackinfo;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final Allbackinfo allbackinfo = (Allbackinfo) result;
                    listener.ongetsmscodesuccess(allbackinfo);
                }
            })
            .start();
    }

    /**
     * 在线时长
     *
     * @param paramsOrigin
     * @param allbackinfoListener
     */
    public static void reportSdkOnlineTime(final Map<String, String> paramsOrigin, final AllbackinfoListener allbackinfoListener) {
        // Posts the caller's map to the online-time endpoint. The two timestamps logged around the
        // call bracket the request, so their difference in the log shows how long it took in
        // milliseconds.
        final Map<String, String> params = paramsOrigin;
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    Allbackinfo allbackinfo = null;
                    try {
                        LeLanLog.d("setSDKOnlineTime doInBackground before times=" + System.currentTimeMillis());
                        allbackinfo = WebServerApi.settingOnlineTime(params);
                        LeLanLog.d("setSDKOnlineTime doInBackground times=" + System.currentTimeMillis());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return allbackinfo;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final Allbackinfo allbackinfo = (Allbackinfo) result;
                    LeLanLog.d("message=" + allbackinfo.getMessage());
                    allbackinfoListener.allbackinfosuccess(allbackinfo);
                }
            })
            .start();
    }

    /**
     * 发送验证码
     *
     * @param number
     * @param type
     * @param smscodelistener
     */
    public static void requestSmsCode(String number, int type, final SmsCodelistener smscodelistener) {
        // Builds the same two parameters as sendSmsCode. The only difference is that it calls
        // WebServerApi.getSpecialVerifyCode; the result, possibly null, again goes to the success
        // callback.
        Map<String, String> params = new HashMap<>();

        params.put("sms_type", LeLanConfig.getsms_type(type));
        params.put("phone_number", number);

        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    Allbackinfo allbackinfo = null;
                    try {
                        allbackinfo = WebServerApi.getSpecialVerifyCode(params);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return allbackinfo;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final Allbackinfo allbackinfo = (Allbackinfo) result;
                    smscodelistener.ongetsmscodesuccess(allbackinfo);
                }
            })
            .start();
    }

    /**
     * 发送验证码
     *
     * @param paramsOrigin
     * @param listener
     */
    public static void requestSmsCodeByParams(Map<String, String> paramsOrigin, final SmsCodelistener listener) {
        // Caller-built variant of requestSmsCode. The map is passed by reference to
        // getSpecialVerifyCode, and the result goes to ongetsmscodesuccess whatever it is.
        final Map<String, String> params = paramsOrigin;
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    Allbackinfo allbackinfo = null;
                    try {
                        allbackinfo = WebServerApi.getSpecialVerifyCode(params);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return allbackinfo;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final Allbackinfo allbackinfo = (Allbackinfo) result;
                    listener.ongetsmscodesuccess(allbackinfo);
                }
            })
            .start();
    }

    /**
     * 查询实名认证状态
     *
     * @param param
     * @param l
     */
    public static void queryRealNameInfo(final String param, final QueryRealNameInfoListener l) {
        // Only the token is sent. The retry path below calls this method again with a fresh map
        // that holds the refreshed token, while keeping the same listener.
        Map<String, String> params = new HashMap<>();
        params.put("token", param);
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    RealName realName = null;
                    try {
                        realName = WebServerApi.getRealNameData(params);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return realName;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final RealName realName = (RealName) result;
                    // Code 1003 starts a token refresh. On success the whole query runs again with
                    // the new token. On failure the listener gets the original 1003 response. Any
                    // other result, including null, goes straight to the listener.
                    if (realName != null && realName.getCode() == 1003) {
                        RefreshTokenUtils.getInstance().refreshToken(new RefreshTokenUtils.RefreshTokenCallback() {
                            @Override
                            public void success(String newToken) {
                                // 刷新成功继续查询一次
                                queryRealNameInfo(newToken, l);
                            }

                            @Override
                            public void fail() {
                                l.queryRealNameResult(realName);
                            }
                        });
                    } else {
                        l.queryRealNameResult(realName);
                    }
                }
            })
            .start();
    }

    /**
     * 获取用户年龄
     *
     * @param param
     * @param l
     */
    public static void getAgeInfo(final String param, final GetAgeListener l) {
        Map<String, String> params = new HashMap<>();
        params.put("token", param);
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    Antiaddiction antiaddiction = null;
                    try {
                        antiaddiction = WebServerApi.getAntiaddictionAge(params);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return antiaddiction;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final Antiaddiction antiaddiction = (Antiaddiction) result;
                    LeLanLog.d("getAgeInfo code=" + antiaddiction.getCode());
                    LeLanLog.d("getAgeInfo msg=" + antiaddiction.getMessage());
                    int ageCode = antiaddiction.getCode();
                    String msg = antiaddiction.getMessage();
                    // The listener only ever receives an age number. On code 0 with data it gets
                    // the server's value. It gets 0 when data is missing, for any other non-1003
                    // code, or after a failed refresh. A real age of 0 and an error therefore look
                    // the same to the caller.
                    if (ageCode == 0) {
                        if (antiaddiction.getData() != null) {
                            int age = antiaddiction.getData().getAge();
                            l.getAgeListenerSuccess(age);
                        } else {
                            l.getAgeListenerSuccess(0);
                        }
                    } else if (ageCode == 1003) {
                        // token 过期，刷新 token
                        RefreshTokenUtils.getInstance().refreshToken(new RefreshTokenUtils.RefreshTokenCallback() {
                            // After a successful refresh the query repeats with the new token. If
                            // the server answers 1003 again, another refresh starts. The chain
                            // stops only when a different code arrives or a refresh fails.
                            @Override
                            public void success(String newToken) {
                                // 刷新成功继续查询一次
                                getAgeInfo(newToken, l);
                            }

                            @Override
                            public void fail() {
                                l.getAgeListenerSuccess(0);
                            }
                        });
                    } else {
                        l.getAgeListenerSuccess(0);
                    }
                }
            })
            .start();
    }

    /**
     * 手机换绑
     *
     * @param params
     * @param phoneBindListener
     */
    public static void bindPhone(final Map<String, String> params, final PhoneBindListener phoneBindListener) {
        // Passes the caller's map unchanged to the phone-binding endpoint. The result, which is
        // null after an encoding exception, always goes to phonebindsucces.
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    Bindphone bindphone = null;
                    try {
                        bindphone = WebServerApi.phoneBinding(params);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return bindphone;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final Bindphone bindphone = (Bindphone) result;
                    phoneBindListener.phonebindsucces(bindphone);
                }
            })
            .start();
    }

    /**
     * Registers an account with the caller's parameters. The RegisterInfo result always goes to
     * onRegistersuccess, and is null when the request hit an encoding exception. Interpreting the
     * server code is left to the listener.
     */
    public static void register(final Map<String, String> params, final Registerlistener r) {
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    RegisterInfo info = null;
                    try {
                        info = WebServerApi.register(params);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return info;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final RegisterInfo registerInfo = (RegisterInfo) result;
                    r.onRegistersuccess(registerInfo);
                }
            })
            .start();
    }

    /**
     * Sends the caller's map to WebServerApi.refreshToken. The RefreshToken result, or null after
     * an encoding exception, always goes to getnewtokensuccess. Nothing in this method stores the
     * new token.
     */
    public static void fetchNewToken(final Map<String, String> params, final RefreshTokenListener refreshTokenListener) {
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    RefreshToken refreshToken = null;
                    try {
                        refreshToken = WebServerApi.refreshToken(params);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return refreshToken;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final RefreshToken refreshToken = (RefreshToken) result;
                    refreshTokenListener.getnewtokensuccess(refreshToken);
                }
            })
            .start();
    }

    /**
     * Sends the caller's map to WebServerApi.realNameAuth and hands the AuthenticationInfo result
     * to getauthenticationsuccess. The result is null if encoding failed, and the listener must
     * check the server code itself.
     */
    public static void queryAuthentication(final Map<String, String> params, final AuthenticationListener authenticationListener) {
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    AuthenticationInfo authenticationInfo = null;
                    try {
                        authenticationInfo = WebServerApi.realNameAuth(params);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return authenticationInfo;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final AuthenticationInfo authenticationInfo = (AuthenticationInfo) result;
                    authenticationListener.getauthenticationsuccess(authenticationInfo);
                }
            })
            .start();
    }

    /**
     * Reads the token from LeLanConfig.login_token at call time, so it sends whatever token is set
     * when it is called. The result, possibly null, is stored on LeLanSDK before the float manager
     * recounts its messages. Any exception from that recount is swallowed.
     */
    public static void queryRedSphereMsgStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("token", LeLanConfig.login_token);
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    SphereMsgStatusBean sphereMsgStatusBean = null;
                    try {
                        LeLanLog.d("redSphereMsgStatus doInBackground before times=" + System.currentTimeMillis());
                        sphereMsgStatusBean = WebServerApi.readSphereMsgStatus(params);
                        LeLanLog.d("redSphereMsgStatus doInBackground times=" + System.currentTimeMillis());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return sphereMsgStatusBean;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final SphereMsgStatusBean msgStatusBean = (SphereMsgStatusBean) result;
                    LeLanSDK.getInstance().setSphereMsgStatusBean(msgStatusBean);
                    try {
                        FloatManager.getInstance().updateMsgNum();
                    } catch (Exception e) {

                    }
                }
            })
            .start();
    }

    /**
     * Unlike the other requests, the caller's params first pass through
     * RequestBuilder.buildEncryptedParams, keyed by the SCAN_VERIFY_LOGIN URL, before being sent.
     * The result always goes to scanVerifySuccess.
     */
    public static void scanVerify(final Map<String, String> params, final ScanVerifyListener scanVerifyListener) {
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    Allbackinfo allbackinfo = null;
                    try {
                        allbackinfo = WebServerApi.scanVerifyLogin(RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.SCAN_VERIFY_LOGIN, params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return allbackinfo;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final Allbackinfo allbackinfo = (Allbackinfo) result;
                    scanVerifyListener.scanVerifySuccess(allbackinfo);
                }
            })
            .start();
    }

    /**
     * Catches every exception, not only encoding ones. This is the only request here that sends a
     * null result to an error callback (allbackinfoerror) instead of the success callback.
     */
    public static void queryPayOrder(final Map<String, String> params, final AllbackinfoListener allbackinfolistener) {
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    Allbackinfo info = null;
                    try {
                        LeLanLog.d("queryPayOrder doInBackground before times = " + System.currentTimeMillis());
                        info = WebServerApi.queryPayOrder(params);
                        LeLanLog.d("queryPayOrder doInBackground after times = " + System.currentTimeMillis());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return info;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final Allbackinfo allbackinfo = (Allbackinfo) result;
                    if (allbackinfo == null) {
                        allbackinfolistener.allbackinfoerror();
                    } else {
                        allbackinfolistener.allbackinfosuccess(allbackinfo);
                    }
                }
            })
            .start();
    }

    /**
     * Catches any exception from the request. A null SDKConfigInfo still reaches
     * onSdkConfigSuccess, so the listener must handle a missing config.
     */
    public static void querySdkConfig(final Map<String, String> params, final SDKConfigListener listener) {
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    SDKConfigInfo info = null;
                    try {
                        LeLanLog.d("queryPayOrder doInBackground before times = " + System.currentTimeMillis());
                        info = WebServerApi.getSdkConfig(params);
                        LeLanLog.d("queryPayOrder doInBackground after times = " + System.currentTimeMillis());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return info;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final SDKConfigInfo sdkConfigInfo = (SDKConfigInfo) result;
                    listener.onSdkConfigSuccess(sdkConfigInfo);
                }
            })
            .start();
    }

    // 获取登录后的数据
    public static void fetchLoginData(final Context context, final Map<String, String> params, final Loginlistener listener) {
        // Sends a login through WebServerApi.wechatLogin. Unlike loginWithType, it saves the
        // returned data bean directly, with no password handling, no prompt screen and no one-key
        // flag. Its verification-challenge and activation-code handling matches loginWithType.
        LeLanAsyncTask.newBuilder()
            .setDoInBackground(new IDoInBackground() {
                @Override
                public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                    LoginData loginData = null;
                    try {
                        LeLanLog.d("queryPayOrder doInBackground before times = " + System.currentTimeMillis());
                        loginData = WebServerApi.wechatLogin(params);
                        LeLanLog.d("queryPayOrder doInBackground after times = " + System.currentTimeMillis());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return loginData;
                }
            })
            .setPostExecute(new IPostExecute() {
                @Override
                public void onPostExecute(Object result) {
                    final LoginData loginData = (LoginData) result;
                    try {
                        // The account is saved only when the response has a data bean with a
                        // non-empty user type. A null response throws inside this try; the
                        // exception is only printed and processing continues below.
                        if (loginData.getData() != null) {
                            LoginData.DataBean dataBean = loginData.getData();
                            // 如果登录成功有用户类型才保存
                            if (!TextUtils.isEmpty(dataBean.getUser_type())) {
                                UserUtils.getInstance().saveLoginData(LeLanSDK.getInstance().getContext(), dataBean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The null check here lets a null response skip the challenge and reach
                    // checkActivationCode, which passes null straight to onLoginSuccess. Codes
                    // 2604 and 2605 run the challenge just as loginWithType does.
                    if (loginData != null && (loginData.getCode() == 2604 || loginData.getCode() == 2605)) {
                        // 验证码登录签名
                        try {
                            if (context instanceof Activity) {
                                VerifyCodeUtils.getInstance().getCode((Activity) context, "login",
                                    new VerifyCodeUtils.VerifyCodeCallback() {
                                        @Override
                                        public void success(String token, String randStr) {
                                            loginData.getData().setVerify_ticket(token);
                                            loginData.getData().setVerify_rand_str(randStr);
                                            loginData.getData().setVerify_cause("4");
                                            checkActivationCode(listener, loginData);
                                        }
                                    });
                            }
                        } catch (Exception e) {
                            checkActivationCode(listener, loginData);
                        }
                    } else {
                        checkActivationCode(listener, loginData);
                    }
                }
            })
            .start();
    }

    /**
     * Gate between a finished login and the game's listener. A null or failed response, or any
     * activation-code setting other than "display", goes straight to onLoginSuccess. Otherwise the
     * token and device string go to the activation-status endpoint, and only the check_is_ok
     * status calls the listener. need_activation_code parks the listener and data in the static
     * fields. The blocking statuses, other statuses and errors never call it.
     */
    public static void checkActivationCode(final Loginlistener loginListener,
                                           final LoginData loginData) {
        if (loginData == null || loginData.getCode() != 0) {
            loginListener.onLoginSuccess(loginData);
            return;
        }

        if (!"display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanActiveCode())) {
            loginListener.onLoginSuccess(loginData);
            return;
        }
        LeLanLog.d("checkActivationCode -> check activation code");

        // The SDK's activity is read once, before the request starts. The later callback uses this
        // same reference for its toasts and for the blocking dialog.
        Activity activity = LeLanSDK.getInstance().getContext();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("token", loginData.getData().getToken());
            params.put("dev_str", ApplicationInformationUtils.getInstance()
                .getDevStr(LeLanSDK.getInstance().getContext()));
            // Only the key set is logged, for example [token, dev_str]. The token and device
            // string values never reach the log.
            LeLanLog.d("checkActivationCode params: " + params.keySet());
            CheckActiveCodeLoginStatusListener checkActiveCodeLoginStatusListener = new CheckActiveCodeLoginStatusListener() {
                @Override
                public void checkActiveCodeLoginStatusCallBack(ActiveCodeLoginStatusBean statusBean) {
                    int code = statusBean.getCode();
                    String errorMsg = statusBean.getMessage();
                    ActiveCodeLoginStatusBean.DataBean data = statusBean.getData();

                    LeLanLog.d("checkActiveCodeLoginStatusCallBack, code=" + code + " errorMsg=" + errorMsg);
                    // A non-zero status code only shows a toast that includes the code, and the
                    // login listener is not called. The user is left on the current screen with
                    // the login unfinished.
                    if (code == 0) {
                        String checkStatus = data.getCheckStatus();
                        final String checkMsg = data.getNotice();
                        LeLanLog.d("checkActiveCodeLoginStatusCallBack, status=" + checkStatus + " notice=" + checkMsg);
                        switch (checkStatus) {
                            case "need_activation_code":
                                LeLanLog.d("need_activation_code");
                                // The listener and response are stored so the pending login
                                // outlives this callback while ActiveCodeActivity is shown.
                                // Nothing else in this branch calls onLoginSuccess.
                                LoginManager.loginListener = loginListener;
                                LoginManager.loginData = loginData;
                                // 获取当前Activity 关闭其他Activity，新开输入激活码的界面
                                Context acti = ActivityUtil.getInstance().getCurrentActivity();
                                // Every activity except the current one is closed. If that fails,
                                // the error is only printed and the activation screen still opens
                                // from the current activity.
                                try {
                                    ActivityUtil.getInstance().finishAllActivityExcept(acti.getClass());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent(acti, ActiveCodeActivity.class);
                                acti.startActivity(intent);
                                break;
                            case "check_is_ok":
                                // A non-empty extension is attached to the login data before the
                                // listener sees it. When activation_test_show_watermark is 1, a
                                // watermark with the activation test number is also drawn over the
                                // SDK's activity. The success toast comes after the listener call.
                                String extension = data.getExtension();
                                if (!TextUtils.isEmpty(extension)) {
                                    loginData.getData().setActive_code_extension(extension);
                                }
                                // 测服的水印需要输出
                                int is_test = data.getActivation_test_show_watermark();
                                if (is_test == 1) {
                                    Watermark.getInstance().showSdkWaterMark(LeLanSDK.getInstance().getContext(), data.getActivation_test_no());
                                }
                                loginListener.onLoginSuccess(loginData);
                                ToastUtil.showInfo(activity, "激活码登录成功");
                                break;
                            // These seven statuses all block the session. Every activity except
                            // the SDK's context is closed, and a dialog shows the server's notice
                            // text. The login listener is never called for them.
                            case "account_id_mismatch":
                            case "game_not_testing":
                            case "not_allow_activation":
                            case "close_register":
                            case "phone_disabled":
                            case "dev_str_mismatch":
                            case "activation_disabled":
                                LeLanLog.d("game_not_testing");
                                String group_key = data.getActivation_test_guide_qq_group(); // qq群号
                                // 关闭所有Activity
                                ActivityUtil.getInstance().finishAllActivityExcept(
                                    LeLanSDK.getInstance().getContext().getClass());
                                MessageDialogBuilder builder = new MessageDialogBuilder(activity);
                                builder.titleView.setText("温馨提示");
                                builder = builder.setMessage(checkMsg);
                                // Copied to an effectively final local so the click listener can
                                // capture it. checkStatus is captured the same way, because it is
                                // never reassigned.
                                String finalGroup_key = group_key;
                                builder.positiveButton.setText("好的");
                                // The confirm button opens a group-join link only when a group key
                                // exists and the status is game_not_testing, activation_disabled,
                                // close_register or not_allow_activation. It then ends the process
                                // with System.exit(0) in every case. For example, dev_str_mismatch
                                // with a key opens no link but still exits.
                                builder.positiveListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(finalGroup_key)) {
                                            if (checkStatus.equals("game_not_testing") || checkStatus.equals("activation_disabled") || checkStatus.equals("close_register") || checkStatus.equals("not_allow_activation")) {
                                                // 加群操作
                                                Intent groupIntent = new Intent();
                                                groupIntent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + finalGroup_key));
                                                groupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                try {
                                                    LeLanSDK.getInstance().getContext().startActivity(groupIntent);
                                                } catch (Exception e) {
                                                    // If no app can handle the group-join link, starting
                                                    // it throws. A toast then explains this, and the
                                                    // process still exits on the next line.
                                                    ToastUtil.showInfo(LeLanSDK.getInstance().getContext(), "未安装QQ或安装的版本不支持");
                                                }
                                            }
                                        }
                                        System.exit(0);
                                    }
                                };
                                builder.closeButton.setVisibility(View.VISIBLE);
                                // The close button is shown and takes the user back to
                                // MainLoginActivity without exiting. This lets the user try
                                // another account instead of quitting.
                                builder.closeListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            StartActivityUtil.activityJumpNotFinish(LeLanSDK.getInstance().getContext(), MainLoginActivity.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                Dialog dialog = builder.create();
                                // The dialog is shown only if the SDK activity still exists and is
                                // not finishing. The density is converted first, so the dialog
                                // lays out with the global AutoSize scale rather than the raw
                                // screen density.
                                if (activity != null && !activity.isFinishing() && dialog != null) {
                                    AutoSizeCompat.autoConvertDensityOfGlobal(activity.getResources());
                                    dialog.show();
                                }
                                break;
                            // Any status not listed above only shows the server notice as a toast
                            // on the current activity. The listener is not called and no screen
                            // changes.
                            default:
                                ToastUtil.showInfo(ActivityUtil.getInstance().getCurrentActivity(), checkMsg);
                                break;
                        }
                    } else {
                        LeLanLog.d("checkActiveCodeLoginStatusCallBack \\w error code:" + code + " errorMsg:" + errorMsg);
                        ToastUtil.showInfo(activity, "激活状态查询错误，状态码: " + code);
                    }
                }
            };
            // 请求激活码登录的回调
            LeLanAsyncTask.newBuilder().setDoInBackground(new ActiveCodeLoginStatusFetchTask(
                params)).setPostExecute(new ActiveCodeLoginStatusCallbackTask(checkActiveCodeLoginStatusListener)).start();
        } catch (Exception e) {
            // Any exception while building or starting the status request shows a toast, for
            // example when the login data has no data bean to read the token from. The listener is
            // not called.
            ToastUtil.showInfo(activity, "激活码查询异常");
            LeLanLog.d("激活码查询异常：请检查激活数据");
            e.printStackTrace();
        }
    }

    /**
     * 获取生日信息
     *
     * @param mLoginData
     */
    public static void reportBirthdayInfo(LoginData mLoginData) {
        // Sends the account's birthday together with app, channel, device and SDK version fields.
        // The prepared map goes through AnnouncementFetchTask, and AnnouncementCallbackTask
        // handles the reply.
        Map<String, String> params = new HashMap<>();
        String accountId = "";
        String birthdayInfo = "";
        // If the data bean is missing, both strings stay empty. The emptiness check below then
        // returns early, so nothing is sent without a birthday.
        try {
            accountId = mLoginData.getData().getAccount_id();
            birthdayInfo = mLoginData.getData().getBirthday();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 生日不为空，才提交
            if (TextUtils.isEmpty(birthdayInfo)) {
                return;
            }
            CommonParameter commonParameter = LeLanSDK.getInstance().getCommonParameter();
            // The + "" concatenation turns a null account id into the text "null" instead of a
            // null map value. os_type is fixed to "1".
            params.put("uid", accountId + "");
            params.put("os_type", "1");
            params.put("birthday", birthdayInfo + "");
            params.put("appID", Util.getTaldaLiaAppID(LeLanSDK.getInstance().getContext()));
            params.put("channelID", Util.getTaldaLiaChannelID(LeLanSDK.getInstance().getContext()));
            params.put("subChannelID", Util.getTaldaLiaSubChannelID(LeLanSDK.getInstance().getContext()));
            params.put("sdk_app_id", commonParameter.getAppId());
            params.put("sdk_project_id", commonParameter.getProjectId());
            params.put("deviceID", ApplicationInformationUtils.getInstance().getDevStr(LeLanSDK.getInstance().getContext()));
            params.put("sdkVersionCode", LeLanConfig.lelan_version);
            // Integer division drops the milliseconds. For example, 12345678 ms becomes "12345".
            String timestamp = System.currentTimeMillis() / 1000 + "";  // 获取当前毫秒时间戳,然后转换为秒
            params.put("ts", timestamp + "");
        } catch (Exception e) {
            // If a later field fails to build, the exception is only printed. The partly filled
            // map is still sent by the task below.
            e.printStackTrace();
        }
        try {
            LeLanAsyncTask.newBuilder().setDoInBackground(new AnnouncementFetchTask(params)).setPostExecute(new AnnouncementCallbackTask()).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startZone(Context context, String extension, StartZoneListener startZoneListener) {
        // A null context or an empty extension is rejected with only a console message. The
        // listener is not called.
        if (context == null || TextUtils.isEmpty(extension)) {
            System.out.println("startZone:参数不能为空");
            return;
        }
        try {
            final Map<String, String> params = new HashMap<>();
            params.put("appID", Util.getTaldaLiaAppID(context));
            params.put("channelID", Util.getTaldaLiaChannelID(context));
            params.put("subChannelID", Util.getTaldaLiaSubChannelID(context));
            params.put("extension", extension);
            params.put("deviceID", ApplicationInformationUtils.getInstance().getDevStr(context));
            params.put("ts", System.currentTimeMillis() / 1000 + "");
            // The signature input is the sorted, URL-encoded parameters with every %2A turned back
            // into *, followed by the key NativeUtils.hfuLfj returns for the app key. That string
            // is hashed with NativeUtils.sha1Encrypt and lowercased. sign is added to the map
            // last, so it is never part of its own input.
            String encryStr = URLSortAndEncode.encrypt(params);
            if (encryStr.contains("%2A")) {
                encryStr = encryStr.replace("%2A", "*");
            }
            String key = NativeUtils.hfuLfj(LeLanSDK.getInstance().getContext(), Util.getAppKey(LeLanSDK.getInstance().getContext()));
            String sign = NativeUtils.sha1Encrypt(LeLanSDK.getInstance().getContext(), encryStr + key).toLowerCase();
            params.put("sign", sign);
            LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground() {
                    @Override
                    public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                        StartZoneBean startZoneBean = null;
                        try {
                            startZoneBean = WebServerApi.getStartZone(params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return startZoneBean;
                    }
                })
                .setPostExecute(new IPostExecute() {
                    @Override
                    public void onPostExecute(Object result) {
                        final StartZoneBean startZoneBean = (StartZoneBean) result;
                        // A null bean means the request threw or returned nothing. Here code 1
                        // means success, not the 0 used by the login responses; any other code
                        // passes the server message to startZoneFail.
                        if (startZoneBean == null) {
                            startZoneListener.startZoneFail("startZone: request failed");
                        } else if (startZoneBean.getCode() == 1) {
                            startZoneListener.startZoneSuccess();
                        } else {
                            startZoneListener.startZoneFail(startZoneBean.getMessage());
                        }
                    }
                })
                .start();
        } catch (Exception e) {
            // An exception while building or signing the request is only printed to the console.
            // In that case the listener is never called.
            System.out.println("startZone:" + e.toString());
        }
    }

    /**
     * Signed the same way as startZone, but without deviceID and with no argument check. A null or
     * non-1 response goes to checkZoneStatusFail as Gson JSON, so a null bean arrives as the
     * string "null".
     */
    public static void checkZoneStatus(Context context, String extension, CheckZoneStatusListener checkZoneStatusListener) {
        try {
            final Map<String, String> params = new HashMap<>();
            params.put("appID", Util.getTaldaLiaAppID(context));
            params.put("channelID", Util.getTaldaLiaChannelID(context));
            params.put("subChannelID", Util.getTaldaLiaSubChannelID(context));
            params.put("extension", extension);
            params.put("ts", System.currentTimeMillis() / 1000 + "");
            String encryStr = URLSortAndEncode.encrypt(params);
            if (encryStr.contains("%2A")) {
                encryStr = encryStr.replace("%2A", "*");
            }
            String key = NativeUtils.hfuLfj(LeLanSDK.getInstance().getContext(), Util.getAppKey(LeLanSDK.getInstance().getContext()));
            String sign = NativeUtils.sha1Encrypt(LeLanSDK.getInstance().getContext(), encryStr + key).toLowerCase();
            params.put("sign", sign);
            LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground() {
                    @Override
                    public Object doInBackground(IPublishProgress publishProgress, Object... voids) {
                        CheckStatusBean checkStatusBean = null;
                        try {
                            checkStatusBean = WebServerApi.getCheckStatus(params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return checkStatusBean;
                    }
                })
                .setPostExecute(new IPostExecute() {
                    @Override
                    public void onPostExecute(Object result) {
                        final CheckStatusBean checkStatusBean = (CheckStatusBean) result;
                        if (checkStatusBean != null && checkStatusBean.getCode() == 1) {
                            checkZoneStatusListener.checkZoneStatusSuccess();
                        } else {
                            checkZoneStatusListener.checkZoneStatusFail(new com.google.gson.Gson().toJson(checkStatusBean));
                        }
                    }
                })
                .start();
        } catch (Exception e) {
            // Errors while signing or starting the task are only printed to the console, and
            // checkZoneStatusListener gets no callback.
            System.out.println("checkZoneStatus:" + e.toString());
        }
    }
}
