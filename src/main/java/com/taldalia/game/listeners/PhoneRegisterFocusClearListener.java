/*
 * When the watched field gains focus on the phone registration screen, hides the password and
 * account icons and removes focus from both the password and phone fields; losing focus changes
 * nothing.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PhoneRegister;

public class PhoneRegisterFocusClearListener implements View.OnFocusChangeListener {
    private final PhoneRegister register;

    public PhoneRegisterFocusClearListener(PhoneRegister activity) {
        this.register = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            register.passwordImage.setVisibility(View.GONE);
            register.passwordEdit.clearFocus();

            register.accountImage.setVisibility(View.GONE);
            register.phoneEdit.clearFocus();
        }
    }
}
