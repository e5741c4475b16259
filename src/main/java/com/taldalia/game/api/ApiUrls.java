/*
 * Holds every request and page URL as mutable static strings that start empty and get values only
 * when initWebConfiguration is called with the server root. That method first builds the primary
 * endpoints by appending a path to HOST, then points alias fields at those finished strings, then
 * sets the page URLs, and last records the HTTP verb of the primary group in httpTypeMap, keyed by
 * full URL. Code that reads a field before that call gets an empty string (or the default HOST),
 * so the call must come first, and a second call rewrites every field from the new host.
 */
package com.taldalia.game.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The one URL table of both request layers (api.WebServerApi and the older net.LeLanProxy), built from one host
 * by initWebConfiguration.
 */
public class ApiUrls {

	/**
	 * initWebConfiguration reads none of these constants nor useragreementurl or helpurl; HOST
	 * comes only from its argument. The two H5 values end in '?' rather than '/'.
	 */
	public final static String HOST_DEVELOP = "http://test.vendor.example/";// 开发环境
	public static final String HOST_H5_SERVER_DEVELOP = "http://test-h5.vendor.example?";
	public final static String HOST_FORMAL = "https://api.vendor.example/";// 正式环境
	public static final String HOST_H5_SERVER_FORMAL = "https://api-h5.vendor.example?";
	public static final String useragreementurl = "http://test-h5.vendor.example/?page=agreement";
	//用户服务协议
	public static final String helpurl="http://test-h5.vendor.example?page=help";
	//帮助中心
	public static String HOST = "https://pay.vendor.example/";// 主机地址
	/**key 为url*/
	public static Map<String, String> httpTypeMap = new HashMap<String, String>();
	/**
	 * Each ACTION_ field here stays blank until initWebConfiguration runs; a request built from
	 * one before then has neither host nor path.
	 */
	public static String ACTION_INIT = "";// 初始化
	public static String ACTION_ACCOUNT_REGISTER = "";// 账号注册
	public static String ACTION_DEVICE_ACTIVATION = "";// 设备激活
	public static String ACTION_ACCOUNT_LOGOUT = "";// 账号登录
	public static String ACTION_PHONE_REGISTER = "";// 手机注册
	public static String ACTION_SMS_REGISTER = "";// 手机免密码登录注册
	public static String ACTION_PHONE_BINDING = "";//手机绑定
	public static String ACTION_PHONE_CHANGE_BIND = "";// 切换绑定
	public static String ACTION_TOKEN_LOGIN = "";// token 登录
	public static String ACTION_GET_VERIFY_CODE_RESET_PASSWORD = "";// 获取重置密码手机验证码
	public static String ACTION_PASSWORD_RESET = "";// 重置密码
	public static String ACTION_REAL_NAME = "";//实名认证
	public static String ACTION_GET_REAL_NAME_DATA = "";//获取实名信息数据
	public static String ACTION_REFRESH_TOKEN = "";//刷新token
	public static String ACTION_GET_VERIFY_CODE = "";// 获取手机验证码
	public static String ACTION_SPECIAL_GET_VERIFY_CODE = "";//获取验证码的特别通道
	public static String ACTION_VERIFY_TOKEN = "";//验证是否有用
	public static String ACTION_PAY_SETTING = "";// 支付参数设置
	public static String ACTION_PAY = "";// 支付
	public static String ACTION_OBTAIN_RED_DOT = "";//获取红点
	public static String ACTION_OBTAIN_ANNCOUNTEMENT = "";//获取公告
	public static String ACTION_GET_AGE="";//判断用户是否成年
	/**全部返回信息*/
	public static String ALL_BACK_INFO="allbakcinfo";
	public static String ACTION_UPLOAD_EXECTION="";//上传异常
	public static String ACTION_UPLOAD_STEP="";//记录日志
	public static String ACTION_SACN_VERIFY="";//扫码

