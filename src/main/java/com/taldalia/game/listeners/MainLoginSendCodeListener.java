/*
 * Sends an SMS verification code from the main login screen. The trimmed phone number is stored on
 * the activity and checked for emptiness, format and protocol consent. Only when every check
 * passes is an event uploaded, the button disabled and the code requested. The result goes to the
 * activity's smsCodeListener.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UploadEventUtils;

public class MainLoginSendCodeListener implements View.OnClickListener {

    public final MainLoginActivity activity;

    public MainLoginSendCodeListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.phoneNumber = activity.phoneEditText.getText().toString().trim();
        // An empty number is reported before the format or consent checks run.
        if (!TextUtils.isEmpty(activity.phoneNumber)) {
            if (!GeneralUtils.isMatchered(activity.phoneNumber)) {
                ToastUtil.showInfo(activity.context, "手机号码格式错误，请重新输入");
                return;
            }
            if (!activity.agreeProtocol) {
                ToastUtil.showInfo(activity.context, "请先勾选同意用户协议与隐私政策");
                return;
            }
            //登录埋点上报
            UploadEventUtils.getInstance().uploadEvent(activity, "phoneLoginCode");
            // 按钮会被禁用 防止用户在短时间内重复点击获取验证码按钮，从而避免频繁发送请求
            activity.getSmsCodeButton.setEnabled(false);
            // Nothing in this listener re-enables the button; it stays disabled after this call.
            LoginManager.sendSmsCode(activity.phoneNumber, 0, activity.smsCodeListener);
        } else {
            ToastUtil.showInfo(activity.context, LanguageUtil.showString(activity.context, "lelangf_phone_null_remind"));
        }
    }

}
