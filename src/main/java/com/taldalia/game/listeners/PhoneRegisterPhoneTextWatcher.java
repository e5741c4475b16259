/*
 * Re-evaluates PhoneRegister's clear icons after every edit of the phone field. Only
 * afterTextChanged acts; the two earlier callbacks are empty.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.PhoneRegister;

/**
 * Watches the PhoneRegister phone field: its clear icon shows while it has focus and text.
 */
public class PhoneRegisterPhoneTextWatcher implements TextWatcher {
    /**
     * Activity that owns phoneEdit, passwordEdit and both icons.
     */
    private final PhoneRegister register;

    public PhoneRegisterPhoneTextWatcher(PhoneRegister activity) {
        this.register = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 手机号框有焦点且有内容时显示清除图标，密码框的图标隐藏并失去焦点；否则隐藏清除图标
        if (register.phoneEdit.hasFocus() && s.toString().length() > 0) {
            register.accountImage.setVisibility(View.VISIBLE);
            register.passwordImage.setVisibility(View.GONE);
            register.passwordEdit.clearFocus();
        } else {
            // Reached when the field is emptied or changed without focus, for example by setText
            // from code. The password icon is left untouched here.
            register.accountImage.setVisibility(View.GONE);
        }
    }
}
