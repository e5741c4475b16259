/*
 * Despite the class name, this clears the registration screen's password field and moves focus
 * into it so the user can type again.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PhoneRegister;

public class PhoneRegisterClearCodeListener implements View.OnClickListener {
    private final PhoneRegister activity;

    public PhoneRegisterClearCodeListener(PhoneRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordEdit.setText("");
        activity.passwordEdit.requestFocus();
    }
}
