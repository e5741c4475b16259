/*
 * Handles the switch-account button on the auto-login screen. It reports a funnel step, logs an
 * event, clears the auto flag and finishes the screen, then opens the main login page. It opens
 * that page only when the click is not a fast repeat.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.OnMultiClickListener;
import com.taldalia.game.ui.activity.AutoLogin;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.UploadEventUtils;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

/**
 * 自动登录页面的切换账号
 */
public class AutoLoginSwitchAccountClickListener extends OnMultiClickListener {
    public final AutoLogin login;

    public AutoLoginSwitchAccountClickListener(AutoLogin login) {
        this.login = login;
    }

    @Override
    public void onMultiClick(View v) {
        try {
            TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3110, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        UploadEventUtils.getInstance().uploadEvent(login, "showLoginPage");
        // Clearing the flag makes the auto-login confirm listener only log instead of logging in
        // with the stored token.
        LeLanConfig.AUTO_FLAG = false;
        if (login.activity != null && !login.activity.isFinishing()) {
            ActivityUtil.getInstance().finishActivity(login);
        }

        // Even on a fast repeat click the flag has already been cleared and the screen finished;
        // only the event upload and the jump are skipped.
        if (!GeneralUtils.isFastClick()) {
            UploadEventUtils.getInstance().uploadEvent(login, "autoLoginClickSwitchAccout");
            // 跳转到登录主页面
            StartActivityUtil.activityJumpNotFinish(login.activity, MainLoginActivity.class);
        }
    }
}
