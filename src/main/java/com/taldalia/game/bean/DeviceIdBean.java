/*
 * Gson target for the server device id reply: code, text and a data object whose one field is the
 * server_dev_str string.
 */
package com.taldalia.game.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Server device id reply (code 0 = success), mapped with Gson; the text key is "msg".
 * The id is kept by the client and sent back as server_dev_str.
 */
public class DeviceIdBean {

    /**
     * A reply without code leaves it at 0, which reads as success.
     */
    private int code;
    /**
     * Gson fills this from the "message" key, or from "msg" when the reply uses that name.
     */
    @SerializedName(value = "message", alternate = {"msg"})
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
         * Null when data or this key is missing, so read it only after a success code and a
         * non-null getData().
         */
        private String server_dev_str;

        public String getServer_dev_str() {
            return server_dev_str;
        }

        public void setServer_dev_str(String server_dev_str) {
            this.server_dev_str = server_dev_str;
        }
    }
}
