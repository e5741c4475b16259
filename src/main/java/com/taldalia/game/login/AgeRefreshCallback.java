/*
 * Resumes an age query after a token refresh: a new token repeats LoginManager.getAgeInfo with the
 * held listener, and a failed refresh reports age 0.
 */
package com.taldalia.game.login;

import com.taldalia.game.utils.RefreshTokenUtils;

public class AgeRefreshCallback implements RefreshTokenUtils.RefreshListener {
    public final AgeCallbackHolder state;

    public AgeRefreshCallback(AgeCallbackHolder state) {
        this.state = state;
    }

    @Override
    public void onRefreshFailure(int code, String message) {
        state.listener.getAgeListenerSuccess(0);
    }

    @Override
    public void onRefreshSuccess(String newToken) {
        LoginManager.getAgeInfo(newToken, state.listener);
    }
}
