// Stand-in for the Alipay SDK (com.alipay.sdk.app.AuthTask): authorisation answers as the Alipay app would.
package com.alipay.sdk.app;

import android.app.Activity;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝授权。authV2 像用户在支付宝里同意授权后那样返回 {resultStatus=9000, memo="", result=
 * "success=true&result_code=200&app_id=..&auth_code=..&scope=..&alipay_open_id=..&user_id=.."}：
 * 用户 (user_id、alipay_open_id) 由本机 (ANDROID_ID、包名) 得出，auth_code 由用户和授权串得出；
 * 授权串缺 target_id 时返回 4000 (参数错误)。
 */
public class AuthTask {

    private static final String STATUS_SUCCESS = "9000";
    private static final String STATUS_BAD_PARAMS = "4000";

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** authInfo 为服务端签好的授权串；isShowLoading 为是否显示加载框。在工作线程上调用。 */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        // No Alipay screen opens here and isShowLoading is unused. The real AuthTask hands the
        // string to the Alipay app or its web page, shows a loading view when asked, and returns
        // whatever the user chose.
        Map<String, String> fields = new HashMap<>();
        for (String pair : String.valueOf(authInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        Map<String, String> result = new HashMap<>();
        if (fields.get("target_id") == null) {
            result.put("resultStatus", STATUS_BAD_PARAMS);
            result.put("memo", "authInfo without target_id");
            result.put("result", "");
            return result;
        }
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID) + "|" + activity.getPackageName();
        String userId = "2088" + digits(sha256("user|" + device), 12);
        String openId = sha256("open|" + device).substring(0, 32);
        String authCode = sha256(userId + "|" + authInfo).substring(0, 32);
        result.put("resultStatus", STATUS_SUCCESS);
        result.put("memo", "");
        result.put("result", "success=true&result_code=200&app_id=" + fields.get("app_name") + "&auth_code=" + authCode
                + "&scope=" + fields.get("scope") + "&alipay_open_id=" + openId + "&user_id=" + userId
                + "&target_id=" + fields.get("target_id"));
        return result;
    }

    private static String digits(String hex, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; sb.length() < count; i++) {
            sb.append(Character.digit(hex.charAt(i), 16) % 10);
        }
        return sb.toString();
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
