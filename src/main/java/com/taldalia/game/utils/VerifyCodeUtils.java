/*
 * Picks and starts a verification step for a purpose ("sms", "reg" or "login") and hands the
 * result to a VerifyCodeListener as a map with keys "ticket" and "rand_str". getCode reads the
 * captcha section of the SDK config held by LeLanSDK, fetching that config first when it is
 * missing or failed. chooseVerifyCode then starts either the CaptchaUtils captcha, which answers
 * through a callback, or VerifyCodeActivity, which answers through onActivityResult. The host
 * activity must forward its results to this class's onActivityResult. The listener is kept in a
 * field between getCode and that result, so a later getCode call replaces it.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.SDKConfigInfo;
import com.taldalia.game.bean.SlideCodeBean;
import com.taldalia.game.listener.SDKConfigListener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.VerifyCodeActivity;

import java.util.HashMap;
import java.util.Map;

//选择验证码，腾讯或自有验证码
public class VerifyCodeUtils {

    /**
     * Code kinds given to chooseVerifyCode: 1 starts CaptchaUtils and 2 starts VerifyCodeActivity.
     * Any other value starts nothing.
     */
    public static final int TENCENT_VERIFY_CODE = 1;
    public static final int TALDALIA_VERIFY_CODE = 2;

    private static VerifyCodeUtils verifyCodeUtils;

    /**
     * Set by getCode and read only by onActivityResult. The CaptchaUtils path uses the listener
     * passed to chooseVerifyCode directly.
     */
    private VerifyCodeListener verifyCodeListener;

    /**
     * Receives the result map holding "ticket" and "rand_str".
     */
    public interface VerifyCodeListener {
        public void onSuccess(Map<String, String> map);
    }

    // 旧写法的回调：只要 ticket 和 rand_str
    public interface VerifyCodeCallback extends VerifyCodeListener {
        /**
         * Implementers receive ticket and rand_str as two arguments. The default onSuccess below
         * unpacks them from the map, passing null for a missing key.
         */
        void success(String token, String randStr);

        @Override
        default void onSuccess(Map<String, String> map) {
            success(map.get("ticket"), map.get("rand_str"));
        }
    }

    /**
     * For code 1, the JSON string from CaptchaUtils is parsed into SlideCodeBean and its ticket
     * and randstr are passed on. A parse error, a null activity or the failure callback leaves the
     * listener uncalled. For code 2, VerifyCodeActivity starts with request code 1 and the type
     * extra, and its answer comes later through onActivityResult.
     */
    private void chooseVerifyCode(final Activity activity, final String type, int codeType, final VerifyCodeListener verifyCodeListener) {

        //1 是腾讯的验证码，2是自有的验证码
        if (codeType == TENCENT_VERIFY_CODE) {
            CaptchaUtils.getInstance().showCaptcha(activity, new CaptchaUtils.OnSlideVerify() {
                @Override
                public void onSuccess(String returnMsg) {

                    try {
                        SlideCodeBean captcha = new Gson().fromJson(returnMsg, SlideCodeBean.class);
                        if (captcha != null) {
                            final Map<String, String> map = new HashMap<>();
                            map.put("ticket", captcha.getTicket());
                            map.put("rand_str", captcha.getRandstr());

                            if (activity != null) {
                                // Posting to the UI thread makes the listener run on the main
                                // thread, whatever thread CaptchaUtils calls back on.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        verifyCodeListener.onSuccess(map);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(String errorMsg) {

                }
            });
        } else if (codeType == TALDALIA_VERIFY_CODE) {

            Intent intent = new Intent(activity, VerifyCodeActivity.class);
            intent.putExtra("type", type);
            activity.startActivityForResult(intent, 1);
        }
    }


    private VerifyCodeUtils() {

    }


    /**
     * Creates the single instance on first use, with a second null check under the lock.
     */
    public static VerifyCodeUtils getInstance() {
        if (verifyCodeUtils == null) {
            synchronized (VerifyCodeUtils.class) {
                if (verifyCodeUtils == null) {
                    verifyCodeUtils = new VerifyCodeUtils();
                }
            }
        }
        return verifyCodeUtils;
    }


    public void getCode(final Activity activity, final String type, final VerifyCodeListener verifyCodeListener) {

        this.verifyCodeListener = verifyCodeListener;

        //从全局中取观察是否有这个验证码的字符

        if (LeLanSDK.getInstance().getmSDKConfigInfo() != null && LeLanSDK.getInstance().getmSDKConfigInfo().isSuccess()) {

            // Starts at code 1 and switches to 2 only when the config value for the matching type
            // is "taldalia". An unknown type or value keeps code 1, so something is always started
            // on this path.
            int codeType = TENCENT_VERIFY_CODE;

            if (TextUtils.equals("sms", type)) {
                if (TextUtils.equals("taldalia", LeLanSDK.getInstance().getmSDKConfigInfo().getData().getCaptcha().getSms())) {
                    codeType = TALDALIA_VERIFY_CODE;
                } else if (TextUtils.equals("tencent", LeLanSDK.getInstance().getmSDKConfigInfo().getData().getCaptcha().getSms())) {
                    codeType = TENCENT_VERIFY_CODE;
                }

            } else if (TextUtils.equals("reg", type)) {
                if (TextUtils.equals("taldalia", LeLanSDK.getInstance().getmSDKConfigInfo().getData().getCaptcha().getReg())) {
                    codeType = TALDALIA_VERIFY_CODE;
                } else if (TextUtils.equals("tencent", LeLanSDK.getInstance().getmSDKConfigInfo().getData().getCaptcha().getReg())) {
                    codeType = TENCENT_VERIFY_CODE;
                }
            } else if (TextUtils.equals("login", type)) {
                if (TextUtils.equals("taldalia", LeLanSDK.getInstance().getmSDKConfigInfo().getData().getCaptcha().getLogin())) {
                    codeType = TALDALIA_VERIFY_CODE;
                } else if (TextUtils.equals("tencent", LeLanSDK.getInstance().getmSDKConfigInfo().getData().getCaptcha().getLogin())) {
                    codeType = TENCENT_VERIFY_CODE;
                }
            }
            chooseVerifyCode(activity, type, codeType, verifyCodeListener);
        } else {

            // With no usable config, the captcha config is fetched first. Unlike the cached path,
            // selection here starts nothing when the type is unknown or the config value matches
            // neither name, and then the listener never fires.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "captcha");

            LoginManager.querySdkConfig(hashMap, new SDKConfigListener() {
                @Override
                public void onSdkConfigSuccess(SDKConfigInfo data) {
                    // A response code of 0 marks the config successful. Otherwise it is stored as
                    // failed, so the next getCode fetches it again.
                    if (data.getCode() == 0) {
                        data.setSuccess(true);
                        LeLanSDK.getInstance().setmSDKConfigInfo(data);
                    } else {
                        data.setSuccess(false);
                    }
                    LeLanSDK.getInstance().setmSDKConfigInfo(data);
                    // An exception while reading the fetched config, such as a null captcha
                    // section, shows a toast asking the user to try again.
                    try {
                        //开始获取验证码
                        if (TextUtils.equals("sms", type)) {
                            if (TextUtils.equals("taldalia", LeLanSDK.getInstance().getmSDKConfigInfo().getData().getCaptcha().getSms())) {
                                chooseVerifyCode(activity, type, TALDALIA_VERIFY_CODE, verifyCodeListener);
                            } else if (TextUtils.equals("tencent", LeLanSDK.getInstance().getmSDKConfigInfo().getData().getCaptcha().getSms())) {
                                chooseVerifyCode(activity, type, TENCENT_VERIFY_CODE, verifyCodeListener);
                            }

                        } else if (TextUtils.equals("reg", type)) {
                            if (TextUtils.equals("taldalia", LeLanSDK.getInstance().getmSDKConfigInfo().getData().getCaptcha().getReg())) {
                                chooseVerifyCode(activity, type, TALDALIA_VERIFY_CODE, verifyCodeListener);
                            } else if (TextUtils.equals("tencent", LeLanSDK.getInstance().getmSDKConfigInfo().getData().getCaptcha().getReg())) {
                                chooseVerifyCode(activity, type, TENCENT_VERIFY_CODE, verifyCodeListener);
                            }
                        } else if (TextUtils.equals("login", type)) {
                            if (TextUtils.equals("taldalia", LeLanSDK.getInstance().getmSDKConfigInfo().getData().getCaptcha().getLogin())) {
                                chooseVerifyCode(activity, type, TALDALIA_VERIFY_CODE, verifyCodeListener);
                            } else if (TextUtils.equals("tencent", LeLanSDK.getInstance().getmSDKConfigInfo().getData().getCaptcha().getLogin())) {
                                chooseVerifyCode(activity, type, TENCENT_VERIFY_CODE, verifyCodeListener);
                            }
                        }


                    } catch (Exception e) {
                        ToastUtil.showInfo(LeLanSDK.getInstance().getContext(), "获取后台配置失败，请重新尝试");
                    }

                }
            });
        }
    }

    /**
     * Results with CaptchaUtils' request code are forwarded to it. Separately, and whatever the
     * request code, any RESULT_OK intent with a non-empty verify_code and verify_type is treated
     * as a VerifyCodeActivity answer.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CaptchaUtils.REQUEST_CODE) {
            CaptchaUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("verify_code")) && !TextUtils.isEmpty(data.getStringExtra("verify_type"))) {
            //成功

            Map<String, String> map = new HashMap<>();

            //用唯一的设备id作为ticket
            map.put("ticket", Util.getAndroidID(LeLanSDK.getInstance().getContext()) + ":" + data.getStringExtra("verify_type"));
            // rand_str is the entered code, while the ticket above is the Android ID joined to the
            // verify type with a colon, such as the ID followed by ":sms".
            map.put("rand_str", data.getStringExtra("verify_code"));

            // Uses the listener saved by the last getCode call, so getCode must have run before
            // this result arrives.
            verifyCodeListener.onSuccess(map);
        }
    }


}
