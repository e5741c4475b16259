/*
 * Shows the account-and-password login screen: it fills the form from saved accounts, hands view
 * events to listener objects that receive this activity, and routes the server's login reply to
 * the real-name, phone-binding or announcement screens. onCreate inflates the layout and then
 * calls initview once. initview finds every view, reads the display switches from LeLanSDK's init
 * info, and merges saved accounts from SharedPreferences, a file in external storage and a legacy
 * store before prefilling the first one. The public fields are the shared state that those
 * listener classes read and write. The dropdown's AccountAdapter sends row taps to
 * itemClickListener and deletions to removeUserinfoListner, while loginlistener handles the server
 * reply.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.adapter.SelectPhoneAdapter;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.customview.KeyboardLayout;
import com.taldalia.game.floatwindow.WindowUtil;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.listener.RemoveUserinfoListner;
import com.taldalia.game.listeners.AccountDropdownClickListener;
import com.taldalia.game.listeners.AccountFocusChangeListener;
import com.taldalia.game.listeners.AccountLoginAccountFocusListener;
import com.taldalia.game.listeners.AccountLoginAccountWatcher;
import com.taldalia.game.listeners.AccountLoginClearListener;
import com.taldalia.game.listeners.AccountLoginNameClearListener;
import com.taldalia.game.listeners.AccountLoginClickListener;
import com.taldalia.game.listeners.AccountLoginForgetListener;
import com.taldalia.game.listeners.AccountLoginKeyboardListener;
import com.taldalia.game.listeners.AccountLoginPasswordToggleListener;
import com.taldalia.game.listeners.AccountLoginPasswordWatcher;
import com.taldalia.game.listeners.AccountLoginUserAgreementClickListener;
import com.taldalia.game.listeners.PrivacyProtocolClickListener;
import com.taldalia.game.listeners.WebServiceClickListener;
import com.taldalia.game.network.AsynchronousOperationUtil;
import com.taldalia.game.dialog.LoadingProgressDialog;
import com.taldalia.game.popupwindow.SelectphoneDialog;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.report.ReportLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseActivity, which supplies the activityActive and activityNumbers fields read in
 * onPause and the gettouchlistenersuccess hook overridden below.
 */
public class AccountLogin extends com.taldalia.game.ui.activity.BaseActivity {

    private static final String TAG = "AccountLogin";

    /**
     * This activity itself, used as the context for ResourceUtil name lookups, preferences and
     * toasts.
     */
    private Context mContext = this;
    // 监听类（listeners/AccountLogin*）读取的名字
    public Context context = this;

    private TextView forgetpswtext, mobilephonetext, registertextview;

    public EditText account_ed, passwordEdit;

    public Button promptlyloginbtn;

    public ImageView lookPswImage;

    /**
     * flag and loginflag always hold opposite values: the auto-login row flips both, and loginflag
     * is what gets saved under the "flag" preference.
     */
    private Boolean flag = false, loginflag = true;

    /**
     * Whether SDK init succeeded; when false, every display switch below is set to null, so the
     * logo and help checks fall into their toast branches.
     */
    private Boolean result;

    private RelativeLayout automaticloginrl, loginaccountrl, helprl, mobilephonerl, registerrl;

    private LinearLayout forgetpswrl;

    public ImageView accountListImage, automaticloginimage;

    public TextView headlinetext, accountLayout;

    private ImageView imageshiyuelogo;

    /**
     * Server-configured switches: logo, help and cardauthname are compared with
     * "display"/"hidden", bind_phone with "hard"/"medium"/"gentle", and auth_name with "gentle".
     */
    private String logo, bind_phone, auth_name, cardauthname, help;

    public ImageView accountDeleteImage, passwordDeleteImage;

    public String accountName, passwordValue;

    /**
     * Name and password of the account that initview puts into the form.
     */
    private String cacheAccount, cachePsw;

    /**
     * Set by showDialog and cleared by dismissDialog; null means no loading dialog is showing.
     */
    private LoadingProgressDialog loadingProgressDialog;

