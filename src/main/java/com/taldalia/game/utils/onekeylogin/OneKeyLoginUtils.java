/*
 * Runs a one-tap phone-number login or phone binding through PhoneNumberAuthHelper, and sends the
 * user to a fallback screen when it fails. Callers use the shared instance from getInstance and
 * call oneKeyLogin, which records the binding and main-login flags, registers a
 * TokenResultListener, configures the auth page and requests a token while a progress dialog is
 * shown. A token that arrives is passed to getResultWithToken, which sends it to the bind request
 * or the login request depending on the stored binding flag. Failures end in otherJump, which uses
 * the same flags to choose PhoneBinding, MainLoginActivity, an in-app dialog or SMSRegister. The
 * helper, listener, flags and dialogs are instance fields, so a second oneKeyLogin call replaces
 * the state of the first.
 */
package com.taldalia.game.utils.onekeylogin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.Bindphone;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.dialog.CommonDialog;
import com.taldalia.game.listener.PhoneBindListener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.login.PhoneBindPostExecute;
import com.taldalia.game.login.PhoneBindTask;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.PhoneBinding;
import com.taldalia.game.ui.activity.RealNameActivity;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.RefreshTokenUtils;
import com.taldalia.game.utils.SDKTimesUtils;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UploadEventUtils;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.HashMap;
import java.util.Map;

public class OneKeyLoginUtils {

    private static final String TAG = "OneKeyLoginUtils";
    /**
     * Assigned by sdkInit and by both oneKeyLogin methods. getResultWithToken and the token
     * listener use it without a null check, so they assume oneKeyLogin has already run.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    private BaseUIConfig mUIConfig;
    /**
     * Read and written only through isSuccess and setIsSuccess; nothing in this class sets it.
     */
    private boolean isSuccess;
    private CommonDialog dialog;
    private ProgressDialog mProgressDialog;
    /**
     * Both flags are written only by the public oneKeyLogin and read later from callbacks and
     * otherJump, so they reflect the most recent call.
     */
    private boolean isFromMainLoginActivity;
    private boolean showPhoneBinding;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public static OneKeyLoginUtils instance;

    /**
     * Creates the shared instance on the first call; every flow here keeps its state on that
     * object.
     */
    public static OneKeyLoginUtils getInstance() {
        if (instance == null)
            instance = new OneKeyLoginUtils();
        return instance;
    }

