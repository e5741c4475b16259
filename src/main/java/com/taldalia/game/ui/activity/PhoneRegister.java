/*
 * An Android screen for registering with a phone number, an SMS code and a password. onCreate
 * looks up the layout and view ids by name, binds the views into public fields and reads settings
 * from the SDK's init info. It then attaches listener objects that each receive this activity, so
 * they can read and change those public fields. Results of SMS code requests come back to
 * smsCodeListener, which starts a countdown thread, runs a verification step and retries, or
 * re-enables the button. onActivityResult passes results on to VerifyCodeUtils so that
 * verification step can complete.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.SmsCodelistener;
import com.taldalia.game.listeners.AgreementToggleListener;
import com.taldalia.game.listeners.PasswordVisibilityToggleListener;
import com.taldalia.game.listeners.PhoneRegisterAgreementToggleListener;
import com.taldalia.game.listeners.PhoneRegisterClearCodeListener;
import com.taldalia.game.listeners.PhoneRegisterClearPhoneListener;
import com.taldalia.game.listeners.PhoneRegisterClickListener;
import com.taldalia.game.listeners.PhoneRegisterCountdownTask;
import com.taldalia.game.listeners.PhoneRegisterFocusClearListener;
import com.taldalia.game.listeners.PhoneRegisterFocusListener;
import com.taldalia.game.listeners.PhoneRegisterPasswordFocusListener;
import com.taldalia.game.listeners.PhoneRegisterLoginClickListener;
import com.taldalia.game.listeners.PhoneRegisterPhoneTextWatcher;
import com.taldalia.game.listeners.PhoneRegisterPrivacyListener;
import com.taldalia.game.listeners.PhoneRegisterSendCodeListener;
import com.taldalia.game.listeners.PhoneRegisterSubmitListener;
import com.taldalia.game.listeners.PhoneRegisterTextWatcher;
import com.taldalia.game.listeners.PhoneRegisterUserAgreementListener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.VerifyCodeUtils;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.Map;

/**
 * 注册界面 《《《手机注册 》》》》
 */

public class PhoneRegister extends BaseActivity {
    /**
     * Set when the activity is constructed; used for every resource lookup and toast in this
     * class.
     */
    public Context context = this;
    /**
     * Sent as phone_number when the SMS request is repeated after verification; stays empty unless
     * something assigns it.
     */
    public String phoneNumber = ""; // 用户输入的电话号码
    public Button smsCodeButton; // 验证码按钮
    public Button registerButton; // 注册按钮
    public ImageView userAgreementImage;
    public LinearLayout userAgreementLayout;
    public EditText phoneEdit; // 电话号码输入框
    public EditText smsCodeEdit; // 验证码输入框
    public EditText passwordEdit;
    public ImageView accountImage;
    public ImageView passwordImage;
    public ImageView passwordToggleImage; //可切换小眼睛图标
    public ImageView agreementCheckImage; // 同意协议复选框

    public TextView smsLoginText;
    public RelativeLayout loginLayout;
    public RelativeLayout smsLoginLayout;
    public TextView userAgreementText;
    public TextView privacyAgreementText;
    public String userProtocol;
    public String cardAuthName;
    /**
     * Starting value for the countdown; it is set back to 62 after each successful code request.
     */
    public int countdown = 62;
    /**
     * Set to true before each countdown thread starts; setCountdownRunning lets other classes
     * clear it.
     */
    public boolean countdownRunning = true;
    public String bindPhone;
    public String accountRegister;
    public String savedPhone;
    public String savedSmsCode;
    public String authName;
    public Boolean trueFlag = true;
    /**
     * Refers to the same Boolean object as trueFlag at construction; assigning trueFlag later does
     * not change it.
     */
    public Boolean defaultFlag = trueFlag;

