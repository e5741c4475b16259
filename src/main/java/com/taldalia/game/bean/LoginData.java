/*
 * Holds a login reply as plain mutable fields: an int status code, a message and a nested DataBean
 * with the account's session and profile values. Nothing here validates, converts or derives a
 * value; every getter returns exactly what its setter or the JSON mapper last stored. Callers must
 * check code and then check data for null before reading any account value, because the two are
 * never tied together in this class.
 */
package com.taldalia.game.bean;

/**
 * Login reply (code 0 = success). data stays null when the reply has no "data" object.
 */
public class LoginData {

    /**
     * An unset int defaults to 0, the same as the success value, so a fresh instance with no reply
     * applied also reports 0.
     */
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
     * Field names are the JSON keys (QRActivity maps a whole "data" object with Gson).
     * verify_* and active_code_extension are set by the client after login, not by the server;
     * redAct/redActId mark a running red-envelope activity.
     */
    public static class DataBean {

        /**
         * A key absent from the mapped object leaves its field at the Java default: null for the
         * strings, false for the booleans and 0 for the ints.
         */
        private String account_id;
        /**
         * is_real is typed boolean, but is_card and is_black_gold_user are ints, so a change to
         * either side must keep the JSON value types matching these field types.
         */
        private boolean is_real;
        private String name;
        private String phone_number;
        /**
         * tick and ts are held as strings, so any numeric or time use needs parsing by the caller.
         */
        private String tick;
        private String ts;
        /**
         * Stored as received; nothing in this class refreshes, expires or clears it.
         */
        private String token;
        private String user_type;
        private boolean is_reg_login;
        /**
         * An int rather than a boolean, so more than two states can arrive; no range is enforced.
         */
        private int is_card;
        private String password_rsa;
        /**
         * An absent age reads as 0 and cannot be told apart from a sent 0.
         */
        private int age;
        private String bind_phone;
        private String show_name;
        private String help_link;
        /**
         * Also an int flag with no range check, like is_card.
         */
        private int is_black_gold_user;
        private String birthday;
        private String verify_ticket;
        private String verify_rand_str;
        private String verify_cause;
        private String active_code_extension;
        /**
         * With neither set, redAct reads false and redActId reads null, so an account with no
         * activity needs no setter calls.
         */
        private boolean redAct;
        private String redActId;

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        /**
         * Named isIs_real because the JavaBean getter for a boolean field puts "is" in front of
         * the field name, which already starts with is_.
         */
        public boolean isIs_real() {
            return is_real;
        }

        public void setIs_real(boolean is_real) {
            this.is_real = is_real;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getTick() {
            return tick;
        }

        public void setTick(String tick) {
            this.tick = tick;
        }

        public String getTs() {
            return ts;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public boolean isIs_reg_login() {
            return is_reg_login;
        }

        public void setIs_reg_login(boolean is_reg_login) {
            this.is_reg_login = is_reg_login;
        }

        public int getIs_card() {
            return is_card;
        }

        public void setIs_card(int is_card) {
            this.is_card = is_card;
        }

        public String getPassword_rsa() {
            return password_rsa;
        }

        public void setPassword_rsa(String password_rsa) {
            this.password_rsa = password_rsa;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getBind_phone() {
            return bind_phone;
        }

        public void setBind_phone(String bind_phone) {
            this.bind_phone = bind_phone;
        }

        public String getShow_name() {
            return show_name;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public String getHelp_link() {
            return help_link;
        }

        public void setHelp_link(String help_link) {
            this.help_link = help_link;
        }

        public int getIs_black_gold_user() {
            return is_black_gold_user;
        }

        public void setIs_black_gold_user(int is_black_gold_user) {
            this.is_black_gold_user = is_black_gold_user;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getVerify_ticket() {
            return verify_ticket;
        }

        public void setVerify_ticket(String verify_ticket) {
            this.verify_ticket = verify_ticket;
        }

        public String getVerify_rand_str() {
            return verify_rand_str;
        }

        public void setVerify_rand_str(String verify_rand_str) {
            this.verify_rand_str = verify_rand_str;
        }

        public String getVerify_cause() {
            return verify_cause;
        }

        public void setVerify_cause(String verify_cause) {
            this.verify_cause = verify_cause;
        }

        public String getActive_code_extension() {
            return active_code_extension;
        }

        public void setActive_code_extension(String active_code_extension) {
            this.active_code_extension = active_code_extension;
        }

        public boolean isRedAct() {
            return redAct;
        }

        public void setRedAct(boolean redAct) {
            this.redAct = redAct;
        }

        public String getRedActId() {
            return redActId;
        }

        public void setRedActId(String redActId) {
            this.redActId = redActId;
        }
    }
}
