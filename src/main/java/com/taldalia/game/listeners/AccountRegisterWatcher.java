/*
 * Text watcher for the register form that acts only in afterTextChanged, keeping the account and
 * password clear icons from showing at once.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.taldalia.game.ui.activity.AccountRegister;

/**
 * 注册输入框内容改变进行相应操作
 */
public class AccountRegisterWatcher implements TextWatcher {

  public final AccountRegister register;

  public AccountRegisterWatcher(AccountRegister register) {
    this.register = register;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Tests username_ed's focus rather than which field changed. The account icon shows only while
    // that field is focused and the new text is non-empty; clearIcon is then hidden and
    // passwordEdit loses focus. Any other case hides the account icon.
    if (register.username_ed.hasFocus() && s.toString().length() > 0) {
      register.accountDeleteImage.setVisibility(RelativeLayout.VISIBLE);
      register.clearIcon.setVisibility(RelativeLayout.GONE);
      register.passwordEdit.clearFocus();
    } else {
      register.accountDeleteImage.setVisibility(RelativeLayout.GONE);
    }
  }
}
