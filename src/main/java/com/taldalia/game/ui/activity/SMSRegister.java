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
import com.taldalia.game.network.AsynchronousOperationUtil;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.report.ReportLog;

import java.util.HashMap;
import java.util.Map;

/***
 * 录入手机号登录的界面
 */
public class SMSRegister extends BaseActivity {
	private static final String TAG = "SMSRegister";
	private EditText phone_ed;// 手机号
	private EditText smscode_ed;// 验证码
	private Button smscodeloginbtn;// 登录按钮
	private Button getsmscodebtn;// 获取验证码按钮

	private TextView phoneregister;// 手机注册
	private TextView existingaccount;// 已有账号
	private TextView agreementtext;// 用户协议
	private String phone;// 手机号
	private String smscode;// 验证码
	private RelativeLayout phoneregisterrl;
	private RelativeLayout existingaccountrl;
	private Context mContext = SMSRegister.this;
	private ImageView deleteimage;// 一键删除

	/** 是否处将验证码读秒状态 */
	private boolean isCounting = true;// 是否读秒
	private int i = 62;// 验证码倒数秒数
	private ImageView selectimgae;// 是否选择用户协议
	private LinearLayout agreementll;
	/**
	 * Starts true, so the agreement counts as accepted until the box is tapped. Login is refused
	 * while it is false.
	 */
	private Boolean flag = true;// 是否同意用户协议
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
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(
				ResourceUtil.getLayoutId(mContext, "activity_smsregister"),
				null);
		// 1002 forces landscape and 1001 portrait. Any other value leaves the orientation unset.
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
	protected void onPause() {
		super.onPause();
		LeLanLog.d("ActivityLife SMSRegister onPause activityActive="
				+ activityNumbers);
		// Both values come from BaseActivity. This screen closes itself on pause unless
		// activityActive is true or exactly one activity is counted.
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
		phone_ed.clearFocus();
		deleteimage.setVisibility(View.GONE);
	}

