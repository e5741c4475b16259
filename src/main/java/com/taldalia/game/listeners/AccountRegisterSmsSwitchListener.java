/*
 * Click handler that leaves the account register screen for SMSRegister, passing only_phone_login
 * as true. It then finishes the current activity, so back does not return to it.
 */
package com.taldalia.game.listeners;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.ui.activity.AccountRegister;
import com.taldalia.game.ui.activity.SMSRegister;

/**
 * 手机注册
 */
public class AccountRegisterSmsSwitchListener implements View.OnClickListener {

  public final AccountRegister register;


  public AccountRegisterSmsSwitchListener(AccountRegister register) {
    this.register = register;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(register, SMSRegister.class);
    intent.putExtra("only_phone_login", true);
    register.startActivity(intent);
    register.finish();
  }
}
