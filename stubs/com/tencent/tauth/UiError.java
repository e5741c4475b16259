// Stand-in for the Tencent QQ open SDK (com.tencent.tauth): sign-in answers as the QQ app would, share with a failure.
package com.tencent.tauth;

/**
 * QQ 接口的失败信息。
 */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + errorMessage + ", errorDetail: " + errorDetail;
    }
}
