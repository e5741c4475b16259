/*
 * Holds just code and message; any other field of a reply has nowhere to go and is lost.
 */
package com.taldalia.game.bean;

/**
 * Generic reply: only code and message. Filled by JsonConversion.jsonToAllbackInfo for every
 * action that has no own parser.
 */
public class Allbackinfo {

    /**
     * An unset code stays 0.
     */
    private int code;
    private String message;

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
}
