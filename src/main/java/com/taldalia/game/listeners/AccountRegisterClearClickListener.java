/*
 * Clear button for the registration username field: empties the text, moves focus back to the
 * field and hides the delete icon, since nothing is left to delete.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountRegister;

public class AccountRegisterClearClickListener implements View.OnClickListener {
    private final AccountRegister register;

    public AccountRegisterClearClickListener(AccountRegister activity) {
        this.register = activity;
    }

    @Override
    public void onClick(View v) {
        register.username_ed.setText("");
        register.username_ed.requestFocus();
        register.accountDeleteImage.setVisibility(View.GONE);
    }
}
