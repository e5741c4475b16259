/*
 * Builds the main login screen and sends the user down one of several login paths. onCreate
 * inflates a layout chosen by the init info's first-page setting and wires the inputs and buttons
 * to listener classes that each receive this activity. It then calls chooseLoginPage, which shows
 * the saved-account picker, hands off to one-key login, or starts SMSRegister and finishes. The
 * public fields are the state those listeners share with the activity: view references, the phone
 * number, the countdown counter and flag, and the agreement flag that onResume reloads from shared
 * preferences. smsCodeListener handles send-code responses, and onActivityResult forwards results
 * to the verification and login helpers.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.CommonParameter;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.dialog.GuideServiceDialog;
import com.taldalia.game.listeners.AccountFocusListener;
import com.taldalia.game.listeners.ClearInputClickListener;
import com.taldalia.game.listeners.EditTextUtils;
import com.taldalia.game.listeners.MainLoginAgreementClickListener;
import com.taldalia.game.listeners.MainLoginClearListener;
import com.taldalia.game.listeners.MainLoginCountdownRunnable;
import com.taldalia.game.listeners.MainLoginEmptyClickListener;
import com.taldalia.game.listeners.MainLoginFunnelReportListener;
import com.taldalia.game.listeners.MainLoginPositiveListener;
import com.taldalia.game.listeners.MainLoginQrClickListener;
import com.taldalia.game.listeners.MainLoginSendCodeListener;
import com.taldalia.game.listeners.MainLoginSubmitListener;
import com.taldalia.game.listeners.MainLoginTextWatcher;
import com.taldalia.game.listeners.MainLoginCodeTextWatcher;
import com.taldalia.game.listeners.PasswordFocusListener;
import com.taldalia.game.listeners.MainLoginPrivacyProtocolClickListener;
import com.taldalia.game.listeners.TokenLoginClickListener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.listener.SmsCodelistener;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.CheckEmulatorUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.MobileInfoUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UploadEventUtils;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.game.utils.VerifyCodeUtils;
import com.taldalia.game.utils.ViewUtils;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.onekeylogin.OneKeyLoginUtils;
import com.taldalia.game.view.XCDropDownListView;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

import java.util.List;
import java.util.Map;

/**
 * 主登录页面
 */
public class MainLoginActivity extends BaseActivity {

  /**
   * Kept as a field so the inner listeners and the external listener classes can use the activity
   * as a Context.
   */
  public Context context = this;
  public TextView userAgreementText;
  public TextView privacyAgreementText;
  public TextView agreementAndText;
  public TextView tokenLoginText;
  /**
   * The init info's user-protocol switch; it is null when the init result flag is false, and
   * onCreate then treats it as a server error.
   */
  public String userProtocol;
  public LinearLayout agreementLayout;
  public CheckBox privacyCheckBox;
  public XCDropDownListView dropDownListView;
  public LinearLayout phoneLoginLayout, phoneLoginPanel;
  public LinearLayout chooseAccountLayout, helpLayout;
  public LinearLayout scanLoginLayout;
  //验证码倒计时
  public int countdownSeconds = 62;
  //是否开启倒计时
  public boolean countingDown = true;

  //是否同意协议
  public Boolean agreeProtocol = true, agreeTemp = true;
  public EditText phoneEditText, codeEditText;
  public TextView getSmsCodeButton, smsLoginButton;
  public ImageView phoneDeleteButton, codeDeleteButton;

  //手机号
  public String phoneNumber;

  //服务器提示信息
  public boolean needServiceHint = false;
  /**
   * onCreate overwrites both from intent extras, and getStringExtra yields null when an extra is
   * absent, so either can be null afterwards.
   */
  public String serviceMsg = "", serviceUrl = "";

  public String savedText;

