/*
 * Opens the SDK's log display through the LeLanLog singleton when clicked; the AccountLogin passed
 * to the constructor is not kept.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.utils.log.LeLanLog;

public class AccountLoginLogClickListener implements View.OnClickListener {

    public AccountLoginLogClickListener(AccountLogin activity) {
    }

    @Override
    public void onClick(View v) {
        LeLanLog.getInstance().showLog();
    }
}
