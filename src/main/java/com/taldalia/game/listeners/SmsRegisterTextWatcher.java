/*
 * After each text change, toggles the phone delete icon of the SMS registration screen;
 * beforeTextChanged and onTextChanged do nothing.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.SMSRegister;

public class SmsRegisterTextWatcher implements TextWatcher {
    public final SMSRegister activity;

    public SmsRegisterTextWatcher(SMSRegister activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phoneNumberText = s.toString();
        // The icon shows only while phoneEdit has focus and the text is non-empty, and that case
        // also hides the code icon and clears focus from codeEdit. Clearing the text to length 0,
        // or typing while phoneEdit lacks focus, hides the phone icon.
        if (activity.phoneEdit.hasFocus() && phoneNumberText.length() > 0) {
            activity.phoneDeleteIcon.setVisibility(View.VISIBLE);
            activity.codeDeleteIcon.setVisibility(View.GONE);
            activity.codeEdit.clearFocus();
        } else {
            activity.phoneDeleteIcon.setVisibility(View.GONE);
        }
    }
}