  //获取验证码接口回调
  public SmsCodelistener smsCodeListener = new SmsCodelistener() {
    @Override
    public void ongetsmscodesuccess(Allbackinfo sendsmsInfo) {
      // The server code picks one of three outcomes: 0 starts the countdown, 2604 or 2605 go
      // through a verification challenge, and any other code shows the returned message.
      int code = sendsmsInfo.getCode();
      String msg = sendsmsInfo.getMessage();

      if (code == 0) {
        // Marks the countdown as running before the thread that drives it starts; setCountingDown
        // lets other classes clear the flag.
        countingDown = true;
        //开启倒计时
        new Thread(new MainLoginCountdownRunnable(MainLoginActivity.this)).start();
        // Resets the counter to its starting value of 62 for this new send.
        countdownSeconds = 62;
        //提示弹框
        ToastUtil.showInfo(context, LanguageUtil.showString(context,"lelangf_get_phone_code_success"));
      }else if(code == 2604 || code == 2605){
        //短时间内多次发送短信时，需要用户做验证码验证
        getSmsCodeButton.setEnabled(true);
        // The button was re-enabled just above, so if the challenge never succeeds the user can
        // still request a code again.
        VerifyCodeUtils.getInstance().getCode(MainLoginActivity.this, "sms", new VerifyCodeUtils.VerifyCodeListener() {
          @Override public void onSuccess(Map<String, String> params) {
            // After a passed challenge, the challenge parameters get the SMS type for index 0 and
            // the current phoneNumber. The request is then resent with this same listener, so a
            // repeated 2604 or 2605 comes back to this branch.
            params.put("sms_type", LeLanConfig.getsms_type(0));
            params.put("phone_number",phoneNumber);
            // Disabled while the resend is in flight; each failure path in this listener enables
            // it again.
            getSmsCodeButton.setEnabled(false);
            LoginManager.sendSmsCodeByParams(params,smsCodeListener);
          }
        });
      } else {
        getSmsCodeButton.setEnabled(true);
        //提示弹框
        ToastUtil.showInfo(context, msg);
      }
    }

    // A transport failure re-enables the button and shows the generic network-error text. No
    // server message is available here.
    @Override
    public void ongetsmscodeFailed(String error) {
      getSmsCodeButton.setEnabled(true);
      //提示弹框
      ToastUtil.showInfo(MainLoginActivity.this, LanguageUtil.showString(context, "lelangf_net_request_error"));
    }
  };

