/*
 * Login screen where the user enters a phone number and an SMS code. onCreate applies the
 * configured orientation, reads three flags from the starting intent and calls initview. initview
 * binds the views, copies display settings from the SDK init info and attaches listener objects
 * that receive this activity and work through its public fields. smsCodeListener handles each
 * code-request reply: it starts the button countdown through getsmsbtn, or runs a captcha and
 * resends. loginlistener sends a successful login on to real-name verification, phone binding, an
 * announcement or a plain close, based on the strings initview copied.
 */
package com.taldalia.game.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.listener.SmsCodelistener;
import com.taldalia.game.listeners.AgreementJumpClickListener;
import com.taldalia.game.listeners.CountdownRunnable;
import com.taldalia.game.listeners.RegisterSubmitClickListener;
import com.taldalia.game.listeners.SMSRegisterFocusListener;
import com.taldalia.game.listeners.SendCodeClickListener;
import com.taldalia.game.listeners.SmsRegisterClearListener;
import com.taldalia.game.listeners.SmsRegisterFocusListener;
import com.taldalia.game.listeners.SmsRegisterPasswordClearListener;
import com.taldalia.game.listeners.SmsRegisterTextWatcher;
import com.taldalia.game.listeners.SmsRegisterWatcher;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.VerifyCodeUtils;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.report.ReportLog;

import java.util.HashMap;
import java.util.Map;

/***
 * 录入手机号登录的界面
 */
public class SMSRegister extends BaseActivity {
	private static final String TAG = "SMSRegister";
	public EditText phoneEdit;// 手机号
	public EditText codeEdit;// 验证码
	public Button loginButton;// 登录按钮
	public Button getCodeButton;// 获取验证码按钮

	private TextView phoneregister;// 手机注册
	private TextView existingaccount;// 已有账号
	private TextView agreementtext;// 用户协议
	public String phoneNumber;// 手机号
	public String extraText;// 验证码
	private RelativeLayout phoneregisterrl;
	private RelativeLayout existingaccountrl;
	public Context context = SMSRegister.this;
	public ImageView phoneDeleteIcon;// 一键删除
	public ImageView codeDeleteIcon;// 验证码一键删除

