/*
 * Casts the payment-setting response to WebPayInit and passes it unchanged to
 * WebPayInitCallback.getpayinitsuccess, null included, leaving success checks to the callback.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.WebPayInit;
import com.taldalia.game.listener.WebPayInitCallback;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class WebPayInitPostExecute implements IPostExecute {
    public final WebPayInitCallback callback;

    public WebPayInitPostExecute(WebPayInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPostExecute(Object obj) {
        WebPayInit result = (WebPayInit) obj;
        callback.getpayinitsuccess(result);
    }
}