	/**
	 * 界面初始化
	 */
	private void initview() {
		phone_ed = (EditText) findViewById(ResourceUtil.getId(mContext,
				"sms_phone_ed"));
		smscode_ed = (EditText) findViewById(ResourceUtil.getId(mContext,
				"sms_code_edittext"));
		smscodeloginbtn = (Button) findViewById(ResourceUtil.getId(mContext,
				"smscode_login_btn"));
		getsmscodebtn = (Button) findViewById(ResourceUtil.getId(mContext,
				"get_smscode_btn"));
		agreementtext = (TextView) findViewById(ResourceUtil.getId(mContext,
				"agreement_textview"));
		existingaccount = (TextView) findViewById(ResourceUtil.getId(mContext,
				"existingaccount"));
		phoneregister = (TextView) findViewById(ResourceUtil.getId(mContext,
				"smscodelogin_phoneregister"));
		agreementll = (LinearLayout) findViewById(ResourceUtil.getId(mContext,
				"agreement_ll"));
		selectimgae = (ImageView) findViewById(ResourceUtil.getId(mContext,
				"agreement_image"));
		deleteimage = (ImageView) findViewById(ResourceUtil.getId(mContext,
				"sms_phone_image"));
		phoneregisterrl = (RelativeLayout) findViewById(ResourceUtil.getId(
				mContext, "smscodelogin_phoneregister_rl"));
		existingaccountrl = (RelativeLayout) findViewById(ResourceUtil.getId(
				mContext, "existingaccount_rl"));
		// When init failed, all four settings are null and every later comparison against them
		// falls through.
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
		// The clear button shows only while the phone field has focus. It hides when the code
		// field gains focus, on a blank-area tap, and after clearing.
		phone_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					deleteimage.setVisibility(View.VISIBLE);
				}
			}
		});
		smscode_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					deleteimage.setVisibility(View.GONE);
					phone_ed.clearFocus();
				}
			}
		});

		deleteimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				phone_ed.setText(null);// 删除手机号
				phone_ed.clearFocus();// 清除焦点
				deleteimage.setVisibility(View.GONE);
			}
		});
		selectimgae.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (flag) {
					flag = false;
					selectimgae
							.setImageResource(ResourceUtil.getDrawableId(
									mContext, "accept_useragreement_false"));
				} else {
					flag = true;
					selectimgae.setImageResource(ResourceUtil.getDrawableId(
							mContext, "accept_useragreement_true"));
				}
			}
		});

		// A null or empty setting, as when init failed, shows the agreement and warns of a server
		// exception. Other unknown values keep the layout's own visibility.
		if (!TextUtils.isEmpty(user_protocol)) {
			if ("display".equals(user_protocol)) {
				agreementll.setVisibility(View.VISIBLE); // 显示用户协议
			} else if ("hidden".equals(user_protocol)) {
				agreementll.setVisibility(View.GONE); // 隐藏用户协议
			}
		} else {
			agreementll.setVisibility(View.VISIBLE); // 显示用户协议
			ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext,
					"lelangf_server_exception_over"));// 服务器异常。
		}

		// 已有账号
		existingaccountrl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// isFastClick drops rapid repeat taps so only one target screen opens.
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
		agreementtext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the agreement on top without closing this screen, so the typed input
				// stays.
				StartActivityUtil.activityJumpNotFinish((Activity) mContext,
						UseragreementActivity.class);
			}
		});
		// 获取验证码
		getsmscodebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Trimmed before the empty check, so spaces alone count as empty.
				phone = phone_ed.getText().toString().trim();
				if (!TextUtils.isEmpty(phone)) {

					ReportLog.reportLoadingLog(phone_ed.getText().toString()
							.trim(),
							4,
							"SDK_LOGIN_PHONE_CLICK_GET_VERIFY_CODE_BUTTON",
							"手机登录_获取验证码按钮");

					// This button is enabled again only by a non-zero server code or by the end of
					// the countdown.
					getsmscodebtn.setEnabled(false);
					AsynchronousOperationUtil.getsmscode(phone,
							0, smsCodelistener);
				} else {

					ReportLog.reportLoadingLog(phone_ed.getText().toString()
							.trim(),
							4,
							"SDK_LOGIN_PHONE_CLICK_GET_VERIFY_CODE_BUTTON",
							"手机登录_获取验证码按钮—手机号输入不能为空");

					ToastUtil.showInfo(mContext, LanguageUtil.showString(
							mContext, "lelangf_phone_null_remind"));// 手机号为空,请输入手机号！
				}
			}
		});
		// 登录
		smscodeloginbtn.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onClick(View arg0) {
				phone = phone_ed.getText().toString().trim();
				smscode = smscode_ed.getText().toString().trim();
				if (flag) {
					if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smscode)) {

						ReportLog.reportLoadingLog(
								phone_ed.getText().toString().trim(),
								4,
								"SDK_LOGIN_PHONE_CLICK_LOGIN_BUTTON",
								"手机登录_立即登录按钮");

						Map<String, String> hashmap = new HashMap<String, String>();
						hashmap.put("code", smscode);
						// Uses type 0, the same value passed to getsmscode from this screen.
						hashmap.put("sms_type",
								LeLanConfig
										.getsms_type(0));
						hashmap.put("phone_number", phone);
						hashmap.put("ad_channel_id", "0");
						hashmap.put("channel_id",
								LeLanConfig.channel_id + "");

						AsynchronousOperationUtil.Alllogin(mContext, hashmap,
								1, loginlistener);
					} else {

						ReportLog.reportLoadingLog(
								phone_ed.getText().toString().trim(),
								4,
								"SDK_LOGIN_PHONE_CLICK_LOGIN_BUTTON",
								"手机登录_立即登录按钮—手机号和验证输入不能为空");

						ToastUtil.showInfo(mContext, LanguageUtil.showString(
								mContext, "lelangf_phone_and_code_null_remind"));// 登录失败手机号和验证码不能为空
					}
				} else {

					ReportLog.reportLoadingLog(phone_ed.getText().toString()
							.trim(),
							4,
							"SDK_LOGIN_PHONE_CLICK_LOGIN_BUTTON",
							"手机登录_立即登录按钮—请先同意用户协议");

					ToastUtil.showInfo(mContext, LanguageUtil.showString(
							mContext, "lelangf_agree_protocol"));// 请先同意用户协议
				}
			}
		});
	}

	/**
	 * 获取验证码返回
	 */
	public SmsCodelistener smsCodelistener = new SmsCodelistener() {

		@Override
		public void ongetsmscodesuccess(Allbackinfo allbackinfo) {
			int code = allbackinfo.getCode();
			String msg = allbackinfo.getMessage();
			if (code == 0) {

				ReportLog
						.reportLoadingLog(
								phone_ed.getText().toString().trim(),
								4,
								"SDK_LOGIN_PHONE_GET_VERIFY_CODE_SUCCESS",
								"手机登录_获取验证码成功");

				// The countdown starts only on code 0. The button is still disabled from the
				// click.
				getsmsbtn();
				ToastUtil
						.showInfo(
								SMSRegister.this,
								LanguageUtil
										.showString(mContext,
												"lelangf_get_phone_code_success"));// 获取验证码成功
			} else {

				ReportLog
						.reportLoadingLog(
								phone_ed.getText().toString().trim(),
								4,
								"SDK_LOGIN_PHONE_GET_VERIFY_CODE_FAILURE",
								"手机登录_获取验证码失败—"
										+ msg);

				getsmscodebtn.setEnabled(true);
				ToastUtil.showInfo(mContext, "code=" + code + " message="
						+ msg);
			}
		}

		@Override
		public void ongetsmscodeFailed(String error) {
			ReportLog
					.reportLoadingLog(
							phone_ed.getText().toString().trim(),
							4,
							"SDK_LOGIN_PHONE_GET_VERIFY_CODE_FAILURE",
							"手机登录_获取验证码失败—网络错误获取验证码失败");

			ToastUtil.showInfo(SMSRegister.this, LanguageUtil.showString(
					mContext, "lelangf_net_request_error"));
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
			if (code == 0) {
				ReportLog
						.reportLoadingLog(
								phone_ed.getText().toString().trim(),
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

				// Callback 4 goes out for every successful login, before any screen change.
				// Callback 21 follows it only when the server marks the login as a registration.
				GeneralUtils.sendMessageToCallback(4, loginData);
				if (dataBean.isIs_reg_login()) {
					// 注册后登录
					GeneralUtils.sendMessageToCallback(21, loginData);
				}
				// Only "display" and "hidden" are handled. Any other value, including null when
				// init failed, leaves this screen open after the login callback has been sent.
				if ("display".equals(cardauthname)) {
					// 开启实名认证
					if (!is_real) {
						// 未实名认证
						StartActivityUtil.activityJumpAndFinish(
								SMSRegister.this, RealnameActivity.class);
					} else {
						// 已实名认证
						if (LeLanSDK.getInstance().getLeLanInitInfo()
								.getLeLanNotice().equals("display")
								&& SharedPreferencesUtils.isNoticeDay(mContext)) {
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
					// Binding is offered only when the account has neither a phone number nor
					// real-name status. Either one skips to the notice check.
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
								&& SharedPreferencesUtils.isNoticeDay(mContext)) {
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
				ToastUtil.showInfo(mContext, "code=" + code + "message=" + msg);
			}

		}

		@Override
		public void onLonginFailed(String msg) {
			// An empty message means a network error. Any other text is shown to the user as sent.
			if (msg.equals("")) {
				ReportLog
						.reportLoadingLog(
								phone_ed.getText().toString().trim(),
								4,
								"SDK_LOGIN_PHONE_LOGIN_FAILURE",
								"手机登录失败—网络错误请求失败");
				ToastUtil.showInfo(SMSRegister.this, LanguageUtil
						.showString(mContext, "lelangf_net_request_error"));
			} else {
				ReportLog
						.reportLoadingLog(
								phone_ed.getText().toString().trim(),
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
		// The loop decrements before each one-second sleep. From 62 the button shows 61S down to
		// 0S, then re-enables once i reaches -1, about 63 seconds after the code was sent.
		isCounting = true;
		new Thread(new Runnable() {

			public void run() {
				// isCounting is set to false on the UI thread, and this loop exits on the tick
				// after that.
				while (isCounting) {
					i--;
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}

					runOnUiThread(new Runnable() {
						public void run() {
							if (i < 0) {
								isCounting = false;
								getsmscodebtn.setEnabled(true);
								getsmscodebtn.setTextColor(getResources()
										.getColor(
												ResourceUtil.getColorId(
														mContext,
														"activityYelloButton")));
								getsmscodebtn.setText(LanguageUtil.showString(
										mContext, "lelangf_get_message_code"));
							} else {
								getsmscodebtn.setTextColor(getResources()
										.getColor(
												ResourceUtil.getColorId(
														mContext,
														"activityYelloButton")));
								getsmscodebtn.setText(i + "S");
							}
						}
					});

				}

			}
		}).start();
		// Leaves i at 62 for the next countdown. This write runs after start(), while the worker
		// thread is also changing i.
		i = 62;
	}

	@Override
	public void finish() {
		// Every finish() on this screen, including those in the login callbacks, plays the fade
		// pair instead of the default transition.
		super.finish();
		overridePendingTransition(ResourceUtil.getAnimId(mContext, "fade_in"),
				ResourceUtil.getAnimId(mContext, "fade_out"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
