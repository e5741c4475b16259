/*
 * Holds a status code, a message and an optional nested DataBean with an age, an is_real flag, a
 * surplus_cnt count and a help link. Both levels are mutable beans with no checks, and the outer
 * toString prints the nested one through its own toString.
 */
package com.taldalia.game.bean;

public class AuthenticationInfo {

    private int code;
    private String message;
    /**
     * Stays null until setData is called, and the outer toString then prints data=null.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AuthenticationInfo{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private int age;
        private boolean is_real;
        private int surplus_cnt;
        private String help_link;

        public int getAge() {
            return age;
        }

        public String getHelp_link() {
            return help_link;
        }

        public int getSurplus_cnt() {
            return surplus_cnt;
        }

        /**
         * The getter follows the is-prefix form for booleans, which gives the doubled name
         * isIs_real.
         */
        public boolean isIs_real() {
            return is_real;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setHelp_link(String help_link) {
            this.help_link = help_link;
        }

        public void setIs_real(boolean is_real) {
            this.is_real = is_real;
        }

        public void setSurplus_cnt(int surplus_cnt) {
            this.surplus_cnt = surplus_cnt;
        }

        @Override
        public String toString() {
            // Unlike the outer message, help_link is printed without quotes, e.g. help_link=null
            // when unset.
            return "DataBean{" +
                    "age=" + age +
                    ", is_real=" + is_real +
                    ", surplus_cnt=" + surplus_cnt +
                    ", help_link=" + help_link +
                    '}';
        }
    }
}
