/*
 * After a verification code succeeds, adds its fields to the held parameter map and repeats
 * LoginManager.loginWithType with the same context, type and listener.
 */
package com.taldalia.game.login;

import com.taldalia.game.utils.VerifyCodeUtils;

import java.util.Map;

public class VerifyCodeSuccessCallback implements VerifyCodeUtils.VerifyCodeListener {
    public final VerifyCodeCallbackHolder state;

    public VerifyCodeSuccessCallback(VerifyCodeCallbackHolder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(Map<String, String> verifyCodeParams) {
        state.params.putAll(verifyCodeParams);
        LoginManager.loginWithType(state.context, state.params, state.type, state.listener);
    }
}
