/*
 * Holds a code, a message and a data object whose only field is pay_type.
 */
package com.taldalia.game.bean;

/**
 * Pay setting reply (code 0 = success).
 */
public class WebPayInit {

    private int code;
    private String message;
    /**
     * Null when the reply has no data object, so callers check it before reading pay_type.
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
     * pay_type "1" means the web pay page.
     */
    public static class DataBean {

        /**
         * A String, so a check compares text. For example, "1".equals(pay_type) also copes with a
         * null value.
         */
        private String pay_type;

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }
    }
}
