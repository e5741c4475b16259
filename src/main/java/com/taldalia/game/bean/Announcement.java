/*
 * Holds one announcement as a flat mutable bean: a status code and message next to the
 * announcement's id, title, two body texts, banner and button links, and pop-up timing and flag
 * values. Each field is private and reached through a plain getter and setter with no checks, and
 * getRedirectUrl reads the button url field rather than a field of its own.
 */
package com.taldalia.game.bean;

public class Announcement {

    /**
     * Status code and message share the object with the announcement fields, so one instance
     * carries both the outcome and the content; neither value is checked here.
     */
    private int code;
    private String message;
    private int id;
    private String title;
    private String content;
    private String blackGoldContent;
    private String bannerUrl;
    private String buttonName;
    /**
     * Backs both getButtonUrl and getRedirectUrl, so the two always return the same value.
     */
    private String buttonUrl;
    private int popUpTimeType;
    private String popUpTime;
    private int popUpRate;
    /**
     * Kept as an int rather than a boolean; no method here interprets its values, and an unset
     * flag reads as 0.
     */
    private int isJump;
    private int isUse;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBlackGoldContent() {
        return blackGoldContent;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public int getCode() {
        return code;
    }

    /**
     * The page the announcement jumps to (AccountCenter takes the article id from its last "_"
     * part). The reply has no separate redirect key, so this is the button url.
     */
    public String getRedirectUrl() {
        return buttonUrl;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getIsJump() {
        return isJump;
    }

    public int getIsUse() {
        return isUse;
    }

    public String getMessage() {
        return message;
    }

    public int getPopUpRate() {
        return popUpRate;
    }

    public String getPopUpTime() {
        return popUpTime;
    }

    public int getPopUpTimeType() {
        return popUpTimeType;
    }

    public String getTitle() {
        return title;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBlackGoldContent(String blackGoldContent) {
        this.blackGoldContent = blackGoldContent;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    /**
     * Also changes what getRedirectUrl returns, since both read this one field.
     */
    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsJump(int isJump) {
        this.isJump = isJump;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPopUpRate(int popUpRate) {
        this.popUpRate = popUpRate;
    }

    public void setPopUpTime(String popUpTime) {
        this.popUpTime = popUpTime;
    }

    public void setPopUpTimeType(int popUpTimeType) {
        this.popUpTimeType = popUpTimeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields in declaration order, with string values in single quotes, so
        // an unset title shows as title='null' while an unset int shows as 0, e.g. id=0.
        return "Announcement{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", blackGoldContent='" + blackGoldContent + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", buttonName='" + buttonName + '\'' +
                ", buttonUrl='" + buttonUrl + '\'' +
                ", popUpTimeType=" + popUpTimeType +
                ", popUpTime='" + popUpTime + '\'' +
                ", popUpRate=" + popUpRate +
                ", isJump=" + isJump +
                ", isUse=" + isUse +
                '}';
    }
}
