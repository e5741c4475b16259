/*
 * Decides where to go after a successful account registration. Without a bound phone number under
 * a hard or medium security level, it opens phone binding. Otherwise, forced real-name mode
 * (display) sends unverified users to real-name verification. Outside forced mode, unverified
 * users go to verification unless the gentle setting is on. In all remaining cases it reports
 * birthday info from the login data and closes the screen.
 */
package com.taldalia.game.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.AccountRegesterSuccess;
import com.taldalia.game.ui.activity.PhoneBinding;
import com.taldalia.game.ui.activity.RealNameActivity;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.log.LeLanLog;

/**
 * 注册成功点击事件
 */
public class RegisterSuccessClickListener implements View.OnClickListener {
    public final AccountRegesterSuccess success;

    public RegisterSuccessClickListener(AccountRegesterSuccess success) {
        this.success = success;
    }

    @Override
    public void onClick(View v) {
        // 未绑定手机号且安全等级要求绑定时，跳转到手机绑定页面
        if (TextUtils.isEmpty(success.phoneNumber) && ("hard".equals(success.securityLevel) || "medium".equals(success.securityLevel))) {
            Intent i = new Intent(success, PhoneBinding.class);
            // The real-name flag is passed on so the binding screen receives it.
            i.putExtra("is_real", success.isReal);
            success.startActivity(i);
            success.finish();
        } else {
            // 判断后端是否开启强制实名认证
            if ("display".equals(success.cardauthname)) {
                LeLanLog.d("AccountRegesterSuccess", "后端开启 强制实名认证");
                LeLanLog.d("AccountRegesterSuccess is_real=" + success.isReal);
                if (!success.isReal) {
                    // 切换到实名认证页面
                    StartActivityUtil.activityJumpAndFinish(success, RealNameActivity.class);
                } else {
                    // Verified users skip the real-name screen and only report birthday info
                    // before closing.
                    LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());
                    success.finish();
                }
            } else {
                if (!success.isReal) {
                    LeLanLog.d(BuilderFactory.newBuilder("AutomaticLogin is_real = ").append(success.isReal).toString());

                    // 判断是否开启温柔弹窗
                    if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName() != null && "gentle".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName())) {
                        LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());
                        success.finish();
                    } else {
                        Intent intent = new Intent(success, RealNameActivity.class);
                        // The openmode value "login" is passed to the real-name screen.
                        intent.putExtra("openmode", "login");
                        success.startActivity(intent);
                        success.finish();
                    }
                } else {
                    LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());
                    success.finish();
                }
            }
        }
    }
}
