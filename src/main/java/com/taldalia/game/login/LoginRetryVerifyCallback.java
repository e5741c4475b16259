package com.taldalia.game.login;

import com.taldalia.game.utils.VerifyCodeUtils;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;

import java.util.Map;

public class LoginRetryVerifyCallback implements VerifyCodeUtils.VerifyCodeListener {
    public final LoginPostExecute loginTask;

    public LoginRetryVerifyCallback(LoginPostExecute loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onSuccess(Map<String, String> verifyCodeParams) {
        // This reuses the failed QQ login's params map with the code fields added, then resends the
        // same login with the same context and listener.
        loginTask.params.putAll(verifyCodeParams);
        LeLanAsyncTask.newBuilder().setDoInBackground(new LoginTask(loginTask.params))
                .setPostExecute(new LoginPostExecute(loginTask.context, loginTask.params, loginTask.listener)).start();
    }
}