    /**
     * 获取验证码监听事件
     */
    public SmsCodelistener smsCodeListener = new SmsCodelistener() {

        @Override
        public void ongetsmscodesuccess(Allbackinfo mAllbackinfo) {
            int code = mAllbackinfo.getCode();
            String message = mAllbackinfo.getMessage();
            // Code 0 means the code was sent; only this branch leaves the send button as it is,
            // and every other branch re-enables it.
            if (code == 0) {
                // Set before the thread starts, so the countdown task sees the running state from
                // its first step.
                countdownRunning = true;
                new Thread(new PhoneRegisterCountdownTask(PhoneRegister.this)).start();
                countdown = 62;
                ToastUtil.showInfo(context, LanguageUtil.showString(context, "lelangf_get_phone_code_success"));
            } else if (code == 2604 || code == 2605) {
                smsCodeButton.setEnabled(true);
                //请求短信校验
                VerifyCodeUtils.getInstance().getCode(PhoneRegister.this, "sms", new VerifyCodeUtils.VerifyCodeListener() {
                    @Override
                    public void onSuccess(Map<String, String> map) {
                        map.put("sms_type", LeLanConfig.getsms_type(0));
                        map.put("phone_number", phoneNumber);
                        // Disabled again before the retry so the user cannot send a second request
                        // while this one is pending.
                        smsCodeButton.setEnabled(false);
                        LoginManager.requestSmsCodeByParams(map, smsCodeListener);
                    }
                });
            } else {
                // Any other code shows the server's message as is.
                smsCodeButton.setEnabled(true);
                ToastUtil.showInfo(context, message);
            }
        }

        @Override
        public void ongetsmscodeFailed(String errorReason) {
            // Network or request failure: the user can tap again, and a generic error text is
            // shown.
            smsCodeButton.setEnabled(true);
            ToastUtil.showInfo(context, LanguageUtil.showString(context, "lelangf_net_request_error"));
        }

    };

    /**
     * Writes the flag and returns the value it was given, so a caller can assign and test it in
     * one expression.
     */
    public static boolean setCountdownRunning(PhoneRegister register, boolean running) {
        register.countdownRunning = running;
        return running;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets VerifyCodeUtils finish a verification it started from smsCodeListener, which may go
        // through another activity.
        VerifyCodeUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife PhoneRegister onCreate");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int res;
        // The layout is found by name at runtime, and the view is inflated without a parent.
        res = ResourceUtil.getLayoutId(context, "lelangf_activity_phone_register");
        View view = inflater.inflate(res, null);
        // On API level 26 no orientation is requested. Otherwise, 1002 asks for sensor landscape
        // and 1001 for portrait, and any other value keeps the default.
        if (Build.VERSION.SDK_INT != 26) {
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("PhoneRegister", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("PhoneRegister", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Must come before the findViewById calls below, which search this content view.
        setContentView(view);
        phoneEdit = (EditText) findViewById(ResourceUtil.getId(context, "phone_register_ed"));
        passwordEdit = (EditText) findViewById(ResourceUtil.getId(context, "phone_register_psw_ed"));
        smsCodeEdit = (EditText) findViewById(ResourceUtil.getId(context, "phone_register_smscode_ed"));
        smsCodeButton = (Button) findViewById(ResourceUtil.getId(context, "phone_register_smscode_getbtn"));
        registerButton = (Button) findViewById(ResourceUtil.getId(context, "phone_register_btn"));
        userAgreementLayout = (LinearLayout) findViewById(ResourceUtil.getId(context, "phone_useragreement_ll"));
        smsLoginText = (TextView) findViewById(ResourceUtil.getId(context, "phone_register_tosmslogin"));
        TextView loginText = (TextView) findViewById(ResourceUtil.getId(context, "phone_register_tologin"));
        userAgreementText = (TextView) findViewById(ResourceUtil.getId(context, "phone_useragreement_text"));
        privacyAgreementText = (TextView) findViewById(ResourceUtil.getId(context, "phone_privacy_aggrement"));
        accountImage = (ImageView) findViewById(ResourceUtil.getId(context, "register_account_image"));
        passwordImage = (ImageView) findViewById(ResourceUtil.getId(context, "register_password_image"));
        // This and the next line use the same id, so agreementCheckImage and userAgreementImage
        // refer to one ImageView.
        agreementCheckImage = (ImageView) findViewById(ResourceUtil.getId(context, "phone_useragreement_image"));
        userAgreementImage = (ImageView) findViewById(ResourceUtil.getId(context, "phone_useragreement_image"));
        passwordToggleImage = (ImageView) findViewById(ResourceUtil.getId(context, "phone_register_pswlook"));
        smsLoginLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "phone_register_tosmsloginrl"));
        loginLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "phone_register_tologinrl"));
        // If init info reports no result, the settings are set to null here and accountRegister
        // keeps its default null, so the checks below take their fallback branches.
        Boolean initResult = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        if (initResult) {
            String leLanLogo = LeLanSDK.getInstance().getLeLanInitInfo().getLelanLogo(); //获取用户自定义的LOGO图标
            bindPhone = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();
            cardAuthName = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
            userProtocol = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanUserProtocol(); //获取用户协议
            accountRegister = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAccountReg();
            authName = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName();
        } else {
            bindPhone = null;
            cardAuthName = null;
            userProtocol = null;
            authName = null;
        }

