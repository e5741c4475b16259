/*
 * Click handler for the account registration screen. It opens the privacy protocol screen through
 * StartActivityUtil.activityJumpNotFinish, with the registration activity as the launching
 * context.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountRegister;
import com.taldalia.game.ui.activity.PrivacyProtocolActivity;
import com.taldalia.game.utils.StartActivityUtil;

public class AccountRegisterPrivacyListener implements View.OnClickListener {
    private final AccountRegister activity;

    public AccountRegisterPrivacyListener(AccountRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpNotFinish(activity, PrivacyProtocolActivity.class);
    }
}
