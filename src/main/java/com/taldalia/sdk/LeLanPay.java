/*
 * Forwards every payment request to the LeLanSDKTransfer singleton and claims support for any
 * method.
 */
package com.taldalia.sdk;

public class LeLanPay implements IPay {
    @Override
    public void pay(PayParams payParams) {
        LeLanSDKTransfer.getInstance().pay(payParams);
    }

    @Override
    public boolean isSupportMethod(String s) {
        return true;
    }
}
