/*
 * Focus handler for the register screen's password field. It adjusts the clear icons and the focus
 * of the AccountRegister fields, which it reaches directly through their public fields.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountRegister;

public class AccountRegisterPasswordFocusListener implements View.OnFocusChangeListener {

    public final AccountRegister register;

    public AccountRegisterPasswordFocusListener(AccountRegister register) {
        this.register = register;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus changes nothing. On gaining focus the clear icon shows only if passwordEdit
        // already has text, and accountEdit gives up focus.
        if (hasFocus) {
            // 输入框获得焦点，有文本时显示清除按钮
            if (EditTextUtils.getTextLength(register.passwordEdit) > 0) {
                register.clearIcon.setVisibility(View.VISIBLE);
            }
            // Hidden on every focus gain, whether or not the password has text, so the account
            // field's icon never stays visible next to the password field's icon.
            register.accountDeleteImage.setVisibility(View.GONE);
            register.username_ed.clearFocus();
        }
    }

}
