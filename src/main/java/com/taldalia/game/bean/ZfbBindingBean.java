/*
 * Holds a code, a message and a data object with the bound account's avatar, nick_name and
 * user_id. All three are plain strings mapped by exact key name, and nothing here checks them.
 */
package com.taldalia.game.bean;

/**
 * Alipay binding reply (code 0 = success).
 */
public class ZfbBindingBean {

    private int code;
    private String message;
    /**
     * Null when the reply has no data object, so read the three profile fields only after checking
     * it.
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

        private String avatar;
        private String nick_name;
        /**
         * Kept as text, so callers that need a number must parse it.
         */
        private String user_id;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
