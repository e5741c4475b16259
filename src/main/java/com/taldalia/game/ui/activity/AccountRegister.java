/*
 * Shows the account registration screen and pre-fills the account and password fields with random
 * 8-character strings. When the register result reports code 0, it logs in with accountValue and
 * passwordValue. A successful login sends the login data to the SDK callback, caches the account
 * id and opens the success screen with the credentials. Most input handling lives in listener
 * classes that receive this activity and use its public fields. Nothing in this class assigns
 * accountValue or passwordValue, so they must be set before registerListener reports success.
 */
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
import com.taldalia.game.bean.RegisterInfo;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.customview.KeyboardLayout;
import com.taldalia.game.listener.AllbackinfoListener;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.listener.Registerlistener;
import com.taldalia.game.listeners.AccountRegisterAgreementListener;
import com.taldalia.game.listeners.AccountRegisterClearClickListener;
import com.taldalia.game.listeners.AccountRegisterClearSecondClickListener;
import com.taldalia.game.listeners.AccountRegisterFocusListener;
import com.taldalia.game.listeners.AccountRegisterPasswordFocusListener;
import com.taldalia.game.listeners.AccountRegisterInputWatcher;
import com.taldalia.game.listeners.AccountRegisterPasswordToggleListener;
import com.taldalia.game.listeners.AccountRegisterRandomListener;
import com.taldalia.game.listeners.AccountRegisterSmsSwitchListener;
import com.taldalia.game.listeners.AccountRegisterWatcher;
import com.taldalia.game.listeners.AccountRegisterKeyboardListener;
import com.taldalia.game.listeners.RegisterClickListener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.network.AsynchronousOperationUtil;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.RegisterCacheUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.StringUtils;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.report.ReportLog;

import java.util.HashMap;
import java.util.Map;

public class AccountRegister extends BaseActivity {
    public ImageView passwordToggleIcon;
    /**
     * Used as the context for resource lookups, toasts and the login request throughout this
     * class.
     */
    private Context mContext = this;
    // 监听类（listeners/AccountRegister*、RegisterClickListener）读取的名字
    public Context context = this;
    public Boolean passwordVisible = true;
    private ImageView agreeImage;
    /**
     * Starts true. Each tap on agreeImage flips it and swaps the drawable to match.
     */
    public Boolean agreeProcel = true;
    private TextView existingaccounttext;
    public EditText username_ed;
    public EditText passwordEdit;
    private Button registerbtn;
    private TextView phoneregister;
    private TextView agreementtext;
    private String user_protocol;
    private String cardauthname;
    private String bind_phone;
    public ImageView accountDeleteImage;
    public ImageView clearIcon;
    private RelativeLayout existingaccountrl;
    private RelativeLayout phoneregisterrl;
    private LinearLayout useragreementll;
    private ImageView refreshimage;
    private KeyboardLayout keyboardLayout;
    /**
     * Read only by dologin and by the extras sent to the success screen. Nothing in this class
     * assigns them.
     */
    public String accountValue;
    public String passwordValue;

