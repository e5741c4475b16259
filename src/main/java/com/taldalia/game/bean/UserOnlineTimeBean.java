/*
 * Plain holder for one online time entry: an int id plus type, token, duration, accountid and
 * timestamp, all kept as Strings. It has an empty constructor and a full one, getters and setters,
 * and a toString that prints every field.
 */
package com.taldalia.game.bean;

public class UserOnlineTimeBean {
    private int id;
    private String type;
    private String token;
    /**
     * duration and timestamp are Strings, not numbers, so any arithmetic on them needs parsing
     * first.
     */
    private String duration;
    private String accountid;
    private String timestamp;

    public UserOnlineTimeBean() {
    }

    /**
     * The order is id, type, token, duration, accountid, timestamp; every argument after id is a
     * String, so swapping two of them still compiles.
     */
    public UserOnlineTimeBean(int id, String type, String token, String duration,String accountid, String timestamp) {
        this.id = id;
        this.type = type;
        this.token = token;
        this.duration = duration;
        this.accountid = accountid;
        this.timestamp = timestamp;
    }

    public String getAccountid() {
        return accountid;
    }

    public String getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
sb.append("UserOnlineTimeBean{").append("id=").append(id).append(", type='").append(type).append('\'').append(", token='").append(token).append('\'').append(", duration='").append(duration).append('\'').append(", accountid='").append(accountid).append('\'').append(", timestamp='").append(timestamp).append('\'').append('}').toString();
        return sb.toString();
    }
}
