/*
 * Submits the forgot-password form. It copies phone, code and new password from the edit fields
 * into the activity, reports a funnel event, validates, and then starts a reset task. ResetPwdTask
 * receives the request parameters, and ResetPwdPostExecute passes the outcome to the activity's
 * resetPwdListener.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.login.ResetPwdPostExecute;
import com.taldalia.game.login.ResetPwdTask;
import com.taldalia.game.ui.activity.ForgetActivity;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

import java.util.HashMap;

public class ResetPasswordClickListener implements View.OnClickListener {
    public final ForgetActivity activity;

    public ResetPasswordClickListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The values are stored on the activity before validation, so the activity keeps the last
        // entered values even when the form is rejected.
        activity.phoneNumber = activity.phoneEdit.getText().toString();
        activity.smsCode = activity.smsCodeEdit.getText().toString();
        activity.newPassword = activity.newPasswordEdit.getText().toString();
        try {
            // The report runs before validation, so it is sent on every tap, including rejected
            // ones. A failure is only printed.
            TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3520, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any empty field shows the info-null toast and sends nothing.
        if (!TextUtils.isEmpty(activity.phoneNumber) && !TextUtils.isEmpty(activity.smsCode) && !TextUtils.isEmpty(activity.newPassword)) {
            // The length must be 6 to 20 characters inclusive. For example, "abc123" passes, while
            // "abc12" or a 21-character password shows the length toast.
            if (activity.newPassword.length() < 6 || activity.newPassword.length() > 20) {
                ToastUtil.showInfo(activity.mContext, LanguageUtil.showString(activity.mContext, "lelangf_password_length_remind"));
            } else {
                HashMap<String, String> params = new HashMap<String, String>();
                //sms_type=1找回密码
                params.put("sms_type", LeLanConfig.getsms_type(1));
                params.put("phone_number", activity.phoneNumber);
                params.put("code", activity.smsCode);
                params.put("password", activity.newPassword);
                Loginlistener loginListener = LoginManager.loginListener;
                // The builder pairs ResetPwdTask as the background step with ResetPwdPostExecute
                // as the follow-up. The result reaches the screen only through resetPwdListener.
                LeLanAsyncTask.newBuilder().setDoInBackground(new ResetPwdTask(params))
                        .setPostExecute(new ResetPwdPostExecute(activity.resetPwdListener))
                        .start(new Void[0]);
            }
        } else {
            ToastUtil.showInfo(activity.mContext, LanguageUtil.showString(activity.mContext, "lelangf_info_null_remind"));
        }
    }
}
