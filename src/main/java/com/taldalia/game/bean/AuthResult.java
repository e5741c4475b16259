/*
 * Parses an Alipay auth result map into five fields inside the constructor; afterwards the object
 * only has getters. resultStatus comes straight from the map, while the other four are found by
 * splitting the "result" string on '&' and each pair on its first '='. Keys other than the four
 * known ones are ignored, and any field not found stays null.
 */
package com.taldalia.game.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay auth call. The raw map holds "resultStatus" and "result"; "result" is a
 * "key=value&key=value" string that carries result_code, auth_code, alipay_open_id and user_id.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String user_id;

    /**
     * @param removeBrackets strip the quotes Alipay may put around each value
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // A missing or empty result string still keeps the resultStatus read above.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // eq is -1 when there is no '=' and 0 when the key is empty; both pairs are skipped. A
            // pair such as auth_code= passes and sets an empty value.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // Only the first '=' splits, so user_id=a=b gives key user_id and value a=b; values
            // are not URL-decoded, and a repeated key keeps its last value.
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeQuotes(value);
            }
            switch (key) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "alipay_open_id":
                    alipayOpenId = value;
                    break;
                case "user_id":
                    user_id = value;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Strips at most one quote from each end: "abc" in quotes gives abc, and a lone quote
     * character gives an empty string because the first strip leaves nothing for the end check.
     */
    private static String removeQuotes(String value) {
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getUser_id() {
        return user_id;
    }
}
