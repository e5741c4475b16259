/*
 * Records one redial as four mutable fields with no checks, and toString prints all four for
 * readable output.
 */
package com.taldalia.game.bean;

/**
 * One cached redial: the request params, its result, type and tries. Stored with Gson.
 */
public class RedialCache {

    /**
     * The request is held as one string, so the caller serializes it before storing and parses it
     * after reading.
     */
    private String params;
    private boolean redialResult;
    /**
     * type and redialTimes are plain ints with no range check; a new instance starts at 0 tries
     * with redialResult false.
     */
    private int type;
    private int redialTimes;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public boolean isRedialResult() {
        return redialResult;
    }

    public void setRedialResult(boolean redialResult) {
        this.redialResult = redialResult;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRedialTimes() {
        return redialTimes;
    }

    public void setRedialTimes(int redialTimes) {
        this.redialTimes = redialTimes;
    }

    @Override
    public String toString() {
        return "RedialCache{" +
                "params='" + params + '\'' +
                ", redialResult=" + redialResult +
                ", type=" + type +
                ", redialTimes=" + redialTimes +
                '}';
    }
}
