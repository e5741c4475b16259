package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.customview.KeyboardLayout;
import com.taldalia.game.listener.AllbackinfoListener;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.network.AsynchronousOperationUtil;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.StringUtils;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.report.ReportLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Account registration screen. It pre-fills a random name and password, registers them, then logs
 * in with the same credentials and picks the next screen from the login reply.
 */
public class AccountRegister extends BaseActivity {
    private ImageView lookpswimage;
    private Context mContext = this;
    private Boolean flag = true;
    private ImageView agreeImage;
    private Boolean agreeProcel = true;
    private TextView existingaccounttext;
    private EditText username_ed;
    private EditText psw_ed;
    private Button registerbtn;
    private TextView phoneregister;
    private TextView agreementtext;
    private String user_protocol;
    private String cardauthname;
    private String bind_phone;
    private ImageView deleteimage;
    private ImageView passworddetete;
    private RelativeLayout existingaccountrl;
    private RelativeLayout phoneregisterrl;
    private LinearLayout useragreementll;
    private ImageView refreshimage;
    private KeyboardLayout keyboardLayout;
    private String username;
    private String password;

    private final static String TAG = "AccountRegister";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife " + TAG + " onCreate");
        // Inflating with a null parent means the root element's own layout_* attributes are not
        // applied.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ResourceUtil.getLayoutId(mContext, "activity_account_register"), null);
        // 1002 asks for landscape and 1001 for portrait. Any other value leaves the orientation at
        // whatever the manifest or system gives.
        if (LeLanConfig.screen_orientation == 1002) {
            Log.e(TAG, "onCreate: 横屏");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (LeLanConfig.screen_orientation == 1001) {
            Log.e(TAG, "onCreate: 竖屏");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(view);
        initview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LeLanLog.d("ActivityLife " + TAG + " onPause " + "activityActive=" + activityNumbers);
        // Finishes this screen when it pauses while activityActive is false, unless
        // activityNumbers is exactly 1.
        if (!activityActive && activityNumbers != 1) {
            LeLanLog.d("ActivityLife " + TAG + " onPause " + "activityActive=" + activityActive);
            finish();
        }
    }

    @Override
    public void gettouchlistenersuccess(Boolean flag) {
        deleteimage.setVisibility(View.GONE);
        username_ed.clearFocus();
        passworddetete.setVisibility(View.GONE);
        psw_ed.clearFocus();
    }

    private void initview() {
        existingaccounttext = (TextView) findViewById(ResourceUtil.getId(mContext, "existing_account_text"));
        username_ed = (EditText) findViewById(ResourceUtil.getId(mContext, "register_account"));
        psw_ed = (EditText) findViewById(ResourceUtil.getId(mContext, "register_psw"));
        registerbtn = (Button) findViewById(ResourceUtil.getId(mContext, "promptly_registerbtn"));
        phoneregister = (TextView) findViewById(ResourceUtil.getId(mContext, "account_register_byphone"));
        agreementtext = (TextView) findViewById(ResourceUtil.getId(mContext, "account_useragreement"));
        useragreementll = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "account_useragreement_ll"));
        // These init values are read once here, so later changes to the init info do not reach an
        // open screen.
        user_protocol = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanUserProtocol();
        cardauthname = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
        bind_phone = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();
        lookpswimage = (ImageView) findViewById(ResourceUtil.getId(mContext, "register_lookpsw_image"));
        agreeImage = (ImageView) findViewById(ResourceUtil.getId(mContext, "agree_image"));
        deleteimage = (ImageView) findViewById(ResourceUtil.getId(mContext, "register_account_image"));
        passworddetete = (ImageView) findViewById(ResourceUtil.getId(mContext, "register_psw_image"));
        existingaccountrl = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "existing_account_rl"));
        phoneregisterrl = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "account_register_byphonerl"));
        refreshimage = (ImageView) findViewById(ResourceUtil.getId(mContext, "register_refresh_image"));
        keyboardLayout = (KeyboardLayout) findViewById(ResourceUtil.getId(mContext, "register_account_kl"));
        addLayoutListener();


        // Both values are kept in fields so the register click can tell whether the user edited
        // them. A refresh replaces both together.
        randomusetname = StringUtils.getStringRandom(8);
        randompsw = StringUtils.getStringRandom(8);
        username_ed.setText(randomusetname);
        psw_ed.setText(randompsw);

        // auth_name matters only when cardauthname is "hidden" after a type-"4" login.
        auth_name = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName();
        refreshimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                randomusetname = StringUtils.getStringRandom(8);
                randompsw = StringUtils.getStringRandom(8);
                username_ed.setText(randomusetname);
                psw_ed.setText(randompsw);
            }
        });
        // Gaining focus shows this field's clear icon and hides the other one, so at most one
        // clear icon is visible.
        username_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    deleteimage.setVisibility(View.VISIBLE);
                    passworddetete.setVisibility(View.GONE);
                    psw_ed.clearFocus();
                }
            }
        });
        psw_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passworddetete.setVisibility(View.VISIBLE);
                    deleteimage.setVisibility(View.GONE);
                    username_ed.clearFocus();
                }
            }
        });
        deleteimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon stays hidden until the field gains focus again.
                username_ed.setText(null);
                username_ed.clearFocus();
                deleteimage.setVisibility(View.GONE);
            }
        });
        passworddetete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                psw_ed.setText(null);
                psw_ed.clearFocus();
                passworddetete.setVisibility(View.GONE);
            }
        });
        lookpswimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag starts true, so the first tap masks the password and the next tap shows it
                // again.
                if (flag) {
                    flag = false;
                    lookpswimage.setImageResource(ResourceUtil.getDrawableId(mContext, "account_list_eye"));
                    psw_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    flag = true;
                    lookpswimage.setImageResource(ResourceUtil.getDrawableId(mContext, "show"));
                    psw_ed.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        agreeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // agreeProcel starts true, so registration is allowed until the user unticks the
                // box. This also holds when the agreement row is hidden.
                if (agreeProcel) {
                    agreeProcel = false;
                    agreeImage.setImageResource(ResourceUtil.getDrawableId(mContext, "accept_useragreement_false"));
                } else {
                    agreeProcel = true;
                    agreeImage.setImageResource(ResourceUtil.getDrawableId(mContext, "accept_useragreement_true"));
                }
            }
        });
        // Only the exact value "display" shows the agreement row. Null or any other value hides
        // it.
        if ("display".equals(user_protocol)) {
            useragreementll.setVisibility(View.VISIBLE);
        } else {
            useragreementll.setVisibility(View.GONE);
        }

        agreementtext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StartActivityUtil.activityJumpNotFinish(AccountRegister.this, UseragreementActivity.class);
            }
        });
        phoneregisterrl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This uses GeneralUtils.isFastClick, not the static isFastClick in this class, so
                // the two keep separate timing.
                if (!GeneralUtils.isFastClick()) {
                    StartActivityUtil.activityJumpAndFinish(AccountRegister.this, PhoneRegister.class);
                }
            }
        });

        existingaccountrl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!GeneralUtils.isFastClick()) {
                    StartActivityUtil.activityJumpAndFinish(AccountRegister.this, AccountLogin.class);
                }
            }
        });
        new HashMap<>();
        registerbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order: agreement, then empty name or password, then password
                // length. Name length is never checked here.
                if (agreeProcel) {
                    username = username_ed.getText().toString();//用户名
                    password = psw_ed.getText().toString();//密码
                    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                        ReportLog.reportLoadingLog(username_ed.getText().toString(), 6, "SDK_REGISTER_ACCOUNT_CLICK_REGISTER_BUTTON", "账号注册_立即注册按钮—账号密码不能为空");
                        ToastUtil.showInfo(mContext,LanguageUtil.showString(mContext,"lelangf_account_and_password_null_remind"));
                        return;
                    } else if (password.length() < 6 || password.length() > 20) {
                        ReportLog.reportLoadingLog(username_ed.getText().toString(), 6, "SDK_REGISTER_ACCOUNT_CLICK_REGISTER_BUTTON", "账号注册_立即注册按钮—密码长度应在6~20位之间");
                        ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext,"lelangf_password_length_remind"));
                        return;
                    }

                    Map<String, String> hashmap = new HashMap<>();
                    hashmap.put("name", username);
                    hashmap.put("password", password);
                    // ad_channel_id is always sent as "0" from this screen.
                    hashmap.put("ad_channel_id", "0");
                    hashmap.put("channel_id", String.valueOf(LeLanConfig.channel_id));
                    // Unchanged generated credentials count as a one-click registration
                    if (randomusetname.equals(username) && randompsw.equals(password)) {
                        hashmap.put("user_type", "1");
                        LeLanLog.e("onClick  一键注册");
                    } else {
                        LeLanLog.e("onClick  手动注册");
                        hashmap.put("user_type", "4");
                    }
                    ReportLog.reportLoadingLog(username_ed.getText().toString(), 6, "SDK_REGISTER_ACCOUNT_CLICK_REGISTER_BUTTON", "账号注册_立即注册按钮");
                    // The request is asynchronous. username and password stay in fields for
                    // dologin, so a second click before the reply overwrites what the login will
                    // use.
                    AsynchronousOperationUtil.accountregister(hashmap, listener);
                } else {
                    ReportLog.reportLoadingLog(username_ed.getText().toString(), 6, "SDK_REGISTER_ACCOUNT_CLICK_REGISTER_BUTTON", "账号注册_立即注册按钮—请先同意用户协议！");
                    Toast.makeText(AccountRegister.this, LanguageUtil.showString(mContext, "lelangf_agree_protocol"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private String randomusetname;
    private String randompsw;

    public void addLayoutListener() {

        keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                Log.e("onKeyboardStateChanged", "isActive:" + isActive + " keyboardHeight:" + keyboardHeight);
            }
        });
    }


    public AllbackinfoListener listener = new AllbackinfoListener() {

        @Override
        public void allbackinfoerror() {

        }

        @Override
        public void allbackinfosuccess(Allbackinfo allbackinfo) {
            int code = allbackinfo.getCode();
            String msg = allbackinfo.getMessage();
            // Only code 0 counts as success. Any other code shows the raw code and message.
            if (code == 0) {
                // The report uses the current field text, which can differ from the submitted name
                // if it was edited after the click.
                ReportLog.reportLoadingLog(username_ed.getText().toString(), 6, "SDK_REGISTER_ACCOUNT_REGISTER_SUCCESS", "账号注册_注册成功");
                // This logs in with the values captured at click time, not the current field text.
                dologin(username, password);
            } else {
                ReportLog.reportLoadingLog(username_ed.getText().toString(), 6, "SDK_REGISTER_ACCOUNT_REGISTER_FAILURE", "账号注册_注册失败—" + msg);
                ToastUtil.showInfo(mContext, "code=" + code + " message=" + msg);
            }
        }
    };
    private String auth_name;
    private String user_type;

    private Loginlistener loginlistener = new Loginlistener() {

        @Override
        public void onLoginSuccess(LoginData loginData) {

            int code = loginData.getCode();
            String msg = loginData.getMessage();
            LoginData.DataBean data = loginData.getData();
            if (code == 0) {
                ReportLog.reportLoadingLog(username_ed.getText().toString(), 6, "SDK_REGISTER_ACCOUNT_LOGIN_SUCCESS", "账号注册成功_登录成功—AccountId: " + loginData.getData().getAccount_id());
                data.getToken();
                boolean is_real = data.isIs_real();
                data.getTs();

                String phone_number = data.getPhone_number();
                data.getAccount_id();
                data.getName();

                // user_type is overwritten with the server's value. The routing below follows that
                // value, not the one sent at registration.
                user_type = data.getUser_type();
                data.getTick();

                // Both callbacks go out on every code-0 login, before any of the routing below.
                GeneralUtils.sendMessageToCallback(4, loginData);
                GeneralUtils.sendMessageToCallback(21, loginData);

                // "display": if not verified, type "4" opens the real-name screen and type "1"
                // opens the success screen. If verified, the screen just closes. With any other
                // type and is_real false, the screen stays open.
                if ("display".equals(cardauthname)) {
                    if (!is_real) {
                        if ("4".equals(user_type)) {//走实名界面
                            StartActivityUtil.activityJumpAndFinish(AccountRegister.this, RealnameActivity.class);
                        } else if ("1".equals(user_type)) {
                            // The success screen gets the submitted credentials, the phone number
                            // and the verification flag.
                            Intent intent = new Intent(AccountRegister.this, AccountRegesterSuccess.class);
                            intent.putExtra("name", username);
                            intent.putExtra("password", password);
                            intent.putExtra("phone_number", phone_number);
                            intent.putExtra("is_real", is_real);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else if ("hidden".equals(cardauthname)) {
                    if ("4".equals(user_type)) {
                        if (!is_real) {
                            // An empty auth_name shows the server-exception message and keeps this
                            // screen open.
                            if (!TextUtils.isEmpty(auth_name)) {
                                // "hard" and "medium" both open the real-name screen in "login"
                                // mode. "gentle" only closes. Any other non-empty value leaves the
                                // screen open.
                                if ("hard".equals(auth_name)) {
                                    Intent intent = new Intent(AccountRegister.this, RealnameActivity.class);
                                    intent.putExtra("openmode", "login");
                                    startActivity(intent);
                                    finish();
                                } else if ("medium".equals(auth_name)) {
                                    Intent intent = new Intent(AccountRegister.this, RealnameActivity.class);
                                    intent.putExtra("openmode", "login");
                                    startActivity(intent);
                                    finish();
                                } else if ("gentle".equals(auth_name)) {
                                    finish();
                                }
                            } else {
                                ToastUtil.showInfo(mContext, LanguageUtil.showString(AccountRegister.this, "lelangf_server_exception_over"));
                            }
                        } else {
                            finish();
                        }
                    } else if ("1".equals(user_type)) {
                        Intent intent = new Intent(AccountRegister.this, AccountRegesterSuccess.class);
                        intent.putExtra("name", username);
                        intent.putExtra("password", password);
                        intent.putExtra("phone_number", phone_number);
                        intent.putExtra("is_real", is_real);
                        startActivity(intent);
                        finish();
                    } else if ("5".equals(user_type)) {
                        finish();
                    }
                }
            } else {
                ToastUtil.showInfo(mContext, "code=" + code + " message=" + msg);
            }
        }

        @Override
        public void onLonginFailed(String error) {
            // An empty error string is treated as a failed network request. Any other text is
            // shown to the user as it is.
            if (error.equals("")) {
                ReportLog.reportLoadingLog(username_ed.getText().toString(), 6, "SDK_REGISTER_ACCOUNT_LOGIN_FAILURE", "账号注册成功_登录失败—网络错误请求失败");
                ToastUtil.showInfo(mContext, LanguageUtil.showString(AccountRegister.this, "lelangf_net_request_error"));

            } else {
                ReportLog.reportLoadingLog(username_ed.getText().toString(), 6, "SDK_REGISTER_ACCOUNT_LOGIN_FAILURE", "账号注册成功_登录失败—" + error);
                ToastUtil.showInfo(mContext, error);
            }

        }
    };

    private void dologin(String username, String password) {
        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("name", username);
        hashmap.put("password", password);
        hashmap.put("ad_channel_id", "0");
        hashmap.put("channel_id", String.valueOf(LeLanConfig.channel_id));
        // Sends the same name, password and channel fields as the registration request.
        AsynchronousOperationUtil.Alllogin(mContext, hashmap, 0, loginlistener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * This is static, so the timing is shared by every instance of this screen.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 300;

    /**
     * Returns true when called less than 300 ms after the previous call. Every call updates
     * lastClickTime, including rejected ones, so steady fast tapping keeps being rejected. Calls
     * at t=0, 200 and 450 return false, true and true, because the gap at 450 is only 250.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
}
