// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk;

/**
 * 游戏传给分享插件的内容。shareType: 1 文字/链接, 2 图片或视频 (由 FuseShareSDK 解释)；
 * extension 是 JSON，如 {"roleID":"r1","Scene":"main"}。
 */
public class ShareParams {

    private int shareType;
    private String extension;
    private String title;
    private String content;
    private String summary;
    private String imageUrl;
    private String sourceUrl;
    private String appName;
    private String videoPath;
    private String callBack;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getCallBack() {
        return callBack;
    }

    @Override
    public String toString() {
        return "ShareParams{shareType=" + shareType + ", title=" + title + ", content=" + content
                + ", summary=" + summary + ", imageUrl=" + imageUrl + ", sourceUrl=" + sourceUrl
                + ", appName=" + appName + ", videoPath=" + videoPath + ", extension=" + extension
                + ", callBack=" + callBack + "}";
    }
}
