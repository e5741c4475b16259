/*
 * Clears the registration screen's phone field and moves focus into it so a new number can be
 * typed at once.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PhoneRegister;

public class PhoneRegisterClearPhoneListener implements View.OnClickListener {

    private final PhoneRegister activity;

    public PhoneRegisterClearPhoneListener(PhoneRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneEdit.setText("");
        activity.phoneEdit.requestFocus();
    }
}