    private final static String TAG = "AccountRegister";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife " + TAG + " onCreate");
        // Inflated with no parent; setContentView below attaches it as the whole screen.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ResourceUtil.getLayoutId(mContext, "activity_account_register"), null);
        // 1002 requests landscape and 1001 requests portrait. Any other value leaves the
        // orientation as the system decides.
        if (LeLanConfig.screen_orientation == 1002) {
            Log.e(TAG, "onCreate: 横屏");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (LeLanConfig.screen_orientation == 1001) {
            Log.e(TAG, "onCreate: 竖屏");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must come before initview, because findViewById only finds views once the content is
        // set.
        setContentView(view);
        initview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LeLanLog.d("ActivityLife " + TAG + " onPause " + "activityActive=" + activityNumbers);
        // Finishes this screen when activityActive is false and activityNumbers is anything but 1.
        // With exactly one counted activity it is kept even while inactive.
        if (!activityActive && activityNumbers != 1) {
            LeLanLog.d("ActivityLife " + TAG + " onPause " + "activityActive=" + activityActive);
            finish();
        }
    }

    @Override
    public void gettouchlistenersuccess(Boolean flag) {
        accountDeleteImage.setVisibility(View.GONE);
        username_ed.clearFocus();
        clearIcon.setVisibility(View.GONE);
        passwordEdit.clearFocus();
    }

    private void initview() {
        existingaccounttext = (TextView) findViewById(ResourceUtil.getId(mContext, "existing_account_text"));
        username_ed = (EditText) findViewById(ResourceUtil.getId(mContext, "register_account"));
        passwordEdit = (EditText) findViewById(ResourceUtil.getId(mContext, "register_psw"));
        registerbtn = (Button) findViewById(ResourceUtil.getId(mContext, "promptly_registerbtn"));
        phoneregister = (TextView) findViewById(ResourceUtil.getId(mContext, "account_register_byphone"));
        agreementtext = (TextView) findViewById(ResourceUtil.getId(mContext, "account_useragreement"));
        useragreementll = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "account_useragreement_ll"));
        // user_protocol decides below whether the agreement row is shown; all three values come
        // from the SDK's init info.
        user_protocol = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanUserProtocol();
        cardauthname = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
        bind_phone = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();
        passwordToggleIcon = (ImageView) findViewById(ResourceUtil.getId(mContext, "register_lookpsw_image"));
        agreeImage = (ImageView) findViewById(ResourceUtil.getId(mContext, "agree_image"));
        accountDeleteImage = (ImageView) findViewById(ResourceUtil.getId(mContext, "register_account_image"));
        clearIcon = (ImageView) findViewById(ResourceUtil.getId(mContext, "register_psw_image"));
        existingaccountrl = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "existing_account_rl"));
        phoneregisterrl = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "account_register_byphonerl"));
        refreshimage = (ImageView) findViewById(ResourceUtil.getId(mContext, "register_refresh_image"));
        keyboardLayout = (KeyboardLayout) findViewById(ResourceUtil.getId(mContext, "register_account_kl"));
        // Attaches the keyboard listener before the fields are filled in.
        addLayoutListener();


        // The fields are filled before the focus listeners and text watchers are attached, so
        // those listeners never see this initial text.
        randomusetname = StringUtils.getStringRandom(8);
        randompsw = StringUtils.getStringRandom(8);
        username_ed.setText(randomusetname);
        passwordEdit.setText(randompsw);

        auth_name = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName();
        refreshimage.setOnClickListener(new AccountRegisterRandomListener(this));
        username_ed.setOnFocusChangeListener(new AccountRegisterFocusListener(this));
        username_ed.addTextChangedListener(new AccountRegisterWatcher(this));
        passwordEdit.setOnFocusChangeListener(new AccountRegisterPasswordFocusListener(this));
        passwordEdit.addTextChangedListener(new AccountRegisterInputWatcher(this));
        accountDeleteImage.setOnClickListener(new AccountRegisterClearClickListener(this));
        clearIcon.setOnClickListener(new AccountRegisterClearSecondClickListener(this));
        passwordToggleIcon.setOnClickListener(new AccountRegisterPasswordToggleListener(this));
        // Toggles agreement acceptance, keeping agreeProcel and the shown image in step.
        agreeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (agreeProcel) {
                    agreeProcel = false;
                    agreeImage.setImageResource(ResourceUtil.getDrawableId(mContext, "accept_useragreement_false"));
                } else {
                    agreeProcel = true;
                    agreeImage.setImageResource(ResourceUtil.getDrawableId(mContext, "accept_useragreement_true"));
                }
            }
        });
        // Only the exact string "display" shows the agreement row; null or any other value hides
        // it.
        if ("display".equals(user_protocol)) {
            useragreementll.setVisibility(View.VISIBLE);
        } else {
            useragreementll.setVisibility(View.GONE);
        }

        agreementtext.setOnClickListener(new AccountRegisterAgreementListener(this));
        phoneregisterrl.setOnClickListener(new AccountRegisterSmsSwitchListener(this));

        existingaccountrl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps; otherwise it switches to the login screen and closes
                // this one.
                if (!GeneralUtils.isFastClick()) {
                    StartActivityUtil.activityJumpAndFinish(AccountRegister.this, AccountLogin.class);
                }
            }
        });
        new HashMap<>();
        registerbtn.setOnClickListener(new RegisterClickListener(this));
    }

    public String randomusetname;
    public String randompsw;

    /**
     * 注册输入检查：账号只能由字母和数字组成（是否为空与长度由 RegisterClickListener 随后检查）
     */
    public static boolean checkRegisterInput(AccountRegister register) {
        return register.username_ed.getText().toString().matches("[A-Za-z0-9]*");
    }

    public void addLayoutListener() {

        keyboardLayout.setKeyboardListener(new AccountRegisterKeyboardListener(this));
    }


    /**
     * A null result shows a network error. Code 0 reports success and starts the login; any other
     * code reports failure and shows the code and message.
     */
    public Registerlistener registerListener = new Registerlistener() {

        @Override
        public void onRegisterFailed(String message) {
            ToastUtil.showInfo(mContext, message);
        }

        @Override
        public void onRegistersuccess(RegisterInfo allbackinfo) {
            if (allbackinfo == null) {
                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_net_request_error"));
                return;
            }
            int code = allbackinfo.getCode();
            String msg = allbackinfo.getMessage();
            if (code == 0) {
                ReportLog.reportLoadingLog(username_ed.getText().toString(), 6, "SDK_REGISTER_ACCOUNT_REGISTER_SUCCESS", "账号注册_注册成功");
                // The login uses the stored accountValue and passwordValue, not whatever the
                // fields show now.
                dologin(accountValue, passwordValue);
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

                user_type = data.getUser_type();
                data.getTick();

                // Sends the same loginData to the callback twice, with message 4 before the
                // account id is cached and with 21 after.
                GeneralUtils.sendMessageToCallback(4, loginData);
                // 记入注册缓存，这个账号以后再登录时不会再报一次注册
                RegisterCacheUtils.getInstance().addRegisterCache(mContext, data.getAccount_id());
                GeneralUtils.sendMessageToCallback(21, loginData);

                // 注册后的登录成功都进入注册成功页（显示账号密码），进入游戏后的去向由 RegisterSuccessClickListener 决定
                Intent intent = new Intent(AccountRegister.this, AccountRegesterSuccess.class);
                // The success screen gets the plain credentials, phone number and real-name flag
                // as extras.
                intent.putExtra("name", accountValue);
                intent.putExtra("password", passwordValue);
                intent.putExtra("phone_number", phone_number);
                intent.putExtra("is_real", is_real);
                startActivity(intent);
                // Closing this screen means going back will not return to the registration form.
                finish();
            } else {
                ToastUtil.showInfo(mContext, "code=" + code + " message=" + msg);
            }
        }

        @Override
        public void onLonginFailed(String error) {
            // An empty error string is treated as a failed network request and shows the localized
            // generic message. Any other text is shown as it is.
            if (error.equals("")) {
                ReportLog.reportLoadingLog(username_ed.getText().toString(), 6, "SDK_REGISTER_ACCOUNT_LOGIN_FAILURE", "账号注册成功_登录失败—网络错误请求失败");
                ToastUtil.showInfo(mContext, LanguageUtil.showString(AccountRegister.this, "lelangf_net_request_error"));

            } else {
                ReportLog.reportLoadingLog(username_ed.getText().toString(), 6, "SDK_REGISTER_ACCOUNT_LOGIN_FAILURE", "账号注册成功_登录失败—" + error);
                ToastUtil.showInfo(mContext, error);
            }

        }
    };

    /**
     * Builds the login request with a fixed ad channel of "0" and the configured channel id, then
     * sends it as login type 0. The result goes to loginlistener.
     */
    private void dologin(String username, String password) {
        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("name", username);
        hashmap.put("password", password);
        hashmap.put("ad_channel_id", "0");
        hashmap.put("channel_id", String.valueOf(LeLanConfig.channel_id));
        LoginManager.loginWithType(mContext, hashmap, 0, loginlistener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, so it is shared by every instance. It starts at 0, so the first call after class
     * load is never counted as a fast click.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 300;

    /**
     * Returns true when less than 300 ms have passed since the previous call, and updates the
     * stored time on every call. For example, calls at 1000 ms and 1200 ms differ by 200, so the
     * second returns true. A third call at 1600 ms differs by 400 and returns false.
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
