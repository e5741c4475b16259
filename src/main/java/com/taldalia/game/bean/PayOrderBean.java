/*
 * Reads a pay-submit reply into a status code and one text message.
 */
package com.taldalia.game.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Pay submit reply (code 0 = success), mapped with Gson; the text key is "msg".
 */
public class PayOrderBean {

    private int code;
    /**
     * Gson fills this from "message" or, failing that, from "msg"; if both appear, the last one
     * read wins.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;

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
}
