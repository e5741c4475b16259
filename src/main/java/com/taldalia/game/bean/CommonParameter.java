/*
 * Carries six string values set together by the single constructor; with no no-argument
 * constructor, every instance starts from all six arguments, and the setters can replace each one
 * afterwards. toString reports all six.
 */
package com.taldalia.game.bean;

/**
 * 公共参数
 */
public class CommonParameter {

    private String projectId;
    private String appId;
    private String sdkVer;
    private String ad_channel_id;
    /**
     * toString prints this value under the label app_s rather than under its field name.
     */
    private String app_secret;
    private String pageType;

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * All six parameters are Strings, so passing two in the wrong order compiles without error;
     * the order is projectId, appId, sdkVer, ad_channel_id, app_secret, pageType.
     */
    public CommonParameter(String projectId, String appId, String sdkVer, String ad_channel_id, String app_secret, String pageType) {
        this.projectId = projectId;
        this.appId = appId;
        this.sdkVer = sdkVer;
        this.ad_channel_id = ad_channel_id;
        this.app_secret = app_secret;
        this.pageType = pageType;
    }

    public String getAd_channel_id() {
        return ad_channel_id;
    }

    public String getAppId() {
        return appId;
    }

    public String getApp_secret() {
        return app_secret;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getSdkVer() {
        return sdkVer;
    }

    public void setAd_channel_id(String ad_channel_id) {
        this.ad_channel_id = ad_channel_id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field shows as projectId='null'.
        return "CommonParameter{" +
                "projectId='" + projectId + '\'' +
                ", appId='" + appId + '\'' +
                ", sdkVer='" + sdkVer + '\'' +
                ", ad_channel_id='" + ad_channel_id + '\'' +
                ", app_s='" + app_secret + '\'' +
                ", pageType='" + pageType + '\'' +
                '}';
    }
}
