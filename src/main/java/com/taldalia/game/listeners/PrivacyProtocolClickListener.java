/*
 * Opens the privacy policy screen from account login through
 * StartActivityUtil.activityJumpNotFinish. The activity's context is cast to Activity, so it must
 * be one or the cast throws.
 */
package com.taldalia.game.listeners;

import android.app.Activity;
import android.view.View;

import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.ui.activity.PrivacyProtocolActivity;
import com.taldalia.game.utils.StartActivityUtil;

public class PrivacyProtocolClickListener implements View.OnClickListener {
    private final AccountLogin login;

    public PrivacyProtocolClickListener(AccountLogin context) {
        this.login = context;
    }

    @Override
    public void onClick(View v) {
        //跳到隐私协议界面
        StartActivityUtil.activityJumpNotFinish((Activity) login.context, PrivacyProtocolActivity.class);
    }
}