    private SelectphoneDialog dialog;
    // 存储账号信息的下拉选项列表
    public List<SelectPhone> data = new ArrayList<>();
    // 标记是否打开下拉框
    private Boolean cache = false;

    /**
     * Accounts read from the external-storage file that have both a name and a password; used only
     * when data ends up empty.
     */
    private List<SelectPhone> sddata = new ArrayList<>();

    private boolean clickflag = true;

    private KeyboardLayout keyboardLayout;

    public PopupWindow dropdownPopup;
    // 下拉框里的账号列表与适配器；无缓存账号时点击箭头的次数
    public ListView accountListView;
    public AccountAdapter accountAdapter;
    public int dropdownClickCount = 0;
    // 密码是否明文显示
    public boolean switching = false;
    // 是否勾选用户协议与隐私政策
    public boolean agreeProtocol = false;

    private CheckBox privacyCheckBox;

    /**
     * Static setter that writes the password-visibility state into the given activity and returns
     * the same value, so a caller can flip and use it in one expression, e.g. setSwitching(login,
     * !login.switching).
     */
    public static boolean setSwitching(AccountLogin login, boolean switching) {
        login.switching = switching;
        return switching;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife AccountLogin onCreate");
        // 向上弹出软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The layout is resolved by its string name through ResourceUtil and inflated with no
        // parent; setContentView attaches it below.
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(ResourceUtil.getLayoutId(mContext, "activity_account_login"), null);
        // A value of 1002 forces landscape and 1001 forces portrait; any other value leaves the
        // orientation as the system chooses.
        if (LeLanConfig.screen_orientation == 1002) {
            Log.e(TAG, "onCreate: 横屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (LeLanConfig.screen_orientation == 1001) {
            Log.e(TAG, "onCreate: 竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must run before initview, because findViewById only finds views once the content view is
        // set.
        setContentView(view);
        initview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LeLanLog.d("ActivityLife AccountLogin onPause activityActive=" + activityNumbers);
        // Finishes the screen when it goes to the background while activityActive is false, unless
        // activityNumbers is exactly 1; e.g. with activityNumbers 1 the screen stays even when
        // inactive.
        if (!activityActive && activityNumbers != 1) {
            LeLanLog.d("ActivityLife AccountLogin onPause activityActive=" + activityActive);
            finish();
        }
    }

    @Override
    public void gettouchlistenersuccess(Boolean flag) {
        accountDeleteImage.setVisibility(View.GONE);
        account_ed.clearFocus();

        passwordDeleteImage.setVisibility(View.GONE);
        passwordEdit.clearFocus();
    }

    private void initview() {
        forgetpswtext = (TextView) findViewById(ResourceUtil.getId(mContext, "forget_password_text"));
        account_ed = (EditText) findViewById(ResourceUtil.getId(mContext, "login_account_ed"));
        passwordEdit = (EditText) findViewById(ResourceUtil.getId(mContext, "account_login_psw"));
        promptlyloginbtn = (Button) findViewById(ResourceUtil.getId(mContext, "promptly_login"));
        lookPswImage = (ImageView) findViewById(ResourceUtil.getId(mContext, "look_psw_image"));
        registertextview = (TextView) findViewById(ResourceUtil.getId(mContext, "register_textview"));
        mobilephonetext = (TextView) findViewById(ResourceUtil.getId(mContext, "mobile_phone_text"));
        accountListImage = (ImageView) findViewById(ResourceUtil.getId(mContext, "select_loginaccount_image"));
        headlinetext = (TextView) findViewById(ResourceUtil.getId(mContext, "login_account_headlinetext"));
        imageshiyuelogo = (ImageView) findViewById(ResourceUtil.getId(mContext, "login_account_imagelogo"));
        automaticloginrl = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "automaticlogin_rl"));
        automaticloginimage = (ImageView) findViewById(ResourceUtil.getId(mContext, "automaticlogin_image"));
        result = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        passwordDeleteImage = (ImageView) findViewById(ResourceUtil.getId(mContext, "account_loginpsw_detete"));
        accountLayout = (TextView) findViewById(ResourceUtil.getId(mContext, "login_account_textview"));
        loginaccountrl = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "select_loginaccount_rl"));
        helprl = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "help_imageview_rl"));
        forgetpswrl = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "forget_password_rl"));
        mobilephonerl = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "mobile_phone_rl"));
        registerrl = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "register_rl"));
        accountDeleteImage = (ImageView) findViewById(ResourceUtil.getId(mContext, "account_login_detete"));
        keyboardLayout = (KeyboardLayout) findViewById(ResourceUtil.getId(mContext, "login_account_kl"));

        // result is read again here just before the branch that depends on it.
        result = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        // 初始化时，键盘事件回掉
        addLayoutListener();
        // Each listener is built with this activity and acts through its public fields, so those
        // fields must be set before any event fires.
        account_ed.setOnFocusChangeListener(new AccountFocusChangeListener(this));
        account_ed.addTextChangedListener(new AccountLoginPasswordWatcher(this));
        passwordEdit.setOnFocusChangeListener(new AccountLoginAccountFocusListener(this));
        passwordEdit.addTextChangedListener(new AccountLoginAccountWatcher(this));
        passwordDeleteImage.setOnClickListener(new AccountLoginClearListener(this));
        accountDeleteImage.setOnClickListener(new AccountLoginNameClearListener(this));
        if (result) {
            logo = LeLanSDK.getInstance().getLeLanInitInfo().getLelanLogo();
            bind_phone = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();
            auth_name = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName();
            cardauthname = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
            help = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanHelp();

        } else {
            logo = null;
            bind_phone = null;
            auth_name = null;
            cardauthname = null;
            help = null;
        }

        // "display" shows the logo image and hides the headline, any other non-empty value does
        // the reverse, and null or empty shows a server-exception toast.
        if (!TextUtils.isEmpty(logo)) {
            if ("display".equals(logo)) {
                imageshiyuelogo.setVisibility(View.VISIBLE);
                headlinetext.setVisibility(View.GONE);
            } else {
                imageshiyuelogo.setVisibility(View.GONE);
                headlinetext.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_server_exception_over"));
        }

        // Only "display" and "hidden" change the help row; any other non-empty value keeps the
        // layout's default, and empty shows the same toast, so a failed init shows two toasts.
        if (!TextUtils.isEmpty(help)) {
            if ("display".equals(help)) {
                helprl.setVisibility(View.VISIBLE);
            } else if ("hidden".equals(help)) {
                helprl.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_server_exception_over"));
        }

        // Only entries with both a name and a password are copied into data, keeping their saved
        // order so index 0 becomes the prefilled account.
        List<SelectPhone> datas = SharedPreferencesUtils.getSelectBean(mContext, "selectphone");
        // Replaces the list from the field initializer, so each initview run starts from an empty
        // list.
        data = new ArrayList<>();

        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                SelectPhone selectPhone = datas.get(i);
                LeLanLog.e("测试dialog data" + selectPhone.getName());
                // 账号密码为空，跳过
                if (!TextUtils.isEmpty(selectPhone.getName()) && !TextUtils.isEmpty(selectPhone.getPassword())) {
                    data.add(selectPhone);
                }
            }
        }

        // A file in the external storage root; when it is missing, the code only logs and sddata
        // stays empty.
        String path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "john.data";
        File file = new File(path1);
        if (file != null && file.exists()) {
            List<SelectPhone> sddatas = SharedPreferencesUtils.readbysd(file);
            if (sddatas != null && sddatas.size() > 0) {
                for (int i = 0; i < sddatas.size(); i++) {
                    SelectPhone selectPhone = sddatas.get(i);
                    LeLanLog.e("测试dialog sddata" + selectPhone.getName());
                    // 账号密码为空，跳过
                    if (!TextUtils.isEmpty(selectPhone.getName()) && !TextUtils.isEmpty(selectPhone.getPassword())) {
                        sddata.add(selectPhone);
                    }
                }
            }
        } else {
            LeLanLog.e("initresult Environment.getExternalStorageDirectory() file=null");
        }
        LeLanLog.d(" AccountLogin 读取缓存重新读取0000000000" + data.size());

        // 兼容旧版SDK的缓存数据：读取后重新存入 SharedPreference 并清除旧数据
        if (SharedPreferencesUtils.getSYAccountList(mContext, false) != null) {
            LeLanLog.d(" AccountLogin 兼容旧版SDK 缓存数据，读取缓存重新存入 SharedPreference中");

            // Migration runs only while the legacy account list still exists; it is removed at the
            // end, so later launches skip this block.
            String accountList = SharedPreferencesUtils.getAccountArray(this);
            List<String> al = SharedPreferencesUtils.getAccountList(this, false);
            int j = al.size();
            String[] accountArray = al.toArray(new String[j]);
            LeLanLog.d(" AccountLogin accountList=" + accountList);

            List<SelectPhone> selectPhoneList = new ArrayList<>();
            for (int i = 0; i < accountArray.length; i++) {
                LeLanLog.d("AccountLogin account=" + accountArray[i]);
                // Each legacy value is joined with "" to make a string, so a key missing from
                // userInfo becomes the text "null" in the new SelectPhone.
                HashMap userInfo = SharedPreferencesUtils.getUserInfo(this, accountArray[i]);
                LeLanLog.d("AccountLogin account = " + userInfo.get("account") + userInfo.get("phoneNum") + userInfo.get("loginType") + userInfo.get("mnickName") + userInfo.get("loginTimes"));

                SelectPhone info = new SelectPhone();
                info.setAccount_id(userInfo.get("lelangf_account") + "");
                info.setName(userInfo.get("userName") + "");
                info.setPassword(userInfo.get("pwd") + "");
                info.setToken(userInfo.get("longinToken") + "");
                info.setUser_type(userInfo.get("loginType") + "");
                selectPhoneList.add(info);

                // Legacy accounts always end up after the cached ones. When data is empty, the
                // first pass copies selectPhoneList (one entry) and later passes append; e.g. 2
                // cached plus 2 legacy gives [c1, c2, l1, l2].
                if (data.size() == 0) {
                    data = new ArrayList<>(selectPhoneList);
                } else {
                    data.add(info);
                }

                // 清除旧版存储数据
                SharedPreferencesUtils.removeSYAccountDetail(this, userInfo.get("lelangf_account") + "");
            }
            // Puts the raw cached list (including entries without a password) ahead of the
            // migrated ones before saving it back under "selectphone".
            if (datas != null) {
                selectPhoneList.addAll(0, datas);
            }
            SharedPreferencesUtils.putSelectBean(this, selectPhoneList, "selectphone");
            LeLanLog.d("AccountLogin accountList=");
            SharedPreferencesUtils.removeSYAccountList(this);
        }
        // Prefill order: the first entry of data if any, otherwise the first entry read from
        // external storage.
        if (data != null && data.size() > 0) {
            SelectPhone cacheData = data.get(0);
            cacheAccount = cacheData.getName();
            cachePsw = cacheData.getPassword();

            if (!TextUtils.isEmpty(cacheAccount)) {
                account_ed.setText(cacheAccount);
                passwordEdit.setText(cachePsw);
            } else {
                account_ed.setText(null);
                passwordEdit.setText(null);
            }
        } else {
            if (sddata != null && sddata.size() > 0) {
                LeLanLog.d("AccountLogin initView data == null sddata != null");

                SelectPhone sdSelectPhone = sddata.get(0);
                LeLanLog.d("AccountLogin initView sdSelectPhone=" + (sdSelectPhone != null ? sdSelectPhone.getName() : null));
                LeLanLog.d("AccountLogin initView data=" + (data != null ? data.size() : 0));
                if (sdSelectPhone != null) {
                    cacheAccount = sdSelectPhone.getName();
                    cachePsw = sdSelectPhone.getPassword();
                    if (!TextUtils.isEmpty(cacheAccount)) {
                        account_ed.setText(cacheAccount);
                        passwordEdit.setText(cachePsw);
                    } else {
                        account_ed.setText(null);
                        passwordEdit.setText(null);
                    }
                    // data is empty on this path, so the else branch runs and the external-storage
                    // account becomes data's only entry for the dropdown.
                    if (data != null && data.size() != 0) {
                        data.add(sdSelectPhone);
                    } else {
                        List<SelectPhone> sdSelectPhoneList = new ArrayList<>();
                        sdSelectPhoneList.add(sdSelectPhone);
                        data = sdSelectPhoneList;
                    }
                }
            }
        }

        // 初始化 下拉框
        loginaccountrl.setOnClickListener(new AccountDropdownClickListener(this));

        // Saves loginflag (true at this point) before any toggle; loginlistener saves it again
        // after a successful login so the user's choice is stored.
        SharedPreferencesUtils.setParam(mContext, "flag", loginflag);

        // Auto-login toggle: when loginflag becomes true the "accept_useragreement_true" image is
        // shown, and when it becomes false the "false" image is shown.
        automaticloginrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    flag = false;
                    automaticloginimage.setImageResource(ResourceUtil.getDrawableId(mContext, "accept_useragreement_true"));
                    loginflag = true;
                } else {
                    flag = true;
                    loginflag = false;
                    automaticloginimage.setImageResource(ResourceUtil.getDrawableId(mContext, "accept_useragreement_false"));
                }

            }
        });

        lookPswImage.setOnClickListener(new AccountLoginPasswordToggleListener(this));

        helprl.setOnClickListener(new WebServiceClickListener(this));

        forgetpswrl.setOnClickListener(new AccountLoginForgetListener(this));


        promptlyloginbtn.setOnClickListener(new AccountLoginClickListener(this));

        // 用户协议与隐私政策：勾选状态与短信登录页共用 "agree_protocol"
        privacyCheckBox = (CheckBox) findViewById(ResourceUtil.getId(mContext, "privacy_checkbox"));
        // getParam returns an Object; Boolean.TRUE.equals turns anything other than a stored true
        // into false.
        agreeProtocol = Boolean.TRUE.equals(SharedPreferencesUtils.getParam(mContext, "agree_protocol", false));
        privacyCheckBox.setChecked(agreeProtocol);
        privacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change is saved at once, so the SMS login page sees the same agreement
                // state.
                agreeProtocol = isChecked;
                SharedPreferencesUtils.setParam(mContext, "agree_protocol", agreeProtocol);
            }
        });
        findViewById(ResourceUtil.getId(mContext, "sms_useragreement_text")).setOnClickListener(new AccountLoginUserAgreementClickListener(this));
        findViewById(ResourceUtil.getId(mContext, "sms_priveagreement_text")).setOnClickListener(new PrivacyProtocolClickListener(this));

        registerrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GeneralUtils.isFastClick drops repeated taps; otherwise the phone-register
                // screen opens and this one finishes.
                if (!GeneralUtils.isFastClick()) {
                    StartActivityUtil.activityJumpAndFinish(AccountLogin.this, PhoneRegister.class);
                }

            }
        });

        mobilephonerl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same double-tap guard before switching to the SMS screen and finishing this one.
                if (!GeneralUtils.isFastClick()) {
                    StartActivityUtil.activityJumpAndFinish(AccountLogin.this, SMSRegister.class);
                }

            }
        });
    }

    /**
     * 选择账号列表选项点击事件监听
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Reached only from a row tap inside the open popup, so dropdownPopup is expected to
            // be set. Nulling it and clearing cache marks the dropdown as closed.
            dropdownPopup.dismiss();
            dropdownPopup = null;
            cache = false;
            // position indexes the field data, so the adapter must have been built over that same
            // list.
            SelectPhone info = data.get(position);
            String getusername = info.getName();
            String psw = info.getPassword();
            account_ed.setText(getusername);
            passwordEdit.setText(psw);
            accountListImage.setImageResource(ResourceUtil.getDrawableId(mContext, "account_list"));
        }
    };

    /**
     * 删除缓存账号监听实现
     */
    private RemoveUserinfoListner removeUserinfoListner = new RemoveUserinfoListner() {
        @Override
        public void removeuserinfosuccess(int position, List<SelectPhone> data) {
            // The data parameter is the adapter's list, not the field. An empty or null list only
            // shows the "cache empty" toast.
            if (data != null && data.size() > 0) {
                // 从应用缓存和 sd 卡缓存里都移除（列表里只有带密码的账号，不能用它覆盖缓存）
                SelectPhone removed = data.remove(position);
                UserUtils.getInstance().removeAppUser(AccountLogin.this, removed);
                UserUtils.getInstance().removeLocalUser(removed);
                accountListImage.setImageResource(ResourceUtil.getDrawableId(mContext, "account_list"));
                cache = false;
                if (dropdownPopup != null) {
                    dropdownPopup.dismiss();
                    dropdownPopup = null;
                }

                // After the deletion, the form is refilled from the first account still stored
                // under "selectphone" (this list is not filtered for passwords), or cleared if
                // none remain.
                List<SelectPhone> getdata = SharedPreferencesUtils.getSelectBean(AccountLogin.this, "selectphone");
                if (getdata != null && getdata.size() > 0) {
                    SelectPhone info = getdata.get(0);
                    account_ed.setText(info.getName());
                    passwordEdit.setText(info.getPassword());
                } else {
                    account_ed.setText(null);
                    passwordEdit.setText(null);
                }
            } else {
                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_cache_null_remind"));
            }
        }
    };



    /**
     * 账号登录回调
     */
    private Loginlistener loginlistener = new Loginlistener() {
        @Override
        public void onLoginSuccess(LoginData loginData) {
            // Re-enables the login button and closes the loading dialog before handling the reply,
            // so the user can try again whatever the outcome.
            promptlyloginbtn.setClickable(true);
            dismissDialog();
            int code = loginData.getCode();
            String msg = loginData.getMessage();
            LeLanLog.d("AccountLogin onLoginSuccess code=" + code + " msg=" + msg);

            LoginData.DataBean data = loginData.getData();
            // Code 0 means success: the token is kept in LeLanConfig.login_token, and callback 4
            // passes the full LoginData on before the next screen is chosen.
            if (code == 0) {
                ReportLog.reportLoadingLog(account_ed.getText().toString().trim(), 3, "SDK_LOGIN_ACCOUNT_LOGIN_SUCCESS", "账号登录_登录成功—AccountId: " + data.getAccount_id());
                String access_token = data.getToken();
                boolean is_real = data.isIs_real();
                data.getTs();
                String phone_number = data.getPhone_number();
                data.getAccount_id();
                data.getName();
                data.getUser_type();
                data.getTick();
                LeLanConfig.login_token = access_token;

                GeneralUtils.sendMessageToCallback(4, loginData);
                SharedPreferencesUtils.setParam(mContext, "flag", loginflag);
                // An empty cardauthname skips all routing and shows a toast, leaving this screen
                // open.
                if (!TextUtils.isEmpty(cardauthname)) {
                    LeLanLog.d("AccountLogin shushuuuuu cardauthname=" + cardauthname);
                    // Forced real-name mode: users not yet verified go to RealNameActivity.
                    // Verified users without a phone follow bind_phone, and verified users with a
                    // phone go to the announcement or simply finish.
                    if ("display".equals(cardauthname)) {
                        Log.e(TAG, "onClick: 强制实名认证开启");
                        LeLanLog.d("AccountLogin shushuuuuu is_real=" + is_real);
                        if (!is_real) {
                            LeLanLog.d("AccountLogin shushuuuuu is_real=" + is_real);
                            StartActivityUtil.activityJumpAndFinish(AccountLogin.this, RealNameActivity.class);
                        } else {
                            LeLanLog.d("AccountLogin shushuuuuu phone_number=" + phone_number);
                            if (TextUtils.isEmpty(phone_number)) {
                                // "hard" and "medium" both open PhoneBinding, with medium also
                                // passing is_real. "gentle" skips binding, and any other value
                                // leaves this screen open.
                                if ("hard".equals(bind_phone)) {
                                    StartActivityUtil.activityJumpAndFinish(AccountLogin.this, PhoneBinding.class);
                                } else if ("medium".equals(bind_phone)) {
                                    Intent intent = new Intent(AccountLogin.this, PhoneBinding.class);
                                    intent.putExtra("is_real", is_real);
                                    startActivity(intent);
                                    finish();
                                } else if ("gentle".equals(bind_phone)) {
                                    // The announcement opens only when the notice switch is
                                    // "display" and SharedPreferencesUtils.isNoticeDay agrees;
                                    // otherwise the screen just finishes and returns to the game.
                                    if ((LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice()).equals("display") && SharedPreferencesUtils.isNoticeDay(AccountLogin.this)) {
                                        Intent intent = new Intent(AccountLogin.this, AnnouncementActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        finish();
                                    }
                                }
                            } else {
                                if ((LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice()).equals("display") && SharedPreferencesUtils.isNoticeDay(AccountLogin.this)) {
                                    Intent intent = new Intent(AccountLogin.this, AnnouncementActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    finish();
                                }
                            }
                        }
                    } else if ("hidden".equals(cardauthname)) {
                        Log.e(TAG, "onClick: 强制实名认证没有开启");
                        // Real-name not forced: no phone and not verified. "hard" and "medium" go
                        // to PhoneBinding. "gentle" goes to the announcement or finishes when
                        // auth_name is "gentle", and otherwise opens RealNameActivity with
                        // openmode "login".
                        if (TextUtils.isEmpty(phone_number) && !is_real) {
                            LeLanLog.d("AccountLogin shushuuuuu bind_phone=" + bind_phone);
                            Log.e(TAG, "onLoginSuccess:  bind_phone >>>    " + bind_phone);
                            if ("hard".equals(bind_phone)) {
                                StartActivityUtil.activityJumpAndFinish(AccountLogin.this, PhoneBinding.class);
                            } else if ("medium".equals(bind_phone)) {
                                StartActivityUtil.activityJumpAndFinish(AccountLogin.this, PhoneBinding.class);
                            } else if ("gentle".equals(bind_phone)) {
                                if (auth_name != null && auth_name.equals("gentle")) {
                                    if ((LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice()).equals("display") && SharedPreferencesUtils.isNoticeDay(AccountLogin.this)) {
                                        Intent intent = new Intent(AccountLogin.this, AnnouncementActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        finish();
                                    }
                                } else {
                                    Intent intent = new Intent(AccountLogin.this, RealNameActivity.class);
                                    intent.putExtra("openmode", "login");
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } else if (TextUtils.isEmpty(phone_number) && is_real) {
                            LeLanLog.d("AccountLogin shushuuuuu bgg bind_phone=" + bind_phone);
                            if ("hard".equals(bind_phone)) {
                                StartActivityUtil.activityJumpAndFinish(AccountLogin.this, PhoneBinding.class);
                            } else if ("medium".equals(bind_phone)) {
                                Log.e(TAG, "onLoginSuccess: 进到方法里面");
                                Intent intent = new Intent(AccountLogin.this, PhoneBinding.class);
                                intent.putExtra("is_real", is_real);
                                startActivity(intent);
                                finish();
                            } else if ("gentle".equals(bind_phone)) {
                                if ((LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice()).equals("display") && SharedPreferencesUtils.isNoticeDay(AccountLogin.this)) {
                                    Intent intent = new Intent(AccountLogin.this, AnnouncementActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    finish();
                                }
                            }
                        } else {
                            LeLanLog.d("AccountLogin shushuuuuu bgg bind_phone=" + bind_phone);
                            if ((LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice()).equals("display") && SharedPreferencesUtils.isNoticeDay(AccountLogin.this)) {
                                Intent intent = new Intent(AccountLogin.this, AnnouncementActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                finish();
                            }
                            Log.e(TAG, "onLoginSuccess: 已经绑定过手机号 号码是  >>>  " + phone_number);
                        }
                    }
                } else {
                    ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_server_exception_over"));
                }

            } else {
                // Any non-zero code is reported and shown to the user as the raw code and message;
                // the screen stays open.
                ReportLog.reportLoadingLog(account_ed.getText().toString().trim(), 3, "SDK_LOGIN_ACCOUNT_LOGIN_FAILURE", "账号登录_登录失败—code=" + code + " message=" + msg);
                ToastUtil.showInfo(mContext, "code=" + code + " message=" + msg);
            }

        }

        @Override
        public void onLonginFailed(String errorData) {
            // An empty errorData is treated as a network failure and shown with a localized
            // message; any other text is reported and shown as it is.
            if (errorData.equals("")) {
                ReportLog.reportLoadingLog(account_ed.getText().toString().trim(), 3, "SDK_LOGIN_ACCOUNT_LOGIN_FAILURE", "账号登录_登录失败—网络错误请求失败");
                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_net_request_error"));
            } else {
                ReportLog.reportLoadingLog(account_ed.getText().toString().trim(), 3, "SDK_LOGIN_ACCOUNT_LOGIN_FAILURE", "账号登录_登录失败—" + errorData);
                ToastUtil.showInfo(mContext, errorData);
            }
        }
    };

    /**
     * Builds a new dialog on every call, shows it without dimming and makes it non-cancelable. The
     * square size uses integer math: a 1080-pixel-wide screen gives 1080/480 = 2, so 2 × 144 = 288
     * pixels; 720 gives 1 × 144 = 144.
     */
    public void showDialog() {
        loadingProgressDialog = new LoadingProgressDialog(this, ResourceUtil.getStyleId(this, "loading_progress_dialog"));
        loadingProgressDialog.getWindow().setDimAmount(0f);
        loadingProgressDialog.show();
        loadingProgressDialog.setCancelable(false);
        Window window = loadingProgressDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowUtil.getScreenWidth(this) / 480 * 144;
        params.height = WindowUtil.getScreenWidth(this) / 480 * 144;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
    }

    /**
     * Does nothing when no dialog exists; nulling the field lets the next showDialog create a
     * fresh one.
     */
    private void dismissDialog() {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
            loadingProgressDialog = null;
        }
    }

    /**
     * keyboardLayout must already be found, which is why initview calls this after its
     * findViewById calls.
     */
    public void addLayoutListener() {
        keyboardLayout.setKeyboardListener(new AccountLoginKeyboardListener(this));
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(ResourceUtil.getAnimId(mContext, "fade_in"), ResourceUtil.getAnimId(mContext, "fade_out"));
    }

    @Override
    protected void onDestroy() {
        LeLanLog.e("登录页面onDestroy:   >>>>   登录页面销毁方法被调用");
        super.onDestroy();
    }

    /**
     * 防止快速点击按钮
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 300; // 两次点击间隔小于该毫秒数视为快速点击

    /**
     * Returns true when less than 300 ms have passed since the previous call, and the timestamp
     * updates on every call. Example: calls at 1000, 1200 and 1300 return false, true, true, since
     * 1300 − 1200 = 100; the very first call sees lastClickTime 0 and returns false.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {//大于设定好的时间,就撤销标记
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * 下拉框的缓存账号列表：点一行选中该账号，删除按钮交给 removeUserinfoListner
     */
    public class AccountAdapter extends SelectPhoneAdapter {
        public AccountAdapter(Context context, List<SelectPhone> list) {
            // Hands removeUserinfoListner to SelectPhoneAdapter, which calls it when a row's
            // delete control is used.
            super(context, list, removeUserinfoListner);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // The click listener is set again on every getView because row views are recycled, so
            // the captured position must be refreshed for each row shown.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row position is passed as both position and id; only position is used to
                    // pick the account from data.
                    itemClickListener.onItemClick(accountListView, v, position, position);
                }
            });
            return view;
        }
    }
}
