/*
 * Click handler for the account registration screen. It opens the user agreement screen through
 * StartActivityUtil.activityJumpNotFinish, with the registration activity as the launching
 * context.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountRegister;
import com.taldalia.game.ui.activity.UseragreementActivity;
import com.taldalia.game.utils.StartActivityUtil;

public class AccountRegisterAgreementListener implements View.OnClickListener {
    private final AccountRegister activity;

    public AccountRegisterAgreementListener(AccountRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpNotFinish(activity, UseragreementActivity.class);

    }
}
