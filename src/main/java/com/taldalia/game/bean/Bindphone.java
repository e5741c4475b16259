/*
 * Holder for the bind reply: code, message and a nested DataBean carrying the bound phone number.
 */
package com.taldalia.game.bean;

/**
 * Phone binding reply (code 0 = success).
 */
public class Bindphone {

    /**
     * Never set, code stays 0, which is the success value, so also check that data is present.
     */
    private int code;
    private String message;
    /**
     * Null when the reply has no data object.
     */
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

    /**
     * phone_number is kept as text: an 11-digit number does not fit in an int.
     */
    public static class DataBean {

        private String phone_number;

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }
    }
}
