/*
 * Asks the payment web page to close its voucher pop-up by running a JavaScript call in the
 * activity's WebView.
 */
package com.taldalia.game.listeners;

import android.view.View;
import android.webkit.ValueCallback;

import com.taldalia.game.ui.activity.WebPayActivity;

/**
 * 关闭充值页面弹窗
 */
public class WebPayCloseVoucherClickListener implements View.OnClickListener {
    public final WebPayActivity activity;

    public WebPayCloseVoucherClickListener(WebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // evaluateJavascript runs the script in the loaded page; the callback receives the
        // script's result value as a string.
        activity.webpay.evaluateJavascript("javascript:window.Payment.closeVoucher()", new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                String result = (String) value;
            }
        });
    }
}
