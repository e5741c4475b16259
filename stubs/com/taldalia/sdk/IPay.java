// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk;

/**
 * 支付插件接口。
 */
public interface IPay {

    boolean isSupportMethod(String methodName);

    void pay(PayParams payParams);
}
