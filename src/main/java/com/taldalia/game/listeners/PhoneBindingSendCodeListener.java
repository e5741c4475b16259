/*
 * Handles the send-code tap on PhoneBinding. It reads and trims the phone field, reports a funnel
 * event, then either requests an SMS code through LoginManager or shows a toast. Results come back
 * through the activity's smsCodeListener, not through this class.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.PhoneBinding;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

public class PhoneBindingSendCodeListener implements View.OnClickListener {
    private final PhoneBinding activity;

    public PhoneBindingSendCodeListener(PhoneBinding activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trimmed number is stored on the activity before validation, so it is kept even when
        // invalid.
        activity.phoneNumber = activity.phoneEdit.getText().toString().trim();
        // A reporting failure is swallowed so validation still runs.
        try {
            TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(6210, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty field gets the localized empty-phone toast. A non-empty one must pass
        // GeneralUtils.isMatchered before any request goes out.
        if (!TextUtils.isEmpty(activity.phoneNumber)) {
            if (GeneralUtils.isMatchered(activity.phoneNumber)) {
                // 发送短信获取验证码请求
                activity.getSmsCodeButton.setEnabled(false);
                // Nothing in this listener re-enables getSmsCodeButton after the request.
                LoginManager.requestSmsCode(activity.phoneNumber, 2, activity.smsCodeListener);
            } else {
                // The format-error text is a fixed Chinese string, not a LanguageUtil lookup, and
                // the send button stays enabled on this path.
                ToastUtil.showInfo(activity.mContext, "手机号码格式错误，请重新输入");
            }
        } else {
            ToastUtil.showInfo(activity.mContext, LanguageUtil.showString(activity.mContext, "lelangf_phone_null_remind"));
        }
    }
}
