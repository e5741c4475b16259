/*
 * Carries the two strings a slide check returns, ticket and randstr, with no logic of its own; a
 * key left out of the reply leaves its field null.
 */
package com.taldalia.game.bean;

/**
 * Result of the Tencent slide captcha, mapped with Gson.
 */
public class SlideCodeBean {

    private String ticket;
    private String randstr;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }
}
