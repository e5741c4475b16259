package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.taldalia.game.network.AsynchronousOperationUtil;
import com.taldalia.game.popupwindow.ContactServiceDialog;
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
     * Activity context used for resources, toasts and dialogs throughout; it is this activity
     * itself.
     */
    private Context mContext= this;

    private TextView callservice;
    private Button btngetsmscode, submitfindpswbtn;
    private EditText phoneed, smscodeed, psw_ed;
    /**
     * Seconds left on the resend countdown; the worker thread decrements it and the UI runnable
     * reads it.
     */
    private int i = 62;
    /**
     * Keeps the countdown loop running; the UI runnable clears it once i drops below zero.
     */
    private boolean isCounting = true;
    /**
     * True while the new password is shown as plain text, false while it is masked.
     */
    private Boolean flag = false;

    private RelativeLayout gobackimage;
    private String phone;

    private String smscode;
    private  String password;
    private ImageView delete_image,pswdelete,lookpswimage;
    private KeyboardLayout keyboardLayout;

    private String cardauthname;
    /**
     * Copy of the init result; when it is false, cardauthname is forced to "hidden".
     */
    private Boolean result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife ForgetActivity onCreate");
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(mContext, "forget_dialog"), null);

        // Orientation is requested before the content view is set. 1002 asks for landscape, 1001
        // for portrait, and any other value leaves the request untouched.
        if (LeLanConfig.screen_orientation == 1002) {
            Log.e(TAG, "onCreate: 横屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (LeLanConfig.screen_orientation == 1001) {
            Log.e(TAG, "onCreate: 竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(layout);
        initview();
    }

    @Override
    public void gettouchlistenersuccess(Boolean aBoolean) {
        psw_ed.clearFocus();
        phoneed.clearFocus();
        pswdelete.setVisibility(View.GONE);
        delete_image.setVisibility(View.GONE);
    }

    private void initview() {
        btngetsmscode = (Button) findViewById(ResourceUtil.getId(mContext, "btn_getsmscode"));
        callservice= (TextView) findViewById(ResourceUtil.getId(mContext, "call_service"));
        delete_image = (ImageView) findViewById(ResourceUtil.getId(mContext, "delete_image"));
        phoneed = (EditText) findViewById(ResourceUtil.getId(mContext, "phone_ed"));
        smscodeed = (EditText) findViewById(ResourceUtil.getId(mContext, "smscode_ed"));
        psw_ed = (EditText) findViewById(ResourceUtil.getId(mContext, "newpsw_ed"));
        submitfindpswbtn = (Button) findViewById(ResourceUtil.getId(mContext, "account_password_findbtn"));
        gobackimage =  (RelativeLayout)findViewById(ResourceUtil.getId(mContext, "smsphone_goback"));
        pswdelete = (ImageView) findViewById(ResourceUtil.getId(mContext, "pswdelete_image"));
        lookpswimage = (ImageView) findViewById(ResourceUtil.getId(mContext, "pswlook_image"));
        keyboardLayout = (KeyboardLayout) findViewById(ResourceUtil.getId(mContext,"smsphone_rl"));
        //键盘弹起监听
        ForgetActivity.this.addLayoutListener();

        // Decides how a successful login is routed later; without an init result the real-name
        // flow is treated as "hidden".
        result = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        if (result) {
            cardauthname = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
        } else {
            cardauthname = "hidden";
        }

        gobackimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.activityJumpAndFinish(ForgetActivity.this,AccountLogin.class);
                finish();
            }
        });

        // Only one clear icon is shown at a time: focusing the phone field shows its icon, hides
        // the password one and takes focus from the password field.
        phoneed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    delete_image.setVisibility(View.VISIBLE);
                    pswdelete.setVisibility(View.GONE);
                    psw_ed.clearFocus();
                }
            }
        });

        psw_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    pswdelete.setVisibility(View.VISIBLE);
                    delete_image.setVisibility(View.GONE);
                    phoneed.clearFocus();
                }
            }
        });

        // The code field has no clear icon, so focusing it hides both icons and takes focus from
        // the other two fields.
        smscodeed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    delete_image.setVisibility(View.GONE);
                    phoneed.clearFocus();
                    pswdelete.setVisibility(View.GONE);
                    psw_ed.clearFocus();
                }
            }
        });

        delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneed.setText(null);
                phoneed.clearFocus();
                delete_image.setVisibility(View.GONE);
            }
        });

        pswdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                psw_ed.setText(null);
                psw_ed.clearFocus();
                pswdelete.setVisibility(View.GONE);
            }
        });

        lookpswimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switches between masked and plain text, and changes the eye icon to match the
                // mode.
                if (flag){
                    flag = false;
                    lookpswimage.setImageResource(ResourceUtil.getDrawableId(mContext,"account_list_eye"));
                    psw_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    flag = true;
                    lookpswimage.setImageResource(ResourceUtil.getDrawableId(mContext,"show"));
                    psw_ed.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }
            }
        });


        btngetsmscode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The phone is trimmed here, so a field holding only spaces counts as empty.
                phone = phoneed.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    // The button stays disabled while the request is in flight. The listener
                    // enables it again on a failure or a non-zero code, and on success the
                    // countdown does.
                    btngetsmscode.setEnabled(false);
                    AsynchronousOperationUtil.getSpecialSMScode(phone, 1, smsCodelistener);
                } else {
                    ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_phone_null_remind"));
                }
            }
        });

        callservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ContactServiceDialog dialog = new ContactServiceDialog(mContext);
                dialog.show();


            }
        });

        submitfindpswbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 // These values are read untrimmed. phone is kept in the field for the login that
                 // follows a successful reset.
                 phone =phoneed.getText().toString();
                 smscode =smscodeed.getText().toString();
                 password=psw_ed.getText().toString();
                 if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smscode) &&!TextUtils.isEmpty(password)){

                     // Both bounds are inclusive: 6 and 20 characters pass, 5 and 21 do not.
                     if (password.length() >= 6 && password.length() <= 20) {
                         Map<String, String> hashmap = new HashMap<>();
                         // Sends the same SMS type 1 that the code request used.
                         hashmap.put("sms_type", LeLanConfig.getsms_type(1));
                         hashmap.put("phone_number", phone);
                         hashmap.put("code",smscode);
                         hashmap.put("password", password);
                         AsynchronousOperationUtil.findpassword(hashmap,resetPwdListener);
                     } else {
                         ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_password_length_remind"));
                     }
                 }else {

                     ToastUtil.showInfo(mContext,LanguageUtil.showString(mContext,"lelangf_info_null_remind"));

                 }

            }
        });

    }

    public SmsCodelistener smsCodelistener = new SmsCodelistener() {
        @Override
        public void ongetsmscodesuccess(Allbackinfo allbackinfo) {
            int code = allbackinfo.getCode();
            String msg = allbackinfo.getMessage();
            // Only code 0 starts the countdown. Any other code enables the button again and shows
            // the raw code and message.
            if (code == 0) {
                fogetpswgtsmsbtn();
                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_get_phone_code_success"));
            } else {

                btngetsmscode.setEnabled(true);
                ToastUtil.showInfo(mContext, "code=" + code + " message=" + msg);
            }
        }

        @Override
        public void ongetsmscodeFailed(String error) {
            btngetsmscode.setEnabled(true);
            ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_net_request_error"));
        }
    };

    private ResetPwdListener resetPwdListener=new ResetPwdListener() {
        @Override
        public void getresetpswsucceess(ResetPwdInfo resetPwdInfo) {
            int code = resetPwdInfo.getCode();
            String msg = resetPwdInfo.getMessage();

            Log.e(TAG, "getresetpswsucceess: msg   >>   "+msg);
            if (code==0){

                // Signs in straight away with the password returned in the reset response rather
                // than the one typed, using the phone from the last submit as the account name.
                ResetPwdInfo.DataBean dataBean=resetPwdInfo.getData();
                String newpsw=dataBean.getPassword();

                Map<String, String> hashmap = new HashMap<>();
                hashmap.put("name", phone);
                hashmap.put("password", newpsw);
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

                // The token is stored before the callback is sent, so whatever handles the
                // callback can already read it.
                LeLanConfig.login_token=token;
                GeneralUtils.sendMessageToCallback(4, loginData);
                // An empty value shows the server-exception message. "display" sends users without
                // real-name status to RealnameActivity and closes this screen for the rest.
                // "hidden" keeps the screen open only when there is neither a phone number nor
                // real-name status. Any other value does nothing here.
                if (!TextUtils.isEmpty(cardauthname)) {
                    if ("display".equals(cardauthname)) {
                        if (!is_real) { //没有绑定身份证
                            StartActivityUtil.activityJumpAndFinish(ForgetActivity.this, RealnameActivity.class);
                        } else {
                            finish();
                        }
                    } else if ("hidden".equals(cardauthname)) { //后台没有开启实名认证
                        Log.e(TAG, "onClick: 强制实名认证没有开启");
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
                ToastUtil.showInfo(mContext, "code=" + code + "message=" + msg);
            }

        }

        @Override
        public void onLonginFailed(String errormsg) {
            if (errormsg.equals("")) {
                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_net_request_error"));
            } else {
                ToastUtil.showInfo(mContext, errormsg);
            }
        }
    };


    /**
     * Runs a one-second countdown on a background thread and posts each tick to the UI thread.
     * Starting from 62, the label reads 61S, 60S, down to 0S. The tick that sees -1 stops the loop
     * and restores the button's text and enabled state.
     */
    private void fogetpswgtsmsbtn() {

        isCounting = true;
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (isCounting) {

                    i--;
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (i < 0) {

                                isCounting = false;
                                btngetsmscode.setEnabled(true);
                                btngetsmscode.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"activityYelloButton")));
                                btngetsmscode.setText(LanguageUtil.showString(mContext, "lelangf_get_message_code"));
                            } else {
                                btngetsmscode.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"activityYelloButton")));
                                btngetsmscode.setText(i + "S");
                            }

                        }
                    });
                }
            }
        }).start();
        // Puts the counter back to 62, because a finished countdown leaves it below zero.
        i = 62;
    }

    /**
     * Registers a listener on the KeyboardLayout; it only logs whether the keyboard is active and
     * its height.
     */
    public void addLayoutListener() {
        keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {

            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                Log.e("onKeyboardStateChanged", "isActive:" + isActive + " keyboardHeight:" + keyboardHeight);

            }
        });
    }
}
