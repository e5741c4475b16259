/*
 * Holds the reply's code, message and a nested DataBean whose only field is the user's age as an
 * int.
 */
package com.taldalia.game.bean;

/**
 * Anti-addiction age reply (code 0 = success).
 */
public class Antiaddiction {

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
         * An unset age stays 0, the same as a real age of zero, so a zero alone cannot show the
         * field was missing.
         */
        private int age;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }
}
