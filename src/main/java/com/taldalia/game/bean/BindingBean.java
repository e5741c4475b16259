/*
 * Two-field holder whose type names the bind and whose code is kept as Object, so Gson serializes
 * whatever runtime value it holds.
 */
package com.taldalia.game.bean;

/**
 * Sent as JSON to the account centre page after a third-party bind. code is the QQ
 * access token or the Alipay binding data object.
 */
public class BindingBean {

    private String type;
    /**
     * A String becomes a JSON string, an object becomes a nested JSON object.
     */
    private Object code;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }
}
