/*
 * Maps a real-name data reply: an int status code, a message and a DataBean with age, card_id,
 * card_name and the is_real flag. Nothing is checked or derived; every value is returned as
 * stored.
 */
package com.taldalia.game.bean;

/**
 * Real-name data reply (code 0 = success).
 */
public class RealName {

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
         * An int, so an absent age reads as 0.
         */
        private int age;
        private String card_id;
        private String card_name;
        /**
         * An absent key reads false, the same as an explicit false.
         */
        private boolean is_real;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        /**
         * The doubled "is" comes from the JavaBean rule of prefixing a boolean field's name, which
         * already begins with is_.
         */
        public boolean isIs_real() {
            return is_real;
        }

        public void setIs_real(boolean is_real) {
            this.is_real = is_real;
        }
    }
}
