/*
 * Click handler that checks the typed phone number and asks LoginManager to send an SMS code,
 * reporting problems with toasts. The trimmed number is stored on the register activity, and the
 * activity's smsCodeListener receives the request's result.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.PhoneRegister;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ToastUtil;

/**
 * 点击发送验证码监听
 */
public class PhoneRegisterSendCodeListener implements View.OnClickListener{
    public final PhoneRegister register;

    public PhoneRegisterSendCodeListener(PhoneRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        register.phoneNumber = register.phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(register.phoneNumber)) {
            if (GeneralUtils.isMatchered(register.phoneNumber)) {
                // Disabled before the request so further taps cannot start another one; nothing
                // here enables it again.
                register.smsCodeButton.setEnabled(false);
                LoginManager.requestSmsCode(register.phoneNumber, 0, register.smsCodeListener);
            } else {
                // A non-empty number that fails GeneralUtils.isMatchered gets the format toast and
                // sends no request.
                ToastUtil.showInfo(register.context, "手机号码格式错误，请重新输入");
            }
        } else {
            ToastUtil.showInfo(register.context, LanguageUtil.showString(
                    register.context, "lelangf_phone_null_remind"));
        }
    }
}
