/*
 * Click handler that fills the register form with a generated user name and a password from
 * StringUtils.getNumRandom(6).
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountRegister;
import com.taldalia.game.utils.StringUtils;

/**
 * 随机生成帐号
 */
public class AccountRegisterRandomListener implements View.OnClickListener {

  public final AccountRegister register;


  public AccountRegisterRandomListener(AccountRegister register) {
    this.register = register;
  }

  @Override
  public void onClick(View v) {
    // Both values are stored on the activity in randomusetname and randompsw before being written
    // into username_ed and passwordEdit.
    register.randomusetname = StringUtils.getRandomUserName();
    register.randompsw = StringUtils.getNumRandom(6);
    register.username_ed.setText(register.randomusetname);
    register.passwordEdit.setText(register.randompsw);
  }
}
