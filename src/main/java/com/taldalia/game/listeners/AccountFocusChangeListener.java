/*
 * When the account field gains focus, shows its clear icon only if the field holds text, hides the
 * password clear icon and takes focus off the password field.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountLogin;

/**
 * 密码框与账号框的焦点输入
 */
public class AccountFocusChangeListener implements View.OnFocusChangeListener {
    public final AccountLogin login;

    public AccountFocusChangeListener(AccountLogin login) {
        this.login = login;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus is ignored; only gaining it changes the icons.
        if (hasFocus) {
            int accountTextLength = EditTextUtils.getTextLength(login.account_ed);
            if (accountTextLength > 0) {
                login.accountDeleteImage.setVisibility(View.VISIBLE);
            }
            login.passwordDeleteImage.setVisibility(View.GONE);
            login.passwordEdit.clearFocus();
        }
    }
}
