/*
 * Keeps PhoneRegister's two clear icons in step when the password field gains focus. Loss of focus
 * is ignored and leaves the icons as they are.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PhoneRegister;

/**
 * Focus handler for the password field of PhoneRegister.
 */
public class PhoneRegisterPasswordFocusListener implements View.OnFocusChangeListener {
    /**
     * Activity whose public passwordImage, accountImage and phoneEdit views this listener toggles.
     */
    private final PhoneRegister register;

    public PhoneRegisterPasswordFocusListener(PhoneRegister activity) {
        this.register = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Shows the password icon, hides the account icon and drops focus from phoneEdit, so one
        // field is active.
        if (hasFocus) {
            register.passwordImage.setVisibility(View.VISIBLE);
            register.accountImage.setVisibility(View.GONE);
            register.phoneEdit.clearFocus();
        }
    }
}
