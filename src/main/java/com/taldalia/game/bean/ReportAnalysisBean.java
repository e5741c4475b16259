/*
 * Keeps only code and message; Gson skips any other keys in the reply because no field matches
 * them.
 */
package com.taldalia.game.bean;

/**
 * Report analysis reply (code 0 = success), mapped with Gson.
 */
public class ReportAnalysisBean {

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
