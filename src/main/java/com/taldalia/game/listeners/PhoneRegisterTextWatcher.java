/*
 * Text watcher for the phone registration screen that strips spaces into the password field. While
 * the password field has focus and text, it shows the password icon, hides the account icon and
 * clears focus from the phone field.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.PhoneRegister;

public class PhoneRegisterTextWatcher implements TextWatcher {
    private final PhoneRegister register;

    public PhoneRegisterTextWatcher(PhoneRegister activity) {
        this.register = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = s.toString();
        // Splitting on spaces and joining removes every space, so "12 34" becomes "1234". This
        // replaces the password field's text and places the cursor at the offset where the edit
        // started.
        if (input.contains(" ")) {
            String[] str = input.toString().split(" ");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < str.length; i++) {
                String str1 = str[i];
                sb.append(str1);
            }
            register.passwordEdit.setText(sb.toString());
            register.passwordEdit.setSelection(start);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // Nothing changes when the text is empty or the password field lacks focus, so the icons
        // stay as the focus listener or earlier edits left them.
        if (register.passwordEdit.hasFocus() && str.length() > 0) {
            register.passwordImage.setVisibility(View.VISIBLE);
            register.accountImage.setVisibility(View.GONE);
            register.phoneEdit.clearFocus();
        }
    }
}
