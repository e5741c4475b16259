/*
 * Maps an SDK time reply to a code, a message and a DataBean with two ints, num and duration.
 */
package com.taldalia.game.bean;

/**
 * SDK time reply (code 0 = success).
 */
public class SDKTimeBean {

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
         * Both are ints and default to 0 when absent, so a missing value cannot be told apart from
         * a sent 0; no unit for duration is fixed here.
         */
        private int num;
        private int duration;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
