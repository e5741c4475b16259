// Stand-in for the carrier one-key auth SDK (com.mobile.auth.gatewayauth): hands a token for this device.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONObject;

/**
 * 取号回调里的 JSON：{"code":"600000","msg":"...","token":"..."}。
 */
public class TokenRet {

    private String code;
    /**
     * In this stub msg has no getter, while the SDK's own TokenRet also offers getMsg.
     */
    private String msg;
    private String token;

    /** JSON 不合法时抛出 IllegalArgumentException。 */
    public static TokenRet fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = object.optString("code");
            ret.msg = object.optString("msg");
            ret.token = object.optString("token");
            return ret;
        } catch (Exception e) {
            throw new IllegalArgumentException("bad token result: " + json, e);
        }
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "TokenRet{code=" + code + ", msg=" + msg + "}";
    }
}
