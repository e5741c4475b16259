/*
 * Runs when the SMS registration phone field gains focus. It shows the phone delete icon if there
 * is text, hides the code icon and takes focus from the code field.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.SMSRegister;

public class SMSRegisterFocusListener implements View.OnFocusChangeListener {
    private final SMSRegister activity;

    public SMSRegisterFocusListener(SMSRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean b) {
        if (b) {
            // An empty phone field leaves its icon unchanged rather than hiding it.
            if (EditTextUtils.getTextLength(activity.phoneEdit) > 0) {
                activity.phoneDeleteIcon.setVisibility(View.VISIBLE);
            }
            activity.codeDeleteIcon.setVisibility(View.GONE);
            activity.codeEdit.clearFocus();
        }
    }
}
