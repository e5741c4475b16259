/*
 * Gson maps the reply into code, message and a nested DataBean holding the check status, the
 * notice text and the activation-test details; the accessors are plain get/set pairs with no
 * logic, and ActiveCodeLoginStatusBean inherits all of it unchanged.
 */
package com.taldalia.game.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Activation code check reply (code 0 = success), mapped with Gson; the text key is "msg".
 */
public class ActiveCodeStatusBean {

    /**
     * A reply without code leaves it at 0, the success value, so a missing field and a real
     * success look the same here.
     */
    private int code;
    /**
     * Gson fills this from the "message" key, or from "msg" when the reply uses that name instead.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    /**
     * Null when the reply omits data, so check getData() for null before reading checkStatus or
     * notice.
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
     * checkStatus is "check_is_ok", "need_activation_code" or a refusal such as
     * "game_not_testing"; notice is the text to show.
     */
    public static class DataBean {

        private String checkStatus;
        private String notice;
        private String extension;
        /**
         * An int, so a missing key gives 0; the other DataBean fields are Strings and give null
         * when missing.
         */
        private int activation_test_show_watermark;
        private String activation_test_no;
        private String activation_test_guide_qq_group;

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public int getActivation_test_show_watermark() {
            return activation_test_show_watermark;
        }

        public void setActivation_test_show_watermark(int activation_test_show_watermark) {
            this.activation_test_show_watermark = activation_test_show_watermark;
        }

        public String getActivation_test_no() {
            return activation_test_no;
        }

        public void setActivation_test_no(String activation_test_no) {
            this.activation_test_no = activation_test_no;
        }

        public String getActivation_test_guide_qq_group() {
            return activation_test_guide_qq_group;
        }

        public void setActivation_test_guide_qq_group(String activation_test_guide_qq_group) {
            this.activation_test_guide_qq_group = activation_test_guide_qq_group;
        }
    }
}
