/*
 * Holds a reply code, the message text and a list of per-type counts. isShow folds that list into
 * a single yes-or-no answer.
 */
package com.taldalia.game.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Unread counts for the float ball menu, mapped with Gson; the text key is "msg".
 */
public class SphereMsgStatusBean {

    private int code;
    /**
     * Gson writes this field under the key message and reads either message or msg into it.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * True when any menu entry has an unread count, so the ball shows its badge.
     */
    public boolean isShow() {
        // A reply without a data list yields false rather than a NullPointerException.
        if (data == null) {
            return false;
        }
        // Null entries are skipped, and the loop returns at the first positive num. For counts [0,
        // 0, 3] it stops at the third entry and returns true. Zero or negative counts never count
        // as unread.
        for (DataBean bean : data) {
            if (bean != null && bean.getNum() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * type is "customer_service", "notice", "gift" or "account".
     */
    public static class DataBean {

        private String type;
        /**
         * Defaults to 0 when the key is absent, which isShow treats as nothing unread.
         */
        private int num;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
