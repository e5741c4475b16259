/*
 * Runs the SMS-code password reset screen and then logs the user in with the new password.
 * onCreate inflates the layout, sets orientation from config and calls initview. initview finds
 * the views and attaches listener objects, each built with this activity, so the public fields are
 * shared with them. The three callback fields handle the replies. A successful code request starts
 * a countdown thread. A successful reset starts a login through
 * AsynchronousOperationUtil.Alllogin. A successful login stores the token and chooses between
 * finishing, opening RealNameActivity or staying open.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.ResetPwdInfo;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.customview.KeyboardLayout;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.listener.ResetPwdListener;
import com.taldalia.game.listener.SmsCodelistener;
import com.taldalia.game.listeners.ForgetActivityAccountFocusListener;
import com.taldalia.game.listeners.ForgetActivityAccountWatcher;
import com.taldalia.game.listeners.ForgetActivityClearListener;
import com.taldalia.game.listeners.ForgetActivityEmailFocusListener;
import com.taldalia.game.listeners.ForgetActivityPasswordWatcher;
import com.taldalia.game.listeners.ForgetActivityPhoneLoginClickListener;
import com.taldalia.game.listeners.ForgetActivityTogglePasswordListener;
import com.taldalia.game.listeners.ForgetClearClickListener;
import com.taldalia.game.listeners.ForgetClearListener;
import com.taldalia.game.listeners.ForgetCountdownRunnable;
import com.taldalia.game.listeners.ForgetFocusChangeListener;
import com.taldalia.game.listeners.ForgetPasswordTextWatcher;
import com.taldalia.game.listeners.ForgetSendCodeClickListener;
import com.taldalia.game.listeners.ForgetTextWatcher;
import com.taldalia.game.listeners.ForgetWebServiceClickListener;
import com.taldalia.game.listeners.KeyboardStateListener;
import com.taldalia.game.listeners.ResetPasswordClickListener;
import com.taldalia.game.network.AsynchronousOperationUtil;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity {

    private static final String TAG = "ForgetActivity";

    /**
     * Points at the activity itself, so resource lookups and inflation work in onCreate before any
     * view exists.
     */
    public Context mContext= this;

    private TextView callservice;
    public Button sendCodeButton, submitfindpswbtn;
    public EditText phoneEdit, smsCodeEdit, newPasswordEdit;
    /**
     * Seconds left before another code can be requested; fogetpswgtsmsbtn resets it to 62 before
     * each countdown starts.
     */
    public int countdownSeconds = 62;
    /**
     * Keeps the countdown loop running; the UI runnable clears it once countdownSeconds drops
     * below zero.
     */
    public boolean countingDown = true;
    public Boolean passwordVisible = false;

    private RelativeLayout gobackimage;
    public String phoneNumber;

    public String smsCode;
    public  String newPassword;
    public ImageView deletePhoneIcon, deletePasswordIcon, passwordToggleIcon, deleteCodeIcon;
    private KeyboardLayout keyboardLayout;

    /**
     * Post-login routing key: the server value when init succeeded, otherwise "hidden"; an empty
     * server value leads to the server-exception toast after login.
     */
    private String cardauthname;
    private Boolean result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife ForgetActivity onCreate");
        // The layout is inflated with no parent, so it becomes the root view when passed to
        // setContentView.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(mContext, "forget_dialog"), null);

        // 1002 requests landscape and 1001 portrait; any other value leaves the orientation
        // unchanged.
        if (LeLanConfig.screen_orientation == 1002) {
            Log.e(TAG, "onCreate: 横屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (LeLanConfig.screen_orientation == 1001) {
            Log.e(TAG, "onCreate: 竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(layout);
        // Must follow setContentView, because initview's findViewById calls search the content
        // view set here.
        initview();
    }

    @Override
    public void gettouchlistenersuccess(Boolean aBoolean) {
        newPasswordEdit.clearFocus();
        phoneEdit.clearFocus();
        deletePasswordIcon.setVisibility(View.GONE);
        deletePhoneIcon.setVisibility(View.GONE);
        deleteCodeIcon.setVisibility(View.GONE);
    }

    private void initview() {
        sendCodeButton = (Button) findViewById(ResourceUtil.getId(mContext, "btn_getsmscode"));
        callservice= (TextView) findViewById(ResourceUtil.getId(mContext, "call_service"));
        deletePhoneIcon = (ImageView) findViewById(ResourceUtil.getId(mContext, "delete_image"));
        phoneEdit = (EditText) findViewById(ResourceUtil.getId(mContext, "phone_ed"));
        smsCodeEdit = (EditText) findViewById(ResourceUtil.getId(mContext, "smscode_ed"));
        newPasswordEdit = (EditText) findViewById(ResourceUtil.getId(mContext, "newpsw_ed"));
        submitfindpswbtn = (Button) findViewById(ResourceUtil.getId(mContext, "account_password_findbtn"));
        gobackimage =  (RelativeLayout)findViewById(ResourceUtil.getId(mContext, "smsphone_goback"));
        deletePasswordIcon = (ImageView) findViewById(ResourceUtil.getId(mContext, "pswdelete_image"));
        deleteCodeIcon = (ImageView) findViewById(ResourceUtil.getId(mContext, "smscode_delete_image"));
        passwordToggleIcon = (ImageView) findViewById(ResourceUtil.getId(mContext, "pswlook_image"));
        keyboardLayout = (KeyboardLayout) findViewById(ResourceUtil.getId(mContext,"smsphone_rl"));
        //键盘弹起监听
        ForgetActivity.this.addLayoutListener();

        // Read once per screen creation, so later changes to the init info do not affect
        // cardauthname here.
        result = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        if (result) {
            cardauthname = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
        } else {
            cardauthname = "hidden";
        }

        gobackimage.setOnClickListener(new ForgetActivityPhoneLoginClickListener(this));

        // 每个输入框一个焦点监听：只留当前输入框的清除图标
        phoneEdit.setOnFocusChangeListener(new ForgetFocusChangeListener(this));
        newPasswordEdit.setOnFocusChangeListener(new ForgetActivityEmailFocusListener(this));
        smsCodeEdit.setOnFocusChangeListener(new ForgetActivityAccountFocusListener(this));
        phoneEdit.addTextChangedListener(new ForgetActivityPasswordWatcher(this));
        smsCodeEdit.addTextChangedListener(new ForgetActivityAccountWatcher(this));
        newPasswordEdit.addTextChangedListener(new ForgetTextWatcher(this));
        // The new-password field has two watchers, and both are called on every edit.
        newPasswordEdit.addTextChangedListener(new ForgetPasswordTextWatcher(this));

        deletePhoneIcon.setOnClickListener(new ForgetClearClickListener(this));
        deletePasswordIcon.setOnClickListener(new ForgetClearListener(this));
        deleteCodeIcon.setOnClickListener(new ForgetActivityClearListener(this));
        passwordToggleIcon.setOnClickListener(new ForgetActivityTogglePasswordListener(this));

        sendCodeButton.setOnClickListener(new ForgetSendCodeClickListener(this));
        callservice.setOnClickListener(new ForgetWebServiceClickListener(this));
        submitfindpswbtn.setOnClickListener(new ResetPasswordClickListener(this));

    }

    /**
     * Code 0 from the server starts the resend countdown and shows a success toast. Any other
     * code, or a network failure, re-enables the send button so the user can retry. A non-zero
     * code also shows the raw code and message.
     */
    public SmsCodelistener smsCodeListener = new SmsCodelistener() {
        @Override
        public void ongetsmscodesuccess(Allbackinfo allbackinfo) {
            int code = allbackinfo.getCode();
            String msg = allbackinfo.getMessage();
            if (code == 0) {
                fogetpswgtsmsbtn();
                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_get_phone_code_success"));
            } else {

                sendCodeButton.setEnabled(true);
                ToastUtil.showInfo(mContext, "code=" + code + " message=" + msg);
            }
        }

        @Override
        public void ongetsmscodeFailed(String error) {
            sendCodeButton.setEnabled(true);
            ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_net_request_error"));
        }
    };

    /**
     * On code 0, the password returned in the response data is used at once to log in, with
     * phoneNumber as the account name. The reply goes to loginlistener.
     */
    public ResetPwdListener resetPwdListener=new ResetPwdListener() {
        @Override
        public void getresetpswsucceess(ResetPwdInfo resetPwdInfo) {
            int code = resetPwdInfo.getCode();
            String msg = resetPwdInfo.getMessage();

            Log.e(TAG, "getresetpswsucceess: msg   >>   "+msg);
            if (code==0){

                ResetPwdInfo.DataBean dataBean=resetPwdInfo.getData();
                String newpsw=dataBean.getPassword();

                Map<String, String> hashmap = new HashMap<>();
                // phoneNumber must already hold the number the reset was requested for, since it
                // becomes the login name.
                hashmap.put("name", phoneNumber);
                hashmap.put("password", newpsw);
                // The ad channel is always sent as "0", and the channel id is taken from config
                // and converted to text.
                hashmap.put("ad_channel_id", String.valueOf(0));
                hashmap.put("channel_id", LeLanConfig.channel_id+"");
                AsynchronousOperationUtil.Alllogin(mContext,hashmap,0,loginlistener);

            }else {

                ToastUtil.showInfo(mContext, "code=" + code + " message=" + msg);
            }

        }

        @Override
        public void getreserpswerror() {

        }
    };

    /**
     * Handles the automatic login after a reset. Code 0 routes the user by cardauthname and
     * is_real; any other code shows the raw code and message.
     */
    private Loginlistener loginlistener= new Loginlistener() {
        @Override
        public void onLoginSuccess(LoginData loginData) {

            int code = loginData.getCode();
            String msg = loginData.getMessage();
            LoginData.DataBean dataBean = loginData.getData();
            if (code == 0) {
                String token = dataBean.getToken();
                boolean is_real = dataBean.isIs_real();
                dataBean.getTs();
                String phone_number = dataBean.getPhone_number();
                dataBean.getAccount_id();
                dataBean.getName();
                dataBean.getUser_type();
                dataBean.getTick();

                // The token is stored in config before the login data is passed on through the
                // callback with message 4.
                LeLanConfig.login_token=token;
                GeneralUtils.sendMessageToCallback(4, loginData);
                // An empty value shows the server-exception message. "display" sends users without
                // real-name status to RealNameActivity and closes this screen for the rest.
                // "hidden" keeps the screen open only when there is neither a phone number nor
                // real-name status. Any other value does nothing here.
                if (!TextUtils.isEmpty(cardauthname)) {
                    if ("display".equals(cardauthname)) {
                        if (!is_real) { //没有绑定身份证
                            StartActivityUtil.activityJumpAndFinish(ForgetActivity.this, RealNameActivity.class);
                        } else {
                            finish();
                        }
                    } else if ("hidden".equals(cardauthname)) { //后台没有开启实名认证
                        Log.e(TAG, "onClick: 强制实名认证没有开启");
                        // For example, with "hidden", an empty phone number and is_real false,
                        // nothing is called, so the screen stays open.
                        if (TextUtils.isEmpty(phone_number) && !is_real) { //没有绑定手机号和身份证
                            Log.e(TAG, "onLoginSuccess: 绑定身份证");
                        } else {
                            finish();
                            Log.e(TAG, "onLoginSuccess: 已经绑定过手机号 号码是  >>>  " + phone_number);
                        }
                    }
                } else {
                    ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_server_exception_over"));
                }
            } else {
                // No separator is placed before "message=", so the toast reads like
                // "code=5message=...".
                ToastUtil.showInfo(mContext, "code=" + code + "message=" + msg);
            }

        }

        @Override
        public void onLonginFailed(String errormsg) {
            // An empty error string is replaced by the localized network-error text; any other
            // text is shown exactly as received.
            if (errormsg.equals("")) {
                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_net_request_error"));
            } else {
                ToastUtil.showInfo(mContext, errormsg);
            }
        }
    };


    /**
     * Starts the resend countdown: ForgetCountdownRunnable ticks it once a second on a worker
     * thread from 62, and restores the button once it drops below zero.
     */
    private void fogetpswgtsmsbtn() {

        // The flag and counter are reset before the thread starts, so the runnable begins from a
        // fresh 62 with the loop enabled.
        setCountingDown(this, true);
        countdownSeconds = 62;
        new Thread(new ForgetCountdownRunnable(this)).start();
    }

    /**
     * Static helper that writes the countdown flag on the given activity and returns the same
     * value it stored.
     */
    public static boolean setCountingDown(ForgetActivity activity, boolean countingDown) {
        activity.countingDown = countingDown;
        return countingDown;
    }

    /**
     * Hands keyboard show and hide events from the custom root layout to KeyboardStateListener;
     * keyboardLayout must already be set.
     */
    public void addLayoutListener() {
        keyboardLayout.setKeyboardListener(new KeyboardStateListener(this));
    }
}
