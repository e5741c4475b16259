/*
 * Finishes a login that shows a prompt screen. A response with user data and a user type is saved,
 * opens ShowLoginPromptActivity with the show name and user type, and goes to
 * LoginManager.checkActivationCode. Every other outcome ends in listener.onLonginFailed.
 */
package com.taldalia.game.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.ui.activity.ShowLoginPromptActivity;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.game.utils.asynctask.IPostExecute;
import com.taldalia.game.utils.log.LeLanLog;

public class LoginPromptPostExecute implements IPostExecute {

    public final Context context;
    public final Loginlistener listener;


    public LoginPromptPostExecute(Context context, Loginlistener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onPostExecute(Object obj) {
        LoginData result = (LoginData) obj;
        // A null result throws here, and the catch block tells the listener that the request
        // failed.
        try {
            if (result.getData() != null) {
                LoginData.DataBean bean = result.getData();
                // Without a user type, nothing is saved or shown, and the listener is told below
                // that the login failed.
                if (!TextUtils.isEmpty(bean.getUser_type())) {
                    UserUtils.getInstance().saveLoginData(LeLanSDK.getInstance().getContext(), bean);
                    LeLanLog.d("execute ShowLoginPromptActivity");
                    Intent intent = new Intent(context, ShowLoginPromptActivity.class);
                    // The empty-string concatenation turns a null show name or user type into the
                    // text "null" rather than a null extra.
                    intent.putExtra("loginUsernameText", "" + bean.getShow_name());
                    intent.putExtra("mImgShowpath", ""+bean.getUser_type());
                    context.startActivity(intent);
                    // Returning here keeps the failure callback below from also firing after a
                    // successful prompt.
                    LoginManager.checkActivationCode(listener, result);
                    return;
                }
            }
            listener.onLonginFailed(result.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            // When there is a response, its message is shown as a toast before the listener gets
            // it; with no response the listener gets an empty string.
            if (result != null) {
                ToastUtil.showInfo(context,result.getMessage());
            }
            listener.onLonginFailed(result != null ? result.getMessage() : "");
        }
    }
}
