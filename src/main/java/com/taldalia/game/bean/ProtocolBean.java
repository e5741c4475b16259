/*
 * Immutable after construction: the constructor sets type, url and version, and only getters and
 * toString follow.
 */
package com.taldalia.game.bean;

/**
 * One agreement from the init reply: its type ("用户协议" or "隐私协议"), page url and version.
 */
public class ProtocolBean {

    private String type;
    private String url;
    /**
     * An int, so versions compare numerically: 10 ranks above 9.
     */
    private int version;

    public ProtocolBean(String type, String url, int version) {
        this.type = type;
        this.url = url;
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "ProtocolBean{" +
                "type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", version=" + version +
                '}';
    }
}
