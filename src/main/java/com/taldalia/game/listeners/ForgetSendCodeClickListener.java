/*
 * Handles the send-code button on the forgot-password screen. It stores the trimmed phone number
 * on the activity and reports funnel event 3510. It then requests an SMS code only when the number
 * is non-empty and passes GeneralUtils' format check; otherwise a toast explains which check
 * failed.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.ForgetActivity;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

public class ForgetSendCodeClickListener implements View.OnClickListener {

    private final ForgetActivity activity;

    public ForgetSendCodeClickListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneNumber = activity.phoneEdit.getText().toString().trim();

        try {
            // A reporting failure is printed and ignored, so it never blocks the code request.
            TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3510, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(activity.phoneNumber)) {
            if (GeneralUtils.isMatchered(activity.phoneNumber)) {//校验手机号
                // Disabled before the request so repeated taps cannot send several; this handler
                // never re-enables it.
                activity.sendCodeButton.setEnabled(false);
                LoginManager.requestSmsCode(activity.phoneNumber, 1, activity.smsCodeListener);
            } else {
                ToastUtil.showInfo(activity.mContext, "手机号码格式错误，请重新输入");
            }
        } else {
            ToastUtil.showInfo(activity.mContext, LanguageUtil.showString(activity.mContext, "lelangf_phone_null_remind"));
        }
    }
}
