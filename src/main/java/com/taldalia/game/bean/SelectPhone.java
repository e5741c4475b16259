/*
 * Holds one account's id, name, password, user type, token, login time, display name and an
 * isBlackGoldUser int as plain private fields, with matching getters and setters and no logic. The
 * field names follow the snake_case keys, so renaming a field changes the JSON key it reads and
 * writes. Any String here is null when its key is absent.
 */
package com.taldalia.game.bean;

import java.io.Serializable;

/**
 * One remembered account, stored as JSON with Gson (SharedPreferences and the sd card).
 */
public class SelectPhone implements Serializable {

    /**
     * Pinned at 1 so that Java serialization still accepts instances saved by earlier builds while
     * the fields stay compatible. Changing it makes those saved copies fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String account_id;
    private String name;
    private String password;
    private String user_type;
    private String token;
    private String login_time;
    private String show_name;
    private int isBlackGoldUser;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public int getIsBlackGoldUser() {
        return isBlackGoldUser;
    }

    public void setIsBlackGoldUser(int isBlackGoldUser) {
        this.isBlackGoldUser = isBlackGoldUser;
    }
}
