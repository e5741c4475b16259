/*
 * When the watched field gains focus on the SMS registration screen, shows the code delete icon if
 * the code field has text, hides the phone delete icon and clears focus from the phone field.
 * Losing focus does nothing.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.SMSRegister;

public class SmsRegisterFocusListener implements View.OnFocusChangeListener {
    public final SMSRegister activity;

    public SmsRegisterFocusListener(SMSRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // If the code field is empty, the code icon keeps whatever visibility it already had.
            if (EditTextUtils.getTextLength(activity.codeEdit) > 0) {
                activity.codeDeleteIcon.setVisibility(View.VISIBLE);
            }
            activity.phoneDeleteIcon.setVisibility(View.GONE);
            activity.phoneEdit.clearFocus();
        }
    }
}