        // 手机文本输入框
        phoneEdit.setOnFocusChangeListener(new PhoneRegisterFocusListener(this));
        // The listeners below receive this activity and work through its public fields and views.
        phoneEdit.addTextChangedListener(new PhoneRegisterPhoneTextWatcher(this));
        // 密码输入框
        passwordEdit.setOnFocusChangeListener(new PhoneRegisterPasswordFocusListener(this));
        passwordEdit.addTextChangedListener(new PhoneRegisterTextWatcher(this));
        smsCodeEdit.setOnFocusChangeListener(new PhoneRegisterFocusClearListener(this));
        passwordToggleImage.setOnClickListener(new PasswordVisibilityToggleListener(this)); //可切换小眼睛设置
        // 清除按钮的监听
        accountImage.setOnClickListener(new PhoneRegisterClearPhoneListener(this));
        passwordImage.setOnClickListener(new PhoneRegisterClearCodeListener(this));
        agreementCheckImage.setOnClickListener(new AgreementToggleListener(this));
        // 短信登录与登录
        smsLoginLayout.setOnClickListener(new PhoneRegisterClickListener(this));
        loginLayout.setOnClickListener(new PhoneRegisterLoginClickListener(this));
        // 用户协议打钩
        userAgreementImage.setOnClickListener(new PhoneRegisterAgreementToggleListener(this));//用户协议点击
        // 用户协议
        if (!TextUtils.isEmpty(userProtocol)) {
            if ("display".equals(userProtocol)) { //显示复选框
                userAgreementLayout.setVisibility(View.VISIBLE);
            } else if ("hidden".equals(userProtocol)) { //隐藏复选框
                userAgreementLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showInfo(context, LanguageUtil.showString(context, "lelangf_net_or_server_exception"));
            userAgreementLayout.setVisibility(View.VISIBLE);
        }
        // Only "hidden" switches the label to the message-register text; "display", null and any
        // other value use the account-register text.
        if ("display".equals(accountRegister)) {
            smsLoginText.setText(LanguageUtil.showString(context, "lelangf_account_register"));
        } else if ("hidden".equals(accountRegister)) {
            smsLoginText.setText(LanguageUtil.showString(context, "lelangf_message_register"));
        } else {
            smsLoginText.setText(LanguageUtil.showString(context, "lelangf_account_register"));
        }
        // 用户协议文本
        userAgreementText.setOnClickListener(new PhoneRegisterUserAgreementListener(this));
        privacyAgreementText.setOnClickListener(new PhoneRegisterPrivacyListener(this));

        // 获取短信验证码
        smsCodeButton.setOnClickListener(new PhoneRegisterSendCodeListener(this));
        // 提交按钮
        registerButton.setOnClickListener(new PhoneRegisterSubmitListener(this));
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade animations apply to this screen's exit.
        overridePendingTransition(ResourceUtil.getAnimId(context, "lelangf_fade_in"), ResourceUtil.getAnimId(context, "lelangf_fade_out"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LeLanLog.d("ActivityLife PhoneRegister onPause activityActive=" + activityNumbers);
        // activityActive and activityNumbers come from BaseActivity. The screen finishes itself on
        // pause unless it is active or that count is exactly 1.
        if (!activityActive && activityNumbers != 1) {
            LeLanLog.d("ActivityLife PhoneRegister onPause activityActive=" + activityActive);
            this.finish();
        }
    }

    @Override
    public void gettouchlistenersuccess(Boolean mBoolean) {
        // Removes focus from both input fields and hides the two clear icons, accountImage and
        // passwordImage, which carry the clear listeners.
        passwordEdit.clearFocus();
        phoneEdit.clearFocus();
        accountImage.setVisibility(View.GONE);
        passwordImage.setVisibility(View.GONE);
    }

}
