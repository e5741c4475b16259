/*
 * Opens the user agreement screen from account login through
 * StartActivityUtil.activityJumpNotFinish. The activity's context is cast to Activity, so it must
 * be one or the cast throws.
 */
package com.taldalia.game.listeners;

import android.app.Activity;
import android.view.View;

import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.ui.activity.UseragreementActivity;
import com.taldalia.game.utils.StartActivityUtil;

public class AccountLoginUserAgreementClickListener implements View.OnClickListener {
    private final AccountLogin login;

    public AccountLoginUserAgreementClickListener(AccountLogin context) {
        this.login = context;
    }

    @Override
    public void onClick(View v) {
        //跳转到用户登录协议
        StartActivityUtil.activityJumpNotFinish((Activity) login.context, UseragreementActivity.class);
    }
}
