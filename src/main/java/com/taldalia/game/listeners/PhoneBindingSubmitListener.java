/*
 * Submits the phone binding form. It copies the phone number and SMS code from their fields onto
 * the activity. When both are non-empty, it sends them with the SMS type and the activity's login
 * token to LoginManager.bindPhone, which reports to the activity's listener. Otherwise a toast
 * asks for both.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.PhoneBinding;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ToastUtil;

import java.util.HashMap;

public class PhoneBindingSubmitListener implements View.OnClickListener {

    private final PhoneBinding activity;

    public PhoneBindingSubmitListener(PhoneBinding activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneNumber = activity.phoneEdit.getText().toString();
        activity.smsCode = activity.smsCodeEdit.getText().toString();
        // Only emptiness is checked here: unlike the forgot-password flow, the number is neither
        // trimmed nor format-checked.
        if (!TextUtils.isEmpty(activity.phoneNumber) && !TextUtils.isEmpty(activity.smsCode)) {
            // Made unclickable before the request; this handler never restores it.
            activity.bindButton.setClickable(false);
            HashMap<String, String> parameter = new HashMap<String, String>();
            parameter.put("code", activity.smsCode);//验证码
            parameter.put("sms_type", LeLanConfig.getsms_type(2));//短信类型
            parameter.put("phone_number", activity.phoneNumber);//手机号码
            parameter.put("token", activity.loginToken);//访问令牌

            LoginManager.bindPhone(parameter, activity.listener);
        } else {
            ToastUtil.showInfo(activity.mContext, LanguageUtil.showString(activity.mContext, "lelangf_phone_and_code_null_remind"));
        }
    }
}
