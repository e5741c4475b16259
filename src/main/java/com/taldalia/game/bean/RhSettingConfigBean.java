/*
 * Maps a settings reply whose success code is 1, not the 0 used by the other replies in this
 * package, so a shared code == 0 test would misread it.
 */
package com.taldalia.game.bean;

/**
 * Red-envelope-rain settings (code 1 = success), mapped with Gson.
 */
public class RhSettingConfigBean {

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

    /**
     * ali_status 1 turns one-key login on; le_lan_ali_secret is the carrier SDK secret.
     */
    public static class DataBean {

        /**
         * An absent key reads as 0, which is not the on value 1.
         */
        private int ali_status;
        /**
         * Null when the key is absent.
         */
        private String le_lan_ali_secret;

        public int getAli_status() {
            return ali_status;
        }

        public void setAli_status(int ali_status) {
            this.ali_status = ali_status;
        }

        public String getLe_lan_ali_secret() {
            return le_lan_ali_secret;
        }

        public void setLe_lan_ali_secret(String le_lan_ali_secret) {
            this.le_lan_ali_secret = le_lan_ali_secret;
        }
    }
}
