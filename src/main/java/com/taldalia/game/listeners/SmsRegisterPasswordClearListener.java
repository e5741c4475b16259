/*
 * Click handler on the SMS register screen that empties codeEdit, moves focus back to it and hides
 * codeDeleteIcon; the phone field and its icon are left unchanged.
 */
package com.taldalia.game.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.taldalia.game.ui.activity.SMSRegister;

/**
 * 删除验证码图标监听
 */
public class SmsRegisterPasswordClearListener implements View.OnClickListener{
    public final SMSRegister register;

    public SmsRegisterPasswordClearListener(SMSRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        register.codeEdit.setText("");
        register.codeEdit.requestFocus();
        register.codeDeleteIcon.setVisibility(RelativeLayout.GONE);

    }
}
