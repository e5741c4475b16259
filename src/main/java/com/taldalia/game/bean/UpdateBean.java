/*
 * Holds a code, a message and a data object that describes an update: a cdn_url and cdn_md5 pair,
 * force and show flags, the update text and an sdk_version string. The flags are ints, so a
 * missing key leaves them 0, and a missing key leaves a string null.
 */
package com.taldalia.game.bean;

/**
 * Version update reply (code 1 = success).
 */
public class UpdateBean {

    private int code;
    private String message;
    /**
     * Null when the reply has no data object, so check it before reading any update field.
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

        private String cdn_url;
        private String cdn_md5;
        /**
         * is_force and is_show are ints, not booleans, so a check must compare against a specific
         * value, and an absent key reads as 0.
         */
        private int is_force;
        private String update_content;
        private int is_show;
        /**
         * Kept as text, so comparing versions needs parsing. A plain string comparison ranks "10"
         * below "9".
         */
        private String sdk_version;

        public String getCdn_url() {
            return cdn_url;
        }

        public void setCdn_url(String cdn_url) {
            this.cdn_url = cdn_url;
        }

        public String getCdn_md5() {
            return cdn_md5;
        }

        public void setCdn_md5(String cdn_md5) {
            this.cdn_md5 = cdn_md5;
        }

        public int getIs_force() {
            return is_force;
        }

        public void setIs_force(int is_force) {
            this.is_force = is_force;
        }

        public String getUpdate_content() {
            return update_content;
        }

        public void setUpdate_content(String update_content) {
            this.update_content = update_content;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getSdk_version() {
            return sdk_version;
        }

        public void setSdk_version(String sdk_version) {
            this.sdk_version = sdk_version;
        }
    }
}
