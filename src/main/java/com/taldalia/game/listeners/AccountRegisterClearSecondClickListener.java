/*
 * Clear button for the registration password field: empties it, returns focus to it and hides
 * clearIcon, since the field no longer has text to remove.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountRegister;

public class AccountRegisterClearSecondClickListener implements View.OnClickListener {
    private final AccountRegister register;

    public AccountRegisterClearSecondClickListener(AccountRegister activity) {
        this.register = activity;
    }

    @Override
    public void onClick(View v) {
        register.passwordEdit.setText("");
        register.passwordEdit.requestFocus();
        register.clearIcon.setVisibility(View.GONE);
    }
}
