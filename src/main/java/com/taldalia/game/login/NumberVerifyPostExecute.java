/*
 * Casts the number-verification response to NumberVerifyInfo and reports it through
 * onGetNumberVerifyCodeSuccess, even when it is null.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.NumberVerifyInfo;
import com.taldalia.game.listener.NumberVerifyListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class NumberVerifyPostExecute implements IPostExecute {

    public final NumberVerifyListener listener;

    public NumberVerifyPostExecute(NumberVerifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPostExecute(Object obj) {
        // A response of another type throws ClassCastException before the listener is called.
        NumberVerifyInfo result = (NumberVerifyInfo) obj;
        listener.onGetNumberVerifyCodeSuccess(result);
    }
}