  /**
   * Static setter that writes the flag on the given activity and returns the same value, so a
   * caller can set it inside an expression.
   */
  public static boolean setCountingDown(MainLoginActivity activity, boolean countingDown) {
    activity.countingDown = countingDown;
    return countingDown;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    //后台返回参数决定页面样式
    View layout;
    // The init value "phone_login" selects the phone-only layout; any other value, null included,
    // selects the combined layout, whose resource name first passes through
    // LayoutUtils.transGoldLayoutName.
    if ("phone_login".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanFirstPage())) {
      //全手机号
      layout = inflater.inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_main_login_only"), null);
    } else {
      //其他方式登录+手机号快速登录ui，自适应风格
      layout = inflater.inflate(ResourceUtil.getLayoutId(context,LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_activity_main_login")), null);
    }

    //Android 8.0 不设置屏幕方向
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {

      //外部传入屏幕方向
      if (LeLanConfig.screen_orientation == 1001) {
        LeLanLog.e("onCreate: 竖屏");
        // Config value 1001 forces portrait and 1002 sensor landscape; any other value requests no
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } else if (LeLanConfig.screen_orientation == 1002){
        LeLanLog.e("onCreate: 横屏");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      }
    }

    setContentView(layout);

    //获取服务器提示信息
    needServiceHint = getIntent().getBooleanExtra("need_service_hint", false);
    // A null message or URL is allowed here, because the hint block below tests the URL with
    // TextUtils.isEmpty, which accepts null.
    serviceMsg = getIntent().getStringExtra("service_msg");
    serviceUrl = getIntent().getStringExtra("service_url");

    UserUtils.getInstance().keepLoginData(context);

    userAgreementText = (TextView) findViewById(ResourceUtil.getId(context,"sms_useragreement_text"));
    privacyAgreementText = (TextView) findViewById(ResourceUtil.getId(context,"sms_priveagreement_text"));
    agreementAndText = (TextView) findViewById(ResourceUtil.getId(context,"tv_and"));
    tokenLoginText = (TextView) findViewById(ResourceUtil.getId(context,"token_login"));
    phoneLoginLayout = (LinearLayout) findViewById(ResourceUtil.getId(context,"phone_login_ly"));

    userAgreementText.setOnClickListener(new MainLoginAgreementClickListener(MainLoginActivity.this));
    privacyAgreementText.setOnClickListener(new MainLoginPrivacyProtocolClickListener(MainLoginActivity.this));

    // Looked up with the same id as phoneLoginLayout, so both fields refer to one view.
    phoneLoginPanel = findViewById(ResourceUtil.getId(context,"phone_login_ly"));
    chooseAccountLayout = findViewById(ResourceUtil.getId(context,"choose_account_login"));
    // These three views must be assigned before chooseLoginPage runs, because it shows or hides
    // them.
    dropDownListView = findViewById(ResourceUtil.getId(context,"drop_down_list_view"));
    //选择登录页面
    chooseLoginPage();

    //登陆帮助
    try {
      // An exception in this block is only logged, and setup continues with the help area as
      // inflated.
      helpLayout = findViewById(ResourceUtil.getId(context,"help_imageview_ll"));
      ImageView helpIcon = findViewById(ResourceUtil.getId(context,"main_help"));
      helpIcon.setBackgroundResource(ResourceUtil.getDrawableId(context,LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_help_icon")));
      if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanHelp())) {
        helpLayout.setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE keeps the help area's space in the layout, unlike GONE.
        helpLayout.setVisibility(View.INVISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    helpLayout.setOnClickListener(new MainLoginFunnelReportListener(MainLoginActivity.this));

    phoneDeleteButton = (ImageView) findViewById(ResourceUtil.getId(context, "phone_delete"));
    codeDeleteButton = (ImageView) findViewById(ResourceUtil.getId(context, "code_delete"));
    privacyCheckBox = (CheckBox) findViewById(ResourceUtil.getId(context, "privacy_checkbox"));

    //别名账号登陆页面样式
    CommonParameter commonParameter = LeLanSDK.getInstance().getCommonParameter();
    // For the "alias" page type, the agreement line shows one combined agreement text and hides
    // the privacy link and the "and" connector.
    if (commonParameter != null && "alias".equals(commonParameter.getPageType())) {
      userAgreementText.setText(getString(ResourceUtil.getStringId(context, "lelangf_agree_text")));
      privacyAgreementText.setVisibility(View.GONE);
      agreementAndText.setVisibility(View.GONE);
    }

    tokenLoginText.setOnClickListener(new TokenLoginClickListener(MainLoginActivity.this));

    phoneEditText = (EditText) findViewById(ResourceUtil.getId(context,"sms_phone_ed"));
    codeEditText = (EditText) findViewById(ResourceUtil.getId(context,"sms_code_edittext"));
    smsLoginButton = (TextView) findViewById(ResourceUtil.getId(context,"smscode_login_btn"));
    // The login button starts in its inactive style; onResume switches it to the active style.
    ViewUtils.getInstance().blueTextView(smsLoginButton,false);
    getSmsCodeButton = (TextView) findViewById(ResourceUtil.getId(context,"get_smscode_btn"));
    //初始化控件不能点击
    ViewUtils.getInstance().codeTextView(getSmsCodeButton,false);

    agreementLayout = (LinearLayout) findViewById(ResourceUtil.getId(context,"agreement_ll"));

    //获取实名标识与用户协议开关
    if (Boolean.valueOf(LeLanSDK.getInstance().getLeLanInitInfo().isResult())) {
      LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName();
      LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
      //用于判断是否显示用户协议
      userProtocol = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanUserProtocol();
    } else {
      // When the init result is unsuccessful no protocol switch is known, and the visibility check
      // below treats that as a server exception.
      userProtocol = null;
    }
    //光标移到输入末尾
    if(EditTextUtils.getTextLength(phoneEditText) > 0){
      // When the field already holds text at creation, this puts the cursor after the last
      // character.
      phoneEditText.setSelection(phoneEditText.getText().toString().length());
    }
    //手机号输入框监听
    phoneEditText.setOnFocusChangeListener(new AccountFocusListener(this));
    phoneEditText.addTextChangedListener(new MainLoginTextWatcher(this));
    codeEditText.setOnFocusChangeListener(new PasswordFocusListener(this));
    phoneDeleteButton.setOnClickListener(new ClearInputClickListener(this));
    //短信验证码输入框监听
    codeEditText.addTextChangedListener(new MainLoginCodeTextWatcher(this));
    codeDeleteButton.setOnClickListener(new MainLoginClearListener(this));

    //协议栏显示控制
    if (!TextUtils.isEmpty(userProtocol)) {
      // "display" shows the agreement row and "hidden" makes it invisible while keeping its space;
      // any other non-empty value leaves it as inflated.
      if ("display".equals(userProtocol)) {
        agreementLayout.setVisibility(View.VISIBLE);
      } else if ("hidden".equals(userProtocol)) {
        agreementLayout.setVisibility(View.INVISIBLE);
      }
    } else {
      // A missing switch still shows the agreement row, so the checkbox stays reachable, and it
      // shows the server-exception message.
      agreementLayout.setVisibility(View.VISIBLE);
      //提示弹框
      ToastUtil.showInfo(context, LanguageUtil.showString(context,"lelangf_server_exception_over"));
    }

    //点击获取验证码
    getSmsCodeButton.setOnClickListener(new MainLoginSendCodeListener(MainLoginActivity.this));
    //登陆
    smsLoginButton.setOnClickListener(new MainLoginSubmitListener(MainLoginActivity.this));

    // The hint comes from the launching intent. With no URL only a toast of the message appears;
    // otherwise a dialog appears, with its close and positive handlers bound to this activity.
    if (needServiceHint) {
      try {
        if (TextUtils.isEmpty(serviceUrl)) {
          ToastUtil.showInfo(context, serviceMsg);
        } else {
          GuideServiceDialog.Builder builder = new GuideServiceDialog.Builder(context);
          builder.closeListener = new MainLoginEmptyClickListener(MainLoginActivity.this);
          builder.positiveListener = new MainLoginPositiveListener(MainLoginActivity.this);
          builder.contentView.setText(serviceMsg);
          builder.titleView.setText("温馨提示");
          builder.build().show();
        }
      } catch (Exception e) {
        // Any exception while building or showing the dialog falls back to the plain toast.
        ToastUtil.showInfo(context, serviceMsg);
      }
    }

    scanLoginLayout = findViewById(ResourceUtil.getId(context,"scan_login"));
    scanLoginLayout.setOnClickListener(new MainLoginQrClickListener(MainLoginActivity.this));

    //扫码登录显示
    try {
      String isQrcodeauth = LeLanSDK.getInstance().getLeLanInitInfo().getLelanQrcodeAuthLogin();
      // Only the value "hidden" hides scan login; null or any other value shows it. An exception
      // from the init info is logged and leaves the view as inflated.
      if ("hidden".equals(isQrcodeauth)) {
        scanLoginLayout.setVisibility(View.GONE);
      } else {
        scanLoginLayout.setVisibility(View.VISIBLE);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

  }// onCreate

  /**
   * Routing: a non-empty saved-phone list leads to one-key login when the internal-experience
   * switch is "display", and otherwise to the saved-account picker. An empty list leads to one-key
   * login only when all four conditions below hold, and otherwise to SMSRegister. The saved-list
   * case reports funnel step 3200 and the empty-list case 3400. onNewIntent calls this again.
   */
  public final void chooseLoginPage() {
    //判断是否需要显示手机号登陆
    boolean showPhoneLogin = getIntent().getBooleanExtra("show_phone_login", false);
    List selectphones = UserUtils.getInstance().getSelecPhoneList(this);
    if (selectphones.size() > 0) {
      if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanInternalExperience())){
        //内部体验服
        ActivityUtil.getInstance().finishActivity(MainLoginActivity.this);
        // Only the toast form of the service hint is used on this path.
        if (needServiceHint) {
          ToastUtil.showInfo(context, serviceMsg);
        }
        OneKeyLoginUtils.getInstance().oneKeyLogin(MainLoginActivity.this, false, true);
      } else {
        //记录登陆
        UploadEventUtils.getInstance().uploadEvent(MainLoginActivity.this, "tokenLoginPageShow");
        // Saved-account mode hides the phone panel and shows the picker, filled with the saved
        // phones.
        phoneLoginPanel.setVisibility(View.GONE);
        chooseAccountLayout.setVisibility(View.VISIBLE);
        phoneLoginLayout.setVisibility(View.GONE);
        LeLanLog.e("selectphones" + selectphones.toString());
        dropDownListView.setItemsData(selectphones);
      }

      try {
        // Funnel reporting errors are caught and logged, so they cannot interrupt routing.
        TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3200, "");
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      //判断上个页面是否需要一键登陆
      //一键登陆使用移动网络
      //一键登陆接口
      //一键登陆特殊机型
      if (!showPhoneLogin && MobileInfoUtil.getMobileDataState(this, null)
          && "display".equals(LeLanSDK.getInstance().getLeLanInitInfo()
          .getLelanOneKeyLogin()) && !CheckEmulatorUtils.isEmulator(this)) {
        // Reached only when the previous screen did not ask for phone login, mobile data is on,
        // one-key login is "display", and the device is not detected as an emulator.
        LeLanLog.d("getLelanOneKeyLogin="+LeLanSDK.getInstance().getLeLanInitInfo().getLelanOneKeyLogin());
        LeLanLog.d("getMobileDataState="+MobileInfoUtil.getMobileDataState(this, null));
        LeLanLog.d("showPhoneLogin="+showPhoneLogin);
        //设置一键登陆首页提示
        ActivityUtil.getInstance().finishActivity(MainLoginActivity.this);
        if (needServiceHint) {
          ToastUtil.showInfo(context, serviceMsg);
        }
        // Hands off to one-key login after the finish request above; all three layouts are hidden
        // as well.
        OneKeyLoginUtils.getInstance().oneKeyLogin(MainLoginActivity.this, false, true);
        UploadEventUtils.getInstance().uploadEvent(MainLoginActivity.this, "quickLoginPageShow");
        chooseAccountLayout.setVisibility(View.GONE);
        phoneLoginPanel.setVisibility(View.GONE);
        phoneLoginLayout.setVisibility(View.GONE);
      } else {
        //直接跳转手机号登陆
        UploadEventUtils.getInstance().uploadEvent(MainLoginActivity.this, "phoneLoginPageShow");
        // Fallback: opens SMSRegister and finishes, so the fade transition in finish() applies.
        Intent intent = new Intent(MainLoginActivity.this, SMSRegister.class);
        startActivity(intent);
        finish();
      }

      try {
        TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3400, "");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The empty body swallows the back key, so the user cannot leave the login screen with it.
   */
  @Override
  public void onBackPressed() {
    //不响应系统按键
  }

  @Override
  public void onStart() {
    super.onStart();
    LeLanLog.d("MainLoginActivity.onStart...");
  }

  @Override
  public void onRestart() {
    super.onRestart();
    LeLanLog.d("MainLoginActivity.onRestart...");
  }

  /**
   * Runs the routing again for a reused instance, since onCreate is not called again in that case.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    //不走onCreate
    chooseLoginPage();
  }

  @Override
  public void onResume() {
    super.onResume();
    LeLanLog.d("MainLoginActivity.onResume...");
    // Switches the login button to its active style each time the screen resumes.
    ViewUtils.getInstance().blueTextView(smsLoginButton, true);

    try {
      // Restores agreement from shared preferences, defaulting to false. If reading or casting
      // throws, the box is unchecked and false is stored, so the next read finds a boolean.
      agreeProtocol = (Boolean) SharedPreferencesUtils.getParam(context, "agree_protocol", false);
      privacyCheckBox.setChecked(agreeProtocol);
    } catch (Exception e) {
      privacyCheckBox.setChecked(false);
      SharedPreferencesUtils.setParam(context, "agree_protocol", false);
    }
    // The listener is attached after the restored state is applied, so on the first resume
    // restoring the box neither uploads the check event nor rewrites the preference. From then on,
    // each change is persisted to "agree_protocol".
    privacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          //勾选登陆协议
          UploadEventUtils.getInstance().uploadEvent(context, "phoneLoginCheck");
          agreeProtocol = true;
          SharedPreferencesUtils.setParam(context, "agree_protocol", agreeProtocol);
        } else {
          agreeProtocol = false;
          SharedPreferencesUtils.setParam(context, "agree_protocol", agreeProtocol);
        }
      }
    });

    // This local shadows the field of the same name and refers to the text beside the checkbox,
    // not to the privacy link wired in onCreate.
    TextView privacyAgreementText = (TextView) findViewById(ResourceUtil.getId(this,"privacy_checkbox_text"));
    privacyAgreementText.setOnClickListener(new View.OnClickListener() {
      // Flips the flag and pushes it into the checkbox, whose change listener then persists it; if
      // the box already shows that state, the listener does not fire.
      @Override public void onClick(View v) {
        if (agreeProtocol) {
          agreeProtocol = false;
        } else {
          agreeProtocol = true;
        }
        privacyCheckBox.setChecked(agreeProtocol);
      }
    });

    //点击勾选区域
    RelativeLayout aloneCheckLayout = (RelativeLayout) findViewById(ResourceUtil.getId(this, "rl_click_check"));
    // Same toggle as the text above, for the larger tap area around the checkbox.
    aloneCheckLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (agreeProtocol) {
          agreeProtocol = false;
        } else {
          agreeProtocol = true;
        }
        privacyCheckBox.setChecked(agreeProtocol);
      }
    });

    String density = (String) SharedPreferencesUtils.getParam(this, "target_density", "");
    String rom_density = String.valueOf(getResources().getDisplayMetrics().density);

  }//onResume

  @Override
  public void onDestroy() {
    super.onDestroy();
    LeLanLog.d("MainLoginActivity.onDestroy...");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes both to the verification helper used by smsCodeListener and to the login
    // helper.
    VerifyCodeUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    LoginUtils.getInstance().onActivityResult(requestCode,resultCode,data);
  }

  /**
   * Every finish, including the one in chooseLoginPage's SMS fallback, fades this screen out.
   */
  @Override public void finish() {
    super.finish();
    overridePendingTransition(ResourceUtil.getAnimId(context,"lelangf_fade_in"), ResourceUtil.getAnimId(context,"lelangf_fade_out"));
  }
}
