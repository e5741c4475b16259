/*
 * Resumes a real-name query after a token refresh: a new token reruns
 * LoginManager.queryRealNameInfo with the held listener, while a failed refresh reports a null
 * result and drops the code and message.
 */
package com.taldalia.game.login;

import com.taldalia.game.utils.RefreshTokenUtils;

public class RealNameRefreshCallback implements RefreshTokenUtils.RefreshListener {
    public final RealNameCallbackHolder state;

    public RealNameRefreshCallback(RealNameCallbackHolder state) {
        this.state = state;
    }

    @Override
    public void onRefreshFailure(int code, String message) {
        state.listener.queryRealNameResult(null);
    }

    @Override
    public void onRefreshSuccess(String newToken) {
        LoginManager.queryRealNameInfo(newToken, state.listener);
    }
}
