// Stand-in for the Tencent QQ open SDK (com.tencent.tauth): sign-in answers as the QQ app would, share with a failure.
package com.tencent.tauth;

/**
 * QQ 登录/分享的结果回调。
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
