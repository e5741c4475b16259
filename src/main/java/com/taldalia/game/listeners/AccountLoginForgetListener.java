/*
 * Handles taps on the account login screen's forgot-password control: it reports a funnel event,
 * then opens the password recovery screen and closes the login screen.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.ui.activity.ForgetActivity;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

public class AccountLoginForgetListener implements View.OnClickListener {

    public final AccountLogin login;

    public AccountLoginForgetListener(AccountLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the funnel report is only printed, so a failing report never stops
        // the navigation below.
        try {
            // 漏斗埋点上报
            TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3320, "");
        } catch (Exception e) {
            // 打印异常信息
            e.printStackTrace();
        }
        // 跳转到忘记密码页面
        StartActivityUtil.activityJumpAndFinish(login, ForgetActivity.class);
    }

}
