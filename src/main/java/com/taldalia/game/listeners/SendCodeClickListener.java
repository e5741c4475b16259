/*
 * Sends an SMS verification code for the register screen. It reads and trims the phone number. If
 * the number is non-empty, the agreement is checked and the number matches the expected format, it
 * reports a funnel step, uploads an event, disables the code button and requests the code. Each
 * failed check shows a message and stops.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UploadEventUtils;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

/**
 * 发送短信验证码点击监听器
 */
public class SendCodeClickListener implements View.OnClickListener {

    public final SMSRegister register;

    public SendCodeClickListener(SMSRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        // 验证手机号
        register.phoneNumber = register.phoneEdit.getText().toString().trim();

        // An empty number shows the phone-empty reminder and skips all other checks.
        if (!TextUtils.isEmpty(register.phoneNumber)) {
            // The agreement is checked before the format, so an unticked box is reported even when
            // the number is badly formed.
            if (!register.agreeProtocol) {
                ToastUtil.showInfo(register.context, "请先勾选同意用户协议与隐私政策");
                return;
            }
            if (!GeneralUtils.isMatchered(register.phoneNumber)) {
                ToastUtil.showInfo(register.context, "手机号码格式错误，请重新输入");
                return;
            }

            try {
                // A failure in the funnel report is printed and ignored.
                TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3420, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            UploadEventUtils.getInstance().uploadEvent(register, "phoneLoginCode");

            // 发送短信验证码
            register.getCodeButton.setEnabled(false);
            // The button is disabled before the request; the result goes to the screen's
            // smsCodeListener.
            LoginManager.sendSmsCode(
                    register.phoneNumber,
                    0,
                    register.smsCodeListener
            );
        } else {
            ToastUtil.showInfo(register.context, LanguageUtil.showString(register.context, "lelangf_phone_null_remind"));
        }
    }
}
