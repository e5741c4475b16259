/*
 * Focus listener on the phone registration screen. On gaining focus it shows the account icon,
 * hides the password icon and clears the password field's focus.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PhoneRegister;

public class PhoneRegisterFocusListener implements View.OnFocusChangeListener {

    public final PhoneRegister register;

    public PhoneRegisterFocusListener(PhoneRegister register) {
        this.register = register;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            register.accountImage.setVisibility(View.VISIBLE);
            register.passwordImage.setVisibility(View.GONE);
            register.passwordEdit.clearFocus();
        }
    }

}
