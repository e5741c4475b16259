/*
 * Holds a code, a message and a data object carrying a single oauth_str string, with no logic of
 * its own.
 */
package com.taldalia.game.bean;

/**
 * Alipay auth info reply (code 0 = success).
 */
public class ZfbAuthInfoBean {

    private int code;
    private String message;
    /**
     * Null when the reply has no data object, so check it before calling getOauth_str.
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

    public static class DataBean {

        /**
         * Kept exactly as the reply sends it; nothing here parses or checks it.
         */
        private String oauth_str;

        public String getOauth_str() {
            return oauth_str;
        }

        public void setOauth_str(String oauth_str) {
            this.oauth_str = oauth_str;
        }
    }
}
