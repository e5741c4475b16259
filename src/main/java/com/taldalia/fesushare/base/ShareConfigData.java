/*
 * A plain holder for the share config that NetUtils.initShareConfig parses from the server's data
 * object and passes on through NetWorkListener; toString lists every field for logging.
 */
package com.taldalia.fesushare.base;

/**
 * 服务器下发的分享配置：status 1 为开启分享；qq/wx 为各平台开关；packageName 为允许直接调起分享 SDK 的包名。
 */
public class ShareConfigData {

    /**
     * A status missing from the reply is parsed as 0.
     */
    private int status;
    private String qrcode;
    /**
     * True only when the server's qq_status was exactly 1; any other value or a missing one gives
     * false.
     */
    private boolean qqStatus;
    /**
     * Set the same way as qqStatus, from wx_status.
     */
    private boolean wxStatus;
    private String packageName;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public boolean isQqStatus() {
        return qqStatus;
    }

    public void setQqStatus(boolean qqStatus) {
        this.qqStatus = qqStatus;
    }

    public boolean isWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(boolean wxStatus) {
        this.wxStatus = wxStatus;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "ShareConfigData{status=" + status + ", qrcode=" + qrcode + ", qqStatus=" + qqStatus
                + ", wxStatus=" + wxStatus + ", packageName=" + packageName + "}";
    }
}
