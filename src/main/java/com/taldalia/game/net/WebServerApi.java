package com.taldalia.game.net;

import java.util.HashMap;
import java.util.Map;

public class WebServerApi {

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
	 * serverURL 入口URL
	 * */
	public static void initWebConfiguration(String serverURL) {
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
		if (HOST_FORMAL.equals(HOST)) {//生产环境
			ACTION_PAY_SETTING = "https://pay.vendor.example/pay/init";// 支付参数设置
			ACTION_PAY = "https://pay.vendor.example/pay/wap";// 支付
			ACTION_UPLOAD_EXECTION="https://api-monitor.vendor-game.example/index.php/monitor/client";//生产环境异常logo上传接口
			ACTION_UPLOAD_STEP="https://sdk-upload.vendor-game.example/sdk/upload";//生产环境记录日志
			ACTION_SACN_VERIFY="https://api-common.vendor.example/zhanmeng/message";//扫码接口
		} else {//测试环境
			ACTION_PAY_SETTING = "https://test-pay.vendor.example/pay/init";// 支付参数设置
			ACTION_PAY = "http://test-pay.vendor.example/pay/wap";// 支付
			ACTION_UPLOAD_EXECTION="http://test-api.vendor-game.example/index.php/monitor/client";//测试环境异常logo上传接口
			ACTION_UPLOAD_STEP="http://upload-test.vendor-game.example/sdk/upload";//测试环境记录日志
			ACTION_SACN_VERIFY="http://test-zm.vendor.example/zhanmeng/message";//扫码接口
		}
		if (HOST_FORMAL.equals(HOST)) {
			ACTION_OBTAIN_RED_DOT="https://api-common.vendor.example/notice/isShow";//获取红点
		}else{
			ACTION_OBTAIN_RED_DOT="http://test-common-api.vendor.example/notice/isShow";//获取红点
		}

		ACTION_OBTAIN_ANNCOUNTEMENT=HOST+"notice/get";//获取公告

		httpTypeMap.put(ACTION_INIT,"post");
		httpTypeMap.put(ACTION_ACCOUNT_REGISTER,"post");
		httpTypeMap.put(ACTION_DEVICE_ACTIVATION,"post");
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
