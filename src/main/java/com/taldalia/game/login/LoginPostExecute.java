/*
 * Handles a finished login request. It stores the returned user data, then either asks for a
 * verification code and retries, or passes the result on to LoginManager.checkActivationCode. The
 * context, params and listener are kept so that LoginRetryVerifyCallback can resend the same
 * request.
 */
package com.taldalia.game.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.game.utils.VerifyCodeUtils;
import com.taldalia.game.utils.asynctask.IPostExecute;

import java.util.Map;

public class LoginPostExecute implements IPostExecute {

    public final Context context;
    public final Loginlistener listener;
    /**
     * Shared with LoginRetryVerifyCallback, which adds the code fields to this same map before
     * resending it.
     */
    public final Map params;

    public LoginPostExecute(Context context, Map params, Loginlistener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void onPostExecute(Object obj) {
        LoginData result = (LoginData) obj;
        try {
            // Data is saved only when the user type is non-empty. A null result throws here and
            // the empty catch skips saving, so the null check below routes it to
            // checkActivationCode.
            if (result.getData() != null) {
                LoginData.DataBean bean = result.getData();
                if (!TextUtils.isEmpty(bean.getUser_type())) {
                    UserUtils.getInstance().saveLoginData(LeLanSDK.getInstance().getContext(), bean);
                }
            }
        } catch (Exception e) {

        }
        // 2604 and 2605 ask for a verification code before retrying the login
        if (result != null && (result.getCode() == 2604 || result.getCode() == 2605)){
            try {
                if (context instanceof Activity){
                    VerifyCodeUtils.getInstance().getCode((Activity) context, "login", new LoginRetryVerifyCallback(this));
                }
            } catch (Exception e) {
                LoginManager.checkActivationCode(listener, result);
            }
        }else {
            LoginManager.checkActivationCode(listener, result);
        }
    }
}