    /**
     * 号码认证SDK初始化预处理
     */
    public void sdkInit(final Context context) {
        // Starts empty, so if Util.getAliSecret throws, the exception is swallowed and the helper
        // is left unconfigured.
        String secretInfo = "";
        try {
            secretInfo = Util.getAliSecret();

            LeLanLog.d("sdkInit secretInfo is " + (TextUtils.isEmpty(secretInfo) ? "empty" : "set"));
        } catch (Exception e) {

        }

        try {
            // With no auth SDK info, no helper is created here. When there is one, it is obtained
            // with a null listener, and oneKeyLogin later attaches its own.
            if (!TextUtils.isEmpty(secretInfo)) {
                mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, null);
                mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
                mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
            }
            // getVersion is static, so this logs even when no helper was configured.
            LeLanLog.d("phone certification is " + PhoneNumberAuthHelper.getVersion());

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 一键登录，初始化
     */
    public void oneKeyLogin(final Context context, boolean isFromPhoneBinding, boolean isFromMainLoginActivity) {
        LeLanLog.d("oneKeyLogin");
        this.isFromMainLoginActivity = isFromMainLoginActivity;
        this.showPhoneBinding = isFromPhoneBinding;

        // Unlike sdkInit, an empty value here is still passed to setAuthSDKInfo below.
        String secretInfo = "";
        try {
            secretInfo = Util.getAliSecret();

            LeLanLog.d("sdkInit secretInfo is " + (TextUtils.isEmpty(secretInfo) ? "empty" : "set"));
        } catch (Exception e) {

        }
        // Both callbacks first hide the spinner that getLoginToken showed, then branch on the
        // result code parsed from the JSON string.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                OneKeyLoginUtils.this.hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);

                    // This code is only logged; no navigation happens and the listener stays
                    // attached.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i(TAG, "唤起授权页成功：" + ret);
                    }

                    // Only this code continues the flow. The listener is then detached, so later
                    // results from the helper no longer reach it. Codes not matched here are
                    // ignored.
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i(TAG, "获取token成功：" + ret);
                        getResultWithToken(context, tokenRet.getToken());
                        mPhoneNumberAuthHelper.setAuthListener(null);


                    }


                } catch (Exception e) {
                    // A JSON parse failure is treated like a missing token: otherJump is called
                    // without a code.
                    otherJump(context, null);
                    e.printStackTrace();
                }


            }

            @Override
            public void onTokenFailed(String ret) {
                Log.e(TAG, "获取token失败：" + ret);
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);

                    // This code gets special handling only when ActivityUtil's stack is empty.
                    // With activities still open, it falls through to otherJump like any other
                    // failure.
                    if ("700000".equals(tokenRet.getCode())) {
                        // Outside the binding flow, the auth page is closed and the main login
                        // screen opens. This return skips the setAuthListener(null) at the end.
                        if (ActivityUtil.getInstance().mActivityStack.size() == 0 && !isFromPhoneBinding) {
                            OneKeyLoginUtils.this.cancel();
                            Intent intent = new Intent(context, MainLoginActivity.class);
                            context.startActivity(intent);
                            return;
                        }

                        // In the binding flow, PhoneBinding opens with the same two extras that
                        // otherJump's binding branch sets.
                        if (ActivityUtil.getInstance().mActivityStack.size() == 0 && isFromPhoneBinding) {
                            Intent intent = new Intent(context, PhoneBinding.class);
                            intent.putExtra("other_binding", true);
                            intent.putExtra("onekeylogin_error", true);
                            context.startActivity(intent);
                            OneKeyLoginUtils.this.cancel();
                            return;
                        }


                    }

                    otherJump(context, tokenRet.getCode());
                } catch (Exception e) {
                    otherJump(context, null);
                    e.printStackTrace();
                }
                // Reached after otherJump, including after a parse error, but not after the two
                // early returns above.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };

        // The listener has to exist before this call, because the helper delivers every token
        // result to it.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);

        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        mUIConfig = BaseUIConfig.init((Activity) context, mPhoneNumberAuthHelper, isFromPhoneBinding);

        // Delegates to the private overload, which relies on mTokenResultListener and mUIConfig
        // being set just above.
        oneKeyLogin(context);


    }

    /**
     * 取消登录
     */
    public void cancel() {
        // The null check makes cancel a no-op before any helper has been created.
        if (null != mPhoneNumberAuthHelper) {
            mPhoneNumberAuthHelper.hideLoginLoading();
            mPhoneNumberAuthHelper.quitLoginPage();
        }
    }

    /**
     * 打开授权页执行拉起，初始化环境检测配置
     */
    private void oneKeyLogin(final Context context) {


        // The helper is fetched again, this time with the application context, using the listener
        // stored by the public overload. The auth page is configured before getLoginToken opens
        // it.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context.getApplicationContext(), mTokenResultListener);
        mPhoneNumberAuthHelper.checkEnvAvailable(2);

        mUIConfig.configAuthPage();


        /**
         * 拉起授权页
         */
        getLoginToken(context);


    }

    /**
     * Does nothing when no helper exists. 5000 is passed as the token timeout. The spinner is
     * shown after the request is made and is hidden again by either listener callback.
     */
    public void getLoginToken(Context context) {

        if (null != mPhoneNumberAuthHelper) {
            mPhoneNumberAuthHelper.getLoginToken(context, 5000);
            showLoadingDialog(context, "正在唤起授权页");
        }

    }


    /**
     * 获取登录结果
     */
    public void getResultWithToken(final Context context, final String token) {
        // The work goes through ExecutorManager. The UI cleanup at the end is posted back with
        // runOnUiThread, which also requires context to be an Activity.
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {

                if (showPhoneBinding) {
                    binding(context, token);

                } else {

                    // Every activity tracked by ActivityUtil is finished before the login request;
                    // the binding branch leaves them open.
                    ActivityUtil.getInstance().finishAllActivity();

                    LeLanLog.d("execute getResultWithToken...");

                    UploadEventUtils.getInstance().uploadEvent(context, "quickLoginLogon");

                    login(context, token);


                }


                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        mPhoneNumberAuthHelper.quitLoginPage();
                        mPhoneNumberAuthHelper.hideLoginLoading();
                    }
                });
            }
        });


    }


    private void login(final Context context, String token) {
        // An empty token never reaches the server; the user is sent to a fallback screen instead.
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> map = new HashMap();
            map.put("phoneToken", token);


            // Each channel id falls back to the SDK's JSON config only when the configured value
            // is 0. For example, channel_id 12 is sent as "12", while channel_id 0 sends whatever
            // getChannelIdFromJSON returns.
            map.put("ad_channel_id", (LeLanConfig.ad_channel_id == 0 ? Util.getADChannelIDFromJSON(LeLanSDK.getInstance().getContext()) : LeLanConfig.ad_channel_id) + "");
            map.put("channel_id", (LeLanConfig.channel_id == 0 ? Util.getChannelIdFromJSON(LeLanSDK.getInstance().getContext()) : LeLanConfig.channel_id) + "");


            // Login type 4 is sent with the phone token. The listener comes from LoginUtils and
            // needs context cast to an Activity.
            LoginManager.loginWithType(context, (HashMap<String, String>) map, 4, LoginUtils.getInstance().loginToListen((Activity) context, null, false, true));

        } else {

            otherJump(context, null);
        }


    }

    private void binding(final Context mContext, String phoneToken) {

        if (!TextUtils.isEmpty(phoneToken)) {

            Map<String, String> mapBind = new HashMap();
            // Uses the current session login_token; the 1003 branch replaces it and then retries
            // with the same phone token.
            mapBind.put("token", LeLanConfig.login_token);
            mapBind.put("phoneToken", phoneToken);


            mapBind.put("ad_channel_id", (LeLanConfig.ad_channel_id == 0 ? Util.getADChannelIDFromJSON(LeLanSDK.getInstance().getContext()) : LeLanConfig.ad_channel_id) + "");
            mapBind.put("channel_id", (LeLanConfig.channel_id == 0 ? Util.getChannelIdFromJSON(LeLanSDK.getInstance().getContext()) : LeLanConfig.channel_id) + "");


            PhoneBindListener listener = new PhoneBindListener() {
                @Override
                public void phonebindsucces(Bindphone bp) {

                    //获取绑定手机号的返回码
                    int code = bp.getCode();
                    //获取绑定手机号的msg
                    String msg = bp.getMessage();

                    // On success, the next step depends on the real-name state stored in the SDK
                    // login data, which this branch assumes is present.
                    if (code == 0) {
                        //获取绑定的手机号
                        String phone_number = bp.getData() != null ? bp.getData().getPhone_number() : null;

                        boolean isReal = LeLanSDK.getInstance().getLoginData().getData().isIs_real();
                        LeLanLog.d("PhoneBinding is_real = " + isReal);
                        ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_bind_phone_success"));
                        if (isReal) {
                            LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());
                        } else {

                            LeLanLog.d("PhoneBinding auth_name = " + LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName());
                            // The visitor setting "display" is checked before the auth name, so it
                            // wins even when the auth name is medium or hard.
                            if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitor())) {
                                SDKTimesUtils.getInstance().getSDKTimes((Activity) mContext, "1");
                            }
                            else if ("medium".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName())
                                    || "hard".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName())) {
                                Intent intent2 = new Intent(mContext, RealNameActivity.class);
                                intent2.putExtra("openmode", "login");
                                mContext.startActivity(intent2);
                            } else if ("gentle".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName())) {
                                LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());
                            }
                        }
                    }
                    //用户token过期
                    else if (code == 1003) {
                        // After a successful refresh, the new token is stored globally and the
                        // whole bind is resent. A failed refresh only shows its message.
                        RefreshTokenUtils.getInstance().refreshToken(new RefreshTokenUtils.RefreshListener() {
                            @Override
                            public void onRefreshSuccess(String login_token) {

                                LeLanConfig.login_token = login_token;
                                binding(mContext, phoneToken);

                            }

                            @Override
                            public void onRefreshFailure(int p, String message) {

                                ToastUtil.showInfo(mContext, message);

                            }
                        });
                    }
                    else if (code == 1305) {
                        // Shows the server message, then opens PhoneBinding with only
                        // other_binding set.
                        ToastUtil.showInfo(mContext, msg);
                        Intent intent3 = new Intent(mContext, PhoneBinding.class);
                        intent3.putExtra("other_binding", true);
                        mContext.startActivity(intent3);
                    }
                    //设备或SIM无法一键绑定
                    else if (code == 1144) {

                        // The toast appears only when auth SDK info is configured, but
                        // PhoneBinding opens in either case.
                        if (judgeSettingSecretInfo(mContext)) {
                            ToastUtil.showInfo(mContext, "您的设备或SIM无法一键绑定，帮您跳转到手机绑定");
                        }
                        Intent intent4 = new Intent(mContext, PhoneBinding.class);
                        intent4.putExtra("other_binding", true);
                        intent4.putExtra("onekeylogin_error", true);
                        mContext.startActivity(intent4);
                    } else {
                        ToastUtil.showInfo(mContext, msg);
                    }


                }

                @Override
                public void phonebinderror() {

                }
            };


            // PhoneBindTask sends mapBind in the background, and PhoneBindPostExecute hands the
            // result to the listener above.
            PhoneBindTask phoneBindTask = new PhoneBindTask(mapBind);
            PhoneBindPostExecute phoneBindPostExecute = new PhoneBindPostExecute(listener);
            LeLanAsyncTask.newBuilder().setDoInBackground(phoneBindTask).setPostExecute(phoneBindPostExecute).start();

        } else {

            otherJump(mContext, null);
        }


    }

    private void otherJump(Context context, String errorCode) {

        // The binding flag is checked first, then the main-login flag. SMSRegister is the fallback
        // when neither is set. errorCode does not affect which branch runs.
        if (showPhoneBinding) {

            Intent intent3 = new Intent(context, PhoneBinding.class);
            intent3.putExtra("other_binding", true);
            intent3.putExtra("onekeylogin_error", true);
            context.startActivity(intent3);

            cancel();

            return;
        }

        if (isFromMainLoginActivity) {

            // When internal experience is set to "display", the user stays in place and sees a
            // dialog instead of being moved to another screen.
            if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanInternalExperience())) {
                CommonDialog.Builder builder = new CommonDialog.Builder(LeLanSDK.getInstance().getContext());

                // An earlier dialog is cancelled and a new one is built from this builder, so the
                // texts below land on the dialog that is shown.
                if (dialog != null) {
                    dialog.cancel();
                }
                dialog = builder.build();


                String msg_ret = LanguageUtil.showString(LeLanSDK.getInstance().getContext(), "lelangf_dialog_internal_experience_content");
                TextView msg_ret_text = builder.messageView;
                msg_ret_text.setText(msg_ret);

                String title = LanguageUtil.showString(LeLanSDK.getInstance().getContext(), "lelangf_dialog_internal_experience_title");
                TextView titleView = builder.titleView;
                titleView.setText(title);

                String confirm = LanguageUtil.showString(LeLanSDK.getInstance().getContext(), "lelangf_dialog_internal_experience_btn_confirm");

                View.OnClickListener confirmListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm restarts one-tap login with binding off and main-login on, which
                        // overwrites both flags.
                        oneKeyLogin(context, false, true);
                        dialog.dismiss();

                    }
                };

                TextView positiveButton = builder.positiveButton;
                positiveButton.setText(confirm);
                builder.positiveListener = confirmListener;

                dialog.show();


            } else {
                // Otherwise the main login screen opens with phone login requested.
                Intent intent = new Intent(context, MainLoginActivity.class);
                intent.putExtra("show_phone_login", true);
                context.startActivity(intent);
                judgeSettingSecretInfo(context);

            }

            // The auth page is closed in both sub-branches before returning.
            cancel();

            return;
        }

        // Fallback for a flow that started neither in binding nor from the main login screen.
        Intent intent = new Intent(context, SMSRegister.class);
        intent.putExtra("only_phone_login", true);
        context.startActivity(intent);

        cancel();

        judgeSettingSecretInfo(context);

    }

    /**
     * Returns true only when Util.getAliSecret returns a non-empty value without throwing; any
     * exception yields false.
     */
    public boolean judgeSettingSecretInfo(Context context) {
        String secretInfo = "";
        try {
            secretInfo = Util.getAliSecret();

        } catch (Exception e) {

        }

        try {
            return !TextUtils.isEmpty(secretInfo);
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Reuses one dialog across calls and only updates its message. A null context does nothing,
     * and exceptions thrown while showing are swallowed.
     */
    public void showLoadingDialog(Context context, String msg) {
        if (context != null) {
            try {
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(context);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }
                mProgressDialog.setMessage(msg);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 删除等待框
     */
    public void hideLoadingDialog() {
        // Clears the field after dismissing, so the next showLoadingDialog builds a new dialog for
        // whatever context it is given.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
        }
    }


}
