/*
 * Maps a number-verify reply: an int status code, a message and a DataBean whose only value is a
 * captcha string. Missing keys leave code at 0 and message and data at null.
 */
package com.taldalia.game.bean;

/**
 * Number verify code reply (code 0 = success).
 */
public class NumberVerifyInfo {

    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the key is absent; read only after getData() is non-null.
         */
        private String captcha;

        public String getCaptcha() {
            return captcha;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }
    }
}
