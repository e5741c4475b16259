/*
 * Turns the JSON of a server reply into a typed object, chosen by the web API action that produced
 * it. dataProcess compares the action string against WebServerApi constants in order and passes
 * the JSON to the first matching JsonConversion converter. Any action not listed falls back to
 * jsonToAllbackInfo. If an exception occurs during matching or conversion, it is logged and the
 * method returns null, so callers get either the converter's result or null and must cast it to
 * the type they expect.
 */
package com.taldalia.game.net;

import com.taldalia.game.api.JsonConversion;
import com.taldalia.game.utils.log.LeLanLog;

/**
 * @desc 生产服务器返回数据对象的工厂类
 */
public class ApiResponseFactory {
	private static String message;
	private static int code;

	public ApiResponseFactory() {
	}

	/**
	 * The return type is Object because each branch produces a different bean. A null webApi
	 * throws at the first equals call, and that exception is caught, so the result is then null.
	 */
	public static Object dataProcess(String webApi, String dataJson) {
		Object object = null;
		try {
			if (webApi.equals(WebServerApi.ACTION_INIT)) {
				LeLanLog.d("dataProcess init=" + dataJson);
				object = (Object) (JsonConversion.jsonToLeLanInitInfo(dataJson));
			} else if (webApi.equals(WebServerApi.ACTION_ACCOUNT_LOGOUT)) {
				LeLanLog.d("dataProcess login=" + dataJson);
				object = (Object) (JsonConversion.jsonToLoginData(dataJson));
			} else if (webApi.equals(WebServerApi.ACTION_SMS_REGISTER)) {
				LeLanLog.d("dataProcess SMSRegister=" + dataJson);
				object = (Object) (JsonConversion.jsonToLoginData(dataJson));
			} else if (webApi.equals(WebServerApi.ACTION_PHONE_REGISTER)) {
				LeLanLog.d("dataProcess phoneRegister=" + dataJson);
				object = (Object) (JsonConversion.jsonToLoginData(dataJson));
			}
			else if (webApi.equals(WebServerApi.ACTION_GET_REAL_NAME_DATA)) {
				LeLanLog.d("dataProcess realName =" + dataJson);
				object = (Object) (JsonConversion.jsonToRealName(dataJson));
			}
			else if (webApi.equals(WebServerApi.ACTION_GET_AGE)) {
				LeLanLog.d("dataProcess getAge=" + dataJson);
				object = (Object) (JsonConversion.jsonToAntiaddiction(dataJson));
			} else if (webApi.equals(WebServerApi.ACTION_PAY_SETTING)) {
				object = (Object) (JsonConversion.jsonToWebPayInit(dataJson));
			} else if (webApi.equals(WebServerApi.ACTION_SMS_REGISTER)) {
				object = (Object) (JsonConversion.jsonToLoginData(dataJson));
			}else if (webApi.equals(WebServerApi.ACTION_GET_REAL_NAME_DATA)) {
				object = (Object) (JsonConversion.jsonToRealName(dataJson));
			} else if (webApi.equals(WebServerApi.ACTION_PHONE_BINDING)) {
				object = (Object) (JsonConversion.jsonToBindphone(dataJson));
			} else if (webApi.equals(WebServerApi.ACTION_TOKEN_LOGIN)) {
				object = (Object) (JsonConversion.jsonToLoginData(dataJson));
			} else if (webApi.equals(WebServerApi.ACTION_REFRESH_TOKEN)) {
				object = (Object) (JsonConversion.jsonToRefreshToken(dataJson));
			} else if (webApi.equals(WebServerApi.ACTION_GET_VERIFY_CODE_RESET_PASSWORD)) {
				object = (Object) (JsonConversion.jsonToResetPwdInfo(dataJson));
			} else if (webApi.equals(WebServerApi.ACTION_REAL_NAME)) {
				object = (Object) (JsonConversion.jsonToAuthenticationInfo(dataJson));
			} else if (webApi.equals(WebServerApi.ACTION_OBTAIN_ANNCOUNTEMENT)) {
				object = (Object) (JsonConversion.jsonToAnnouncement(dataJson));
			} else if (webApi.equals(WebServerApi.ACTION_UPLOAD_EXECTION)) {
				object = (Object) (JsonConversion.jsonToUploadEx(dataJson));
			} else {
				LeLanLog.d("dataProcess jsonConverToAllbackinfo=" + dataJson);
				object = (Object) (JsonConversion.jsonToAllbackInfo(dataJson));
			}
		} catch (Exception e) {
			LeLanLog.e("ApiResponseFactory dataProcess jsonException " + e);
			e.printStackTrace();
		}

		return object;
	}

}
