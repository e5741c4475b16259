/*
 * Click handler on the SMS register screen that empties phoneEdit, returns focus to it and hides
 * phoneDeleteIcon, so the icon disappears with the number it cleared.
 */
package com.taldalia.game.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.taldalia.game.ui.activity.SMSRegister;

/**
 * 删除图标监听
 */
public class SmsRegisterClearListener implements View.OnClickListener {
    public final SMSRegister register;

    public SmsRegisterClearListener(SMSRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        register.phoneEdit.setText("");
        register.phoneEdit.requestFocus();
        register.phoneDeleteIcon.setVisibility(RelativeLayout.GONE);

    }
}
