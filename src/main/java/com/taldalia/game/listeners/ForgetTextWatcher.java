/*
 * Keeps the delete icons of the forgot-password screen in step with typing, and only
 * afterTextChanged does any work. When the new-password field has focus and the watched text is
 * non-empty, the password delete icon is shown, the other two delete icons are hidden, and focus
 * is cleared from the phone and SMS code fields. Otherwise only the password icon is hidden.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.ForgetActivity;

public class ForgetTextWatcher implements TextWatcher {
    public final ForgetActivity activity;

    public ForgetTextWatcher(ForgetActivity activity) {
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
        // Example: typing one character while newPasswordEdit is focused gives length 1, so the
        // password icon shows; deleting it back to length 0 takes the else branch and hides the
        // icon.
        if (activity.newPasswordEdit.hasFocus() && phoneNumberText.length() > 0) {
            activity.deletePasswordIcon.setVisibility(View.VISIBLE);
            activity.deleteCodeIcon.setVisibility(View.GONE);
            activity.deletePhoneIcon.setVisibility(View.GONE);
            activity.phoneEdit.clearFocus();
            activity.smsCodeEdit.clearFocus();
        } else {
            activity.deletePasswordIcon.setVisibility(View.GONE);
        }

    }
}