	/**
	 * RSA_URL ends up equal to ACTION_INIT and AES_HOST to HOST itself, not to a separate path.
	 */
	public static String RSA_URL = "";// 返回数据RSA加密的接口
	public static String AES_HOST = "";// 返回数据AES加密的主机
	public static String ACTION_LOGIN_MODEL_1 = "";// 手机验证码登录
	public static String ACTION_LOGIN_MODEL_2 = "";// 手机号注册登录
	public static String ACTION_LOGIN_MODEL_3 = "";// token 登录
	public static String ACTION_ONE_KEY_LOGIN = "";// 一键登录
	public static String ACTION_WECHAT_LOGIN = "";
	public static String ACTION_QQ_LOGIN = "";
	public static String ACTION_TAP_LOGIN = "";
	public static String ACTION_ONE_KEY_TO_BINDING = "";
	public static String ACTION_GET_FACILITY_INFO = "";
	public static String ACTION_QUERY_PAY_ORDER = "";
	public static String ACTION_NO_GROW_PAY_CHECK = "";
	public static String ACTION_READ_SPHERE_MSG_STATUS = "";
	public static String ACTION_SETTING_ONLINE_TIME = "";
	public static String ACTION_GET_ONLINE_TIME = "";
	public static String ACTION_GET_DEVICEID = "";
	public static String ACTION_GET_SDK_CONFIG = "";
	public static String ACTION_GET_NUMBER_VERIFY_CODE = "";
	public static String ACTION_ZFB_AUTHINFO = "";
	public static String ACTION_ZFB_BINDING = "";
	public static String ACTION_CHECK_ACTIVECODE = "";
	public static String ACTION_CHECK_ACTIVECODE_LOGIN = "";
	public static String ACTION_SACN_VERIFY_LOGIN = "";
	public static String SCAN_VERIFY_LOGIN = "";
	public static String ACTION_VERSION_UPDATE = "";
	public static String ACTION_START_ZONE_URL = "";
	public static String ACTION_CHECK_STATUS_URL = "";
	public static String ACTION_COUPON_URL = "";
	public static String ACTION_GET_QR_CODE_INFO = "";
	public static String ACTION_RH_SETTING_URL = "";
	public static String ACTION_ROLE_INFO_URL = "";
	public static String ACTION_TIME_LIST_INFO_URL = "";
	public static String ACTION_REPORT_CONFIG_URL = "";
	public static String ACTION_REPORT_ANALYSIS_URL = "";
	/** 解析用的key：与请求的URL相同时按该接口解析 */
	public static String ACTION_REGISTER = "";
	/**
	 * This group is filled only with copies of strings built earlier (plus ALL_BACK_INFO and a few
	 * own paths), so two fields can hold the same text, for example ACTION_ACCOUNT_LOGIN and
	 * ACTION_ACCOUNT_LOGOUT; a lookup keyed on the string cannot tell such actions apart.
	 */
	public static String ACTION_ACCOUNT_LOGIN = "";
	public static String ACTION_PHONE_LOGIN = "";
	public static String ACTION_VISITOR_LOGIN = "";
	public static String ACTION_CHANGE_BIND_PHONE = "";
	public static String ACTION_ONE_KEY_TO_LOGIN = "";
	public static String ACTION_COMMON_RESULT = "";
	public static String ACTION_RESET_PWD = "";
	public static String ACTION_BIND_PHONE = "";
	public static String ACTION_AUTO_LOGIN_BIND_PHONE = "";
	public static String ACTION_AUTHENTICATION = "";
	public static String ACTION_WEB_PAY_INIT = "";
	public static String ACTION_RED_SPHERE_MSG = "";
	public static String ACTION_DEVICE_ID = "";
	public static String ACTION_SDK_CONFIG = "";
	public static String ACTION_NUMBER_VERIFY = "";
	public static String ACTION_ZFB_AUTH_INFO = "";
	public static String ACTION_ACTIVE_CODE = "";
	public static String ACTION_ACTIVE_CODE_LOGIN = "";
	public static String ACTION_UPDATE = "";
	public static String ACTION_ANNOUNCEMENT = "";
	public static String ACTION_START_ZONE = "";
	public static String ACTION_CHECK_STATUS = "";
	public static String ACTION_COUPON_LIST = "";
	public static String ACTION_QR_CODE_INFO = "";
	public static String ACTION_RH_SETTING_CONFIG = "";
	public static String ACTION_USER_ROLE_LIST = "";
	public static String ACTION_TIME_LIST = "";
	public static String ACTION_REPORT = "";
	public static String ACTION_REPORT_ANALYSIS = "";
	public static String ACTION_UPLOAD_EX = "";
	public static String ACTION_USER_PROTOCOL = "";
	public static String ACTION_PAY_SUBMIT = "";
	public static String ACTION_RED_ACT_STATUS = "";
	/** 页面地址 */
	public static String payUrl = "";
	/**
	 * USER_AGREEMENT_URL and userAgreementUrl end up the same string, as do PRIVATE_AGREEMENT_URL
	 * and privacyPolicyUrl; userProtocolUrl and privacyProtocolUrl are not set by
	 * initWebConfiguration.
	 */
	public static String loginUrl = "";
	public static String qrLoginSocketUrl = "";
	public static String USER_AGREEMENT_URL = "";
	public static String PRIVATE_AGREEMENT_URL = "";
	public static String userAgreementUrl = "";
	public static String privacyPolicyUrl = "";
	public static String userProtocolUrl = "";
	public static String privacyProtocolUrl = "";

