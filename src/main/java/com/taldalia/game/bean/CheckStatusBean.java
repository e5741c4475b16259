/*
 * Two-field holder; an unset code stays 0, which here means failure, not success.
 */
package com.taldalia.game.bean;

/**
 * Ecology zone status reply (code 1 = success), mapped with Gson.
 */
public class CheckStatusBean {

    private int code;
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
