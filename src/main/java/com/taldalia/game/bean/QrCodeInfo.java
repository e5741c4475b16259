/*
 * Holds a QR code info reply with data left as a raw Gson JsonObject instead of a typed bean, so
 * every key inside data is kept.
 */
package com.taldalia.game.bean;

import com.google.gson.JsonObject;

/**
 * QR code info reply (code 0 = success), mapped with Gson. data is kept as a JSON object
 * because ScanUtils passes it on as JSON unchanged.
 */
public class QrCodeInfo {

    private int code;
    private String message;
    /**
     * Null when the reply has no data key; callers read its members by name with JsonObject's
     * getters.
     */
    private JsonObject data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonObject getData() {
        return data;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }
}
