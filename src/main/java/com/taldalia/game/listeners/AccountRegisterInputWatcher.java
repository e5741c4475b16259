/*
 * Watches registration text and shows the clear icon only while the password field has focus and
 * holds text. At the same time it hides the account delete icon and takes focus away from the
 * username field, so a single clear icon shows at once.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.AccountRegister;

public class AccountRegisterInputWatcher implements TextWatcher {

    public final AccountRegister register;

    public AccountRegisterInputWatcher(AccountRegister register) {
        this.register = register;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any other case hides the clear icon, including an emptied password or a change while
        // another field has focus.
        if (register.passwordEdit.hasFocus() && s.toString().length() > 0) {
            // 文字输入时显示清除图标
            register.clearIcon.setVisibility(View.VISIBLE);
            register.accountDeleteImage.setVisibility(View.GONE);
            register.username_ed.clearFocus();
        } else {
            // 隐藏清除图标
            register.clearIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
