/*
 * Maps a reply with a boolean success and a message. A missing success key reads as false, so an
 * empty reply counts as a failure.
 */
package com.taldalia.game.bean;

/**
 * Exception upload reply: the outcome is the boolean "success", there is no code.
 */
public class UploadExBean {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
