/*
 * Carries an error as three strings, code, message and stack text, all null until set; the stack
 * is whatever text the caller supplies.
 */
package com.taldalia.game.bean;

/**
 * An error to report when there is no Throwable (CrashSPManager).
 */
public class MessageBean {

    /**
     * Kept as a string, not an int, so codes pass through exactly as given.
     */
    private String error_code;
    private String error_message;
    private String error_stack;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public String getError_stack() {
        return error_stack;
    }

    public void setError_stack(String error_stack) {
        this.error_stack = error_stack;
    }
}
