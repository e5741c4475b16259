/*
 * Click handler that opens the web service screen through
 * StartActivityUtil.JumpWebServiceActivity; the activity passed to the constructor is not stored.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountRegister;
import com.taldalia.game.utils.StartActivityUtil;

public class AccountRegisterServiceClickListener implements View.OnClickListener {
    public AccountRegisterServiceClickListener(AccountRegister activity) {
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.JumpWebServiceActivity();
    }
}
