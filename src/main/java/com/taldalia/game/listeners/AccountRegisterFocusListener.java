/*
 * Focus listener for the register form: on gaining focus it shows accountDeleteImage when
 * username_ed has text, hides clearIcon and drops focus from passwordEdit.
 */
package com.taldalia.game.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.taldalia.game.ui.activity.AccountRegister;

/**
 * 输入框获取焦点
 */
public class AccountRegisterFocusListener implements View.OnFocusChangeListener {

  public final AccountRegister register;

  public AccountRegisterFocusListener(AccountRegister register) {
    this.register = register;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      int accountLength = EditTextUtils.getTextLength(register.username_ed);
      // With an empty username the icon keeps whatever visibility it already had.
      if (accountLength > 0) {
        register.accountDeleteImage.setVisibility(RelativeLayout.VISIBLE);
      }
      register.clearIcon.setVisibility(RelativeLayout.GONE);
      register.passwordEdit.clearFocus();
    }
  }
}