	/** 是否处将验证码读秒状态 */
	public boolean countingDown = true;// 是否读秒
	/**
	 * Starts at 62 and is set back to 62 by getsmsbtn right after each countdown thread starts.
	 * CountdownRunnable reads it from that worker thread.
	 */
	public int countdownSeconds = 62;// 验证码倒数秒数
	private ImageView selectimgae;// 是否选择用户协议
	private LinearLayout agreementll;
	/**
	 * agreeProtocol starts true and flips on each tap of selectimgae. The tap also swaps the image
	 * between the accept_useragreement_true and _false drawables, so the two always match.
	 */
	public Boolean agreeProtocol = true, initialAgree = true;// 是否同意用户协议
	// 上个页面传入：扫码切换账号、登录异常跳转、仅手机号登录
	public boolean fromScanSwitch, executionJump, onlyPhoneLogin;
	private Boolean result;
	private String logo;
	private String bind_phone;
	private String cardauthname;
	private String user_protocol;
	private String auth_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LeLanLog.i("ActivityLife SMSRegister onCreate");
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(
				ResourceUtil.getLayoutId(context, "activity_smsregister"),
				null);
		// 1002 requests landscape and 1001 portrait. Any other value leaves the orientation as
		// declared for the activity.
		if (LeLanConfig.screen_orientation == 1002) {
			Log.e(TAG, "onCreate: 横屏");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (LeLanConfig.screen_orientation == 1001) {
			Log.e(TAG, "onCreate: 竖屏");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(layout);
		// 上个页面传入的参数（SMSRegisterFinishListener 读取）
		fromScanSwitch = getIntent().getBooleanExtra("is_from_scan_switch", false);
		executionJump = getIntent().getBooleanExtra("is_exection_jump", false);
		onlyPhoneLogin = getIntent().getBooleanExtra("only_phone_login", false);
		initview();
	}

	@Override
	protected void onPause() {
		super.onPause();
		LeLanLog.d("ActivityLife SMSRegister onPause activityActive="
				+ activityNumbers);
		// activityActive and activityNumbers are inherited from BaseActivity. When paused, the
		// screen finishes itself unless activityActive is true or activityNumbers equals 1.
		if (!activityActive && activityNumbers != 1) {
			LeLanLog.d("ActivityLife SMSRegister onPause activityActive="
					+ activityActive);
			finish();
		}
	}

	/**
	 * 点击空白处清除手机号输入框焦点
	 */
	@Override
	public void gettouchlistenersuccess(Boolean flag) {
		// The flag argument is ignored; any blank-area touch clears phone focus and hides the
		// phone clear icon.
		phoneEdit.clearFocus();
		phoneDeleteIcon.setVisibility(View.GONE);
	}

	/**
	 * 界面初始化
	 */
	private void initview() {
		phoneEdit = (EditText) findViewById(ResourceUtil.getId(context,
				"sms_phone_ed"));
		codeEdit = (EditText) findViewById(ResourceUtil.getId(context,
				"sms_code_edittext"));
		loginButton = (Button) findViewById(ResourceUtil.getId(context,
				"smscode_login_btn"));
		getCodeButton = (Button) findViewById(ResourceUtil.getId(context,
				"get_smscode_btn"));
		agreementtext = (TextView) findViewById(ResourceUtil.getId(context,
				"agreement_textview"));
		existingaccount = (TextView) findViewById(ResourceUtil.getId(context,
				"existingaccount"));
		phoneregister = (TextView) findViewById(ResourceUtil.getId(context,
				"smscodelogin_phoneregister"));
		agreementll = (LinearLayout) findViewById(ResourceUtil.getId(context,
				"agreement_ll"));
		selectimgae = (ImageView) findViewById(ResourceUtil.getId(context,
				"agreement_image"));
		phoneDeleteIcon = (ImageView) findViewById(ResourceUtil.getId(context,
				"sms_phone_image"));
		codeDeleteIcon = (ImageView) findViewById(ResourceUtil.getId(context,
				"sms_code_image"));
		phoneregisterrl = (RelativeLayout) findViewById(ResourceUtil.getId(
				context, "smscodelogin_phoneregister_rl"));
		existingaccountrl = (RelativeLayout) findViewById(ResourceUtil.getId(
				context, "existingaccount_rl"));
		// When init info reports failure, all four strings stay null. Every later
		// "display"/"hidden"/mode comparison on them then fails: the agreement row is shown with a
		// server-exception toast, and a successful login matches neither cardauthname branch, so
		// the screen stays open.
		result = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
		if (result) {
			logo = LeLanSDK.getInstance().getLeLanInitInfo().getLelanLogo();
			bind_phone = LeLanSDK.getInstance().getLeLanInitInfo()
					.getLeLanBindPhone();
			cardauthname = LeLanSDK.getInstance().getLeLanInitInfo()
					.getLeLanCardauthname();
			user_protocol = LeLanSDK.getInstance().getLeLanInitInfo()
					.getLeLanUserProtocol();
		} else {
			logo = null;
			bind_phone = null;
			cardauthname = null;
			user_protocol = null;
		}
		// Each clear button shows only while its field has focus and text. It hides when the other
		// field gains focus, on a blank-area tap, and after clearing.
		phoneEdit.setOnFocusChangeListener(new SMSRegisterFocusListener(this));
		codeEdit.setOnFocusChangeListener(new SmsRegisterFocusListener(this));
		phoneEdit.addTextChangedListener(new SmsRegisterTextWatcher(this));
		codeEdit.addTextChangedListener(new SmsRegisterWatcher(this));
		phoneDeleteIcon.setOnClickListener(new SmsRegisterClearListener(this));
		codeDeleteIcon.setOnClickListener(new SmsRegisterPasswordClearListener(this));
		// Flips the agreement flag and its checkbox image together on every tap.
		selectimgae.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (agreeProtocol) {
					agreeProtocol = false;
					selectimgae
							.setImageResource(ResourceUtil.getDrawableId(
									context, "accept_useragreement_false"));
				} else {
					agreeProtocol = true;
					selectimgae.setImageResource(ResourceUtil.getDrawableId(
							context, "accept_useragreement_true"));
				}
			}
		});

		// An empty or null setting shows the agreement row and warns of a server error. Any other
		// non-empty value besides "display" or "hidden" leaves the row as the layout inflated it.
		if (!TextUtils.isEmpty(user_protocol)) {
			if ("display".equals(user_protocol)) {
				agreementll.setVisibility(View.VISIBLE); // 显示用户协议
			} else if ("hidden".equals(user_protocol)) {
				agreementll.setVisibility(View.GONE); // 隐藏用户协议
			}
		} else {
			agreementll.setVisibility(View.VISIBLE); // 显示用户协议
			ToastUtil.showInfo(context, LanguageUtil.showString(context,
					"lelangf_server_exception_over"));// 服务器异常。
		}

		// 已有账号
		existingaccountrl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// isFastClick drops rapid repeat taps, so only one AccountLogin screen is started
				// before this one finishes.
				if (!GeneralUtils.isFastClick()) {
					StartActivityUtil.activityJumpAndFinish(SMSRegister.this,
							AccountLogin.class);
				}
			}
		});
		// 手机号注册
		phoneregisterrl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!GeneralUtils.isFastClick()) {
					StartActivityUtil.activityJumpAndFinish(SMSRegister.this,
							PhoneRegister.class);
				}
			}
		});
		// 用户协议
		agreementtext.setOnClickListener(new AgreementJumpClickListener(this));
		// 获取验证码
		getCodeButton.setOnClickListener(new SendCodeClickListener(this));
		// 登录
		loginButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}

	/**
	 * 获取验证码返回
	 */
	public SmsCodelistener smsCodeListener = new SmsCodelistener() {

		@Override
		public void ongetsmscodesuccess(Allbackinfo allbackinfo) {
			// Code 0 means the SMS was sent. 2604 and 2605 send the user through a captcha first.
			// Any other code is shown raw as "code=... message=..." with the button re-enabled.
			int code = allbackinfo.getCode();
			String msg = allbackinfo.getMessage();
			if (code == 0) {

				ReportLog
						.reportLoadingLog(
								phoneEdit.getText().toString().trim(),
								4,
								"SDK_LOGIN_PHONE_GET_VERIFY_CODE_SUCCESS",
								"手机登录_获取验证码成功");

				// Starts the countdown thread only after a confirmed send, so a failed request
				// never locks the button.
				getsmsbtn();
				ToastUtil
						.showInfo(
								SMSRegister.this,
								LanguageUtil
										.showString(context,
												"lelangf_get_phone_code_success"));// 获取验证码成功
			} else if (code == 2604 || code == 2605) {
				// 短时间内多次发送：先过验证码，再带上验证结果重发（同 MainLoginActivity）
				getCodeButton.setEnabled(true);
				// The button is enabled while the captcha is open and disabled again only if the
				// captcha succeeds. The resend then uses the phoneNumber field, not the edit text,
				// and reports back to this same listener, so its reply goes through these branches
				// again.
				VerifyCodeUtils.getInstance().getCode(SMSRegister.this, "sms", new VerifyCodeUtils.VerifyCodeListener() {
					@Override
					public void onSuccess(Map<String, String> params) {
						params.put("sms_type", LeLanConfig.getsms_type(0));
						params.put("phone_number", phoneNumber);
						getCodeButton.setEnabled(false);
						LoginManager.sendSmsCodeByParams(params, smsCodeListener);
					}
				});
			} else {

				ReportLog
						.reportLoadingLog(
								phoneEdit.getText().toString().trim(),
								4,
								"SDK_LOGIN_PHONE_GET_VERIFY_CODE_FAILURE",
								"手机登录_获取验证码失败—"
										+ msg);

				getCodeButton.setEnabled(true);
				ToastUtil.showInfo(context, "code=" + code + " message="
						+ msg);
			}
		}

		@Override
		public void ongetsmscodeFailed(String error) {
			ReportLog
					.reportLoadingLog(
							phoneEdit.getText().toString().trim(),
							4,
							"SDK_LOGIN_PHONE_GET_VERIFY_CODE_FAILURE",
							"手机登录_获取验证码失败—网络错误获取验证码失败");

			getCodeButton.setEnabled(true);
			ToastUtil.showInfo(SMSRegister.this, LanguageUtil.showString(
					context, "lelangf_net_request_error"));
		}
	};
	/**
	 * 登录成功回调信息
	 */
	private Loginlistener loginlistener = new Loginlistener() {

		@Override
		public void onLoginSuccess(LoginData loginData) {
			int code = loginData.getCode();
			String msg = loginData.getMessage();
			LoginData.DataBean dataBean = loginData.getData();
			Log.e("SMSRegister", "onPostExecute: code" + code);
			// Only code 0 proceeds; dataBean is read only inside this branch.
			if (code == 0) {
				ReportLog
						.reportLoadingLog(
								phoneEdit.getText().toString().trim(),
								4,
								"SDK_LOGIN_PHONE_LOGIN_SUCCESS",
								"手机登录成功—AccountId: "
										+ dataBean.getAccount_id());
				String token = dataBean.getToken();
				boolean is_real = dataBean.isIs_real();
				String ts = dataBean.getTs();
				String phone_number = dataBean.getPhone_number();
				String account_id = dataBean.getAccount_id();
				String name = dataBean.getName();
				String user_type = dataBean.getUser_type();
				String tick = dataBean.getTick();

				// The SDK receives callback 4 for every successful login, then callback 21 as well
				// when the login came from a new registration.
				GeneralUtils.sendMessageToCallback(4, loginData);
				if (dataBean.isIs_reg_login()) {
					// 注册后登录
					GeneralUtils.sendMessageToCallback(21, loginData);
				}
				// With cardauthname "display", an unverified user goes to RealNameActivity. A
				// verified user sees the announcement only when the notice setting is "display"
				// and isNoticeDay allows it today; otherwise the screen just closes.
				if ("display".equals(cardauthname)) {
					// 开启实名认证
					if (!is_real) {
						// 未实名认证
						StartActivityUtil.activityJumpAndFinish(
								SMSRegister.this, RealNameActivity.class);
					} else {
						// 已实名认证
						if (LeLanSDK.getInstance().getLeLanInitInfo()
								.getLeLanNotice().equals("display")
								&& SharedPreferencesUtils.isNoticeDay(context)) {
							Intent intent = new Intent(SMSRegister.this,
									AnnouncementActivity.class);
							startActivity(intent);
							SMSRegister.this.finish();
						} else {
							SMSRegister.this.finish();
						}
					}
				} else if ("hidden".equals(cardauthname)) {
					// 不需要实名认证
					Log.e("SMSRegister", "onClick: 强制实名认证没有开启");
					// With cardauthname "hidden", a user with no bound phone who is also
					// unverified goes to PhoneBinding under "hard" or "medium", and the screen
					// simply closes under "gentle". Any other bind_phone value leaves the screen
					// open. Example: phone_number "" with is_real false under "medium" opens
					// PhoneBinding.
					if (TextUtils.isEmpty(phone_number) && !is_real) {
						// 没有实名认证也没有绑定手机号
						if ("hard".equals(bind_phone)) {
							// 强制模式
							StartActivityUtil.activityJumpAndFinish(
									SMSRegister.this, PhoneBinding.class);
						} else if ("medium".equals(bind_phone)) {
							// 温和模式
							StartActivityUtil.activityJumpAndFinish(
									SMSRegister.this, PhoneBinding.class);
						} else if ("gentle".equals(bind_phone)) {
							// 建议型模式
							SMSRegister.this.finish();
						}
					} else {
						// 已经绑定过手机号
						if (LeLanSDK.getInstance().getLeLanInitInfo()
								.getLeLanNotice().equals("display")
								&& SharedPreferencesUtils.isNoticeDay(context)) {
							Intent intent = new Intent(SMSRegister.this,
									AnnouncementActivity.class);
							startActivity(intent);
							SMSRegister.this.finish();
						} else {
							SMSRegister.this.finish();
						}
						Log.e("SMSRegister", "onLoginSuccess: "
								+ "已经绑定过手机号 " + "号码是  >>>  "
								+ phone_number);
					}
				}
			} else {
				// A non-zero server code leaves the user on this screen with the raw code and
				// message shown.
				ToastUtil.showInfo(context, "code=" + code + "message=" + msg);
			}

		}

		@Override
		public void onLonginFailed(String msg) {
			// An empty message marks a network failure and gets the localized request-error text;
			// any other message is shown to the user as given.
			if (msg.equals("")) {
				ReportLog
						.reportLoadingLog(
								phoneEdit.getText().toString().trim(),
								4,
								"SDK_LOGIN_PHONE_LOGIN_FAILURE",
								"手机登录失败—网络错误请求失败");
				ToastUtil.showInfo(SMSRegister.this, LanguageUtil
						.showString(context, "lelangf_net_request_error"));
			} else {
				ReportLog
						.reportLoadingLog(
								phoneEdit.getText().toString().trim(),
								4,
								"SDK_LOGIN_PHONE_LOGIN_FAILURE",
								"手机登录失败—"
										+ msg);
				ToastUtil.showInfo(SMSRegister.this, msg);
			}
		}
	};

	/**
	 * 获取短信验证码后按钮倒计时
	 */

	public void getsmsbtn() {
		// CountdownRunnable counts down from countdownSeconds once a second and re-enables the
		// button once it passes 0.
		countingDown = true;
		// countingDown is set before start(), so the new thread is guaranteed to see true:
		// Thread.start happens-before every action of the started thread.
		new Thread(new CountdownRunnable(this)).start();
		// Leaves the count at 62 for the next countdown. This write runs after start(), while the
		// worker thread sleeps on its first tick.
		countdownSeconds = 62;
	}

	/**
	 * Returns the value it stored, as MainLoginActivity.setCountingDown does.
	 */
	public static boolean setCountingDown(SMSRegister register, boolean countingDown) {
		register.countingDown = countingDown;
		return countingDown;
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so that every close of this screen, including those from onPause
		// and the login routing, uses the fade_in/fade_out pair.
		overridePendingTransition(ResourceUtil.getAnimId(context, "fade_in"),
				ResourceUtil.getAnimId(context, "fade_out"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 登录返回 2604/2605 时 LoginManager 在本页打开的图形验证码结果
		VerifyCodeUtils.getInstance().onActivityResult(requestCode, resultCode, data);
	}

}