	/**
	 * serverURL 入口URL
	 * */
	public static void initWebConfiguration(String serverURL) {
		// serverURL must end with '/': each path is appended directly, so a root ending in a slash
		// gives root plus sdk/init, while a root without it fuses its last segment with 'sdk'. A
		// null argument makes every field start with the text null and the replaceFirst call below
		// throw before httpTypeMap is filled.
		HOST = serverURL;
		ACTION_INIT = HOST + "sdk/init";// 初始化
		ACTION_ACCOUNT_REGISTER = HOST + "account/create";// 账号注册
		ACTION_DEVICE_ACTIVATION = HOST + "device/act";// 设备激活
		ACTION_ACCOUNT_LOGOUT = HOST + "account/login";// 账号登录
		ACTION_PHONE_REGISTER = HOST + "account/phoneReg";// 手机注册
		ACTION_SMS_REGISTER = HOST + "account/phoneRegLogin";// 手机免密码登录注册
		ACTION_PHONE_BINDING = HOST + "phone/bind";// 手机绑定
		ACTION_PHONE_CHANGE_BIND = HOST + "account/changeBind";// 切换绑定
		ACTION_TOKEN_LOGIN = HOST + "account/loginByToken";// token 登录
		ACTION_GET_VERIFY_CODE_RESET_PASSWORD = HOST + "account/resetPwd";// 获取重置密码手机验证码
		ACTION_PASSWORD_RESET = HOST + "account/changePwd";// 重置密码
		ACTION_REAL_NAME = HOST + "card/real";//实名认证
		ACTION_GET_REAL_NAME_DATA = HOST + "card/info";//获取实名信息数据
		ACTION_REFRESH_TOKEN = HOST + "token/refreshToken";//刷新token
		ACTION_GET_VERIFY_CODE = HOST + "sms/send";// 获取手机验证码
		ACTION_SPECIAL_GET_VERIFY_CODE = HOST + "sms/sendBAR";//获取验证码的特别通道
		ACTION_VERIFY_TOKEN = HOST + "token/verifyToken";//验证是否有用
		ACTION_GET_AGE = HOST + "card/getAge";//判断用户是否成年
		ACTION_PAY_SETTING = HOST + "pay/init";// 支付参数设置
		ACTION_PAY = HOST + "pay/wap";// 支付
		ACTION_UPLOAD_EXECTION = HOST + "monitor/client";//异常logo上传接口
		ACTION_UPLOAD_STEP = HOST + "sdk/upload";//记录日志
		ACTION_SACN_VERIFY = HOST + "zhanmeng/message";//扫码接口
		ACTION_OBTAIN_RED_DOT = HOST + "notice/isShow";//获取红点
		ACTION_OBTAIN_ANNCOUNTEMENT=HOST+"notice/get";//获取公告

		// Each alias copies the string value at this moment, not a link to the field, so it must
		// stay below the line that builds its source or it captures the blank initial value.
		RSA_URL = ACTION_INIT;
		AES_HOST = HOST;
		ACTION_LOGIN_MODEL_1 = ACTION_SMS_REGISTER;
		ACTION_LOGIN_MODEL_2 = ACTION_PHONE_REGISTER;
		ACTION_LOGIN_MODEL_3 = ACTION_TOKEN_LOGIN;
		ACTION_ONE_KEY_LOGIN = HOST + "account/oneKeyLogin";
		ACTION_WECHAT_LOGIN = HOST + "account/wechatLogin";
		ACTION_QQ_LOGIN = HOST + "account/qqLogin";
		ACTION_TAP_LOGIN = HOST + "account/tapLogin";
		ACTION_ONE_KEY_TO_BINDING = HOST + "phone/oneKeyBind";
		// ACTION_GET_FACILITY_INFO shares the token verify URL, and ACTION_READ_SPHERE_MSG_STATUS
		// the red-dot URL; since httpTypeMap is keyed by URL, both also pick up the "post" entry
		// of their source.
		ACTION_GET_FACILITY_INFO = ACTION_VERIFY_TOKEN;
		ACTION_QUERY_PAY_ORDER = HOST + "pay/query";
		ACTION_NO_GROW_PAY_CHECK = HOST + "pay/nonageCheck";
		ACTION_READ_SPHERE_MSG_STATUS = ACTION_OBTAIN_RED_DOT;
		ACTION_SETTING_ONLINE_TIME = HOST + "online/report";
		ACTION_GET_ONLINE_TIME = HOST + "online/get";
		ACTION_GET_DEVICEID = HOST + "device/id";
		ACTION_GET_SDK_CONFIG = HOST + "sdk/config";
		ACTION_GET_NUMBER_VERIFY_CODE = HOST + "phone/numberVerify";
		ACTION_ZFB_AUTHINFO = HOST + "alipay/authInfo";
		ACTION_ZFB_BINDING = HOST + "alipay/bind";
		ACTION_CHECK_ACTIVECODE = HOST + "activeCode/check";
		ACTION_CHECK_ACTIVECODE_LOGIN = HOST + "activeCode/loginCheck";
		ACTION_SACN_VERIFY_LOGIN = ACTION_SACN_VERIFY;
		SCAN_VERIFY_LOGIN = ACTION_SACN_VERIFY;
		ACTION_VERSION_UPDATE = HOST + "sdk/version";
		ACTION_START_ZONE_URL = HOST + "zone/start";
		ACTION_CHECK_STATUS_URL = HOST + "zone/status";
		ACTION_COUPON_URL = HOST + "coupon/get";
		ACTION_GET_QR_CODE_INFO = HOST + "qrcode/info";
		ACTION_RH_SETTING_URL = HOST + "sdk/rhSetting";
		ACTION_ROLE_INFO_URL = HOST + "ecology/roles";
		ACTION_TIME_LIST_INFO_URL = HOST + "ecology/timeList";
		ACTION_REPORT_CONFIG_URL = HOST + "ecology/reportConfig";
		ACTION_REPORT_ANALYSIS_URL = HOST + "ecology/reportAnalysis";
		// Several of these go through an alias that is itself set above, for example
		// ACTION_PHONE_LOGIN via ACTION_LOGIN_MODEL_1 from ACTION_SMS_REGISTER, so both levels
		// have to keep this top-to-bottom order.
		ACTION_REGISTER = ACTION_ACCOUNT_REGISTER;
		ACTION_ACCOUNT_LOGIN = ACTION_ACCOUNT_LOGOUT;
		ACTION_PHONE_LOGIN = ACTION_LOGIN_MODEL_1;
		ACTION_VISITOR_LOGIN = ACTION_LOGIN_MODEL_2;
		ACTION_CHANGE_BIND_PHONE = ACTION_LOGIN_MODEL_3;
		ACTION_ONE_KEY_TO_LOGIN = ACTION_ONE_KEY_LOGIN;
		// ACTION_COMMON_RESULT takes the fixed ALL_BACK_INFO key, not a URL, so it is the one
		// field here that does not change with HOST.
		ACTION_COMMON_RESULT = ALL_BACK_INFO;
		ACTION_RESET_PWD = ACTION_GET_VERIFY_CODE_RESET_PASSWORD;
		ACTION_BIND_PHONE = ACTION_PHONE_BINDING;
		ACTION_AUTO_LOGIN_BIND_PHONE = ACTION_ONE_KEY_TO_BINDING;
		ACTION_AUTHENTICATION = ACTION_REAL_NAME;
		ACTION_WEB_PAY_INIT = ACTION_PAY_SETTING;
		ACTION_RED_SPHERE_MSG = ACTION_READ_SPHERE_MSG_STATUS;
		ACTION_DEVICE_ID = ACTION_GET_DEVICEID;
		ACTION_SDK_CONFIG = ACTION_GET_SDK_CONFIG;
		ACTION_NUMBER_VERIFY = ACTION_GET_NUMBER_VERIFY_CODE;
		ACTION_ZFB_AUTH_INFO = ACTION_ZFB_AUTHINFO;
		ACTION_ACTIVE_CODE = ACTION_CHECK_ACTIVECODE;
		ACTION_ACTIVE_CODE_LOGIN = ACTION_CHECK_ACTIVECODE_LOGIN;
		ACTION_UPDATE = ACTION_VERSION_UPDATE;
		ACTION_ANNOUNCEMENT = ACTION_OBTAIN_ANNCOUNTEMENT;
		ACTION_START_ZONE = ACTION_START_ZONE_URL;
		ACTION_CHECK_STATUS = ACTION_CHECK_STATUS_URL;
		ACTION_COUPON_LIST = ACTION_COUPON_URL;
		ACTION_QR_CODE_INFO = ACTION_GET_QR_CODE_INFO;
		ACTION_RH_SETTING_CONFIG = ACTION_RH_SETTING_URL;
		ACTION_USER_ROLE_LIST = ACTION_ROLE_INFO_URL;
		ACTION_TIME_LIST = ACTION_TIME_LIST_INFO_URL;
		ACTION_REPORT = ACTION_REPORT_CONFIG_URL;
		ACTION_REPORT_ANALYSIS = ACTION_REPORT_ANALYSIS_URL;
		ACTION_UPLOAD_EX = ACTION_UPLOAD_EXECTION;
		ACTION_USER_PROTOCOL = HOST + "sdk/protocol";
		ACTION_PAY_SUBMIT = HOST + "pay/submit";
		ACTION_RED_ACT_STATUS = HOST + "redAct/status";
		// payUrl is the same string as ACTION_PAY, so a lookup on it finds that URL's "post"
		// entry.
		payUrl = ACTION_PAY;
		// loginUrl ends in '?', so whatever is appended to it is read as its query string.
		loginUrl = HOST + "h5/account?";
		// The pattern is anchored at the start, so a root beginning with https becomes wss and one
		// beginning with http becomes ws, keeping the secure choice; a root with any other scheme
		// is left as it is.
		qrLoginSocketUrl = HOST.replaceFirst("^http", "ws") + "qrcode/socket";
		USER_AGREEMENT_URL = HOST + "h5/agreement?page=agreement";
		PRIVATE_AGREEMENT_URL = HOST + "h5/agreement?page=privacy";
		userAgreementUrl = USER_AGREEMENT_URL;
		privacyPolicyUrl = PRIVATE_AGREEMENT_URL;

		// In this method only the primary endpoints get a verb; keys are full URLs, so a lookup
		// for any other URL, such as the one-key login URL, returns null. Entries from an earlier
		// host are not removed, so after a host change the map holds both sets.
		httpTypeMap.put(ACTION_INIT,"post");
		httpTypeMap.put(ACTION_ACCOUNT_REGISTER,"post");
		httpTypeMap.put(ACTION_DEVICE_ACTIVATION,"post");
		// Within this method the account login URL is the one "get" entry; every other entry is
		// "post".
		httpTypeMap.put(ACTION_ACCOUNT_LOGOUT,"get");
		httpTypeMap.put(ACTION_PHONE_REGISTER,"post");
		httpTypeMap.put(ACTION_SMS_REGISTER,"post");
		httpTypeMap.put(ACTION_PHONE_BINDING,"post");
		httpTypeMap.put(ACTION_PHONE_CHANGE_BIND,"post");
		httpTypeMap.put(ACTION_TOKEN_LOGIN,"post");
		httpTypeMap.put(ACTION_GET_VERIFY_CODE_RESET_PASSWORD,"post");
		httpTypeMap.put( ACTION_PASSWORD_RESET,"post");
		httpTypeMap.put(ACTION_REAL_NAME,"post");
		httpTypeMap.put(ACTION_GET_REAL_NAME_DATA,"post");
		httpTypeMap.put(ACTION_REFRESH_TOKEN,"post");
		httpTypeMap.put(ACTION_GET_VERIFY_CODE,"post");
		httpTypeMap.put(ACTION_SPECIAL_GET_VERIFY_CODE,"post");
		httpTypeMap.put(ACTION_VERIFY_TOKEN,"post");
		httpTypeMap.put(ACTION_PAY_SETTING,"post");
		httpTypeMap.put(ACTION_GET_AGE,"post");
		httpTypeMap.put(ACTION_PAY,"post");
		httpTypeMap.put(ACTION_OBTAIN_RED_DOT,"post");
		httpTypeMap.put(ACTION_OBTAIN_ANNCOUNTEMENT,"post");
	}

}
