/*
 * A plain holder whose seven fields NetUtils.shareIntentionReport copies one for one into the
 * request, together with the activity's package name. Every value is a string, so numeric ids must
 * be converted before they are set.
 */
package com.taldalia.fesushare.base;

/**
 * 分享意图 / 点击上报的内容。shareSourceType 为点击的分享方式 (1 微信 2 朋友圈 3 QQ 4 QQ空间 5 保存图片)，打开面板时为空。
 */
public class ShareUploadData {

    private String developAppId;
    private String channelId;
    private String subChannelId;
    private String gameSystem;
    private String accountId;
    private String roleId;
    /**
     * Left null when the panel opening is reported; the null is then put into the parameter map
     * unchanged.
     */
    private String shareSourceType;

    public String getDevelopAppId() {
        return developAppId;
    }

    public void setDevelopAppId(String developAppId) {
        this.developAppId = developAppId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    public String getGameSystem() {
        return gameSystem;
    }

    public void setGameSystem(String gameSystem) {
        this.gameSystem = gameSystem;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getShareSourceType() {
        return shareSourceType;
    }

    public void setShareSourceType(String shareSourceType) {
        this.shareSourceType = shareSourceType;
    }
}
