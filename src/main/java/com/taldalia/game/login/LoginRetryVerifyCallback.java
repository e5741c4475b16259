package com.taldalia.game.login;

import com.taldalia.game.utils.VerifyCodeUtils;

import java.util.Map;

public class LoginRetryVerifyCallback implements VerifyCodeUtils.VerifyCodeListener {
    public final LoginPostExecute loginTask;

    public LoginRetryVerifyCallback(LoginPostExecute loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onSuccess(Map<String, String> verifyCodeParams) {
        // This reuses the failed login's params map with the code fields added, then resends with
        // the same context and listener.
        loginTask.params.putAll(verifyCodeParams);
        LoginManager.fetchLoginData(loginTask.context, loginTask.params, loginTask.listener);
    }
}
