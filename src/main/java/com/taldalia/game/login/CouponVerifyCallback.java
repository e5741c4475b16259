/*
 * After a verification code is entered, merges its fields into the held request parameters and
 * reruns LoginManager.fetchLoginData with the same context and listener.
 */
package com.taldalia.game.login;

import com.taldalia.game.utils.VerifyCodeUtils;

import java.util.Map;

public class CouponVerifyCallback implements VerifyCodeUtils.VerifyCodeListener {
    public final CouponVerifyCallbackHolder state;

    public CouponVerifyCallback(CouponVerifyCallbackHolder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(Map<String, String> verifyCodeParams) {
        state.params.putAll(verifyCodeParams);
        LoginManager.fetchLoginData(state.context, state.params, state.listener);
    }
}
