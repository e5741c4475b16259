/*
 * Text watcher for the SMS register form whose only logic runs in afterTextChanged, choosing which
 * clear icon is visible.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.taldalia.game.ui.activity.SMSRegister;

/**
 * 手机注册 验证码文本改变监听
 */
public class SmsRegisterWatcher implements TextWatcher{
    public final SMSRegister register;

    public SmsRegisterWatcher(SMSRegister register) {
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
        String smsCodeNumberText = s.toString();
        // The code icon shows only while codeEdit has focus and the new text is non-empty. Then
        // phoneDeleteIcon is hidden and phoneEdit loses focus, so one icon shows at a time. An
        // empty text, such as after SmsRegisterPasswordClearListener clears it, hides the code
        // icon.
        if (register.codeEdit.hasFocus() && smsCodeNumberText.length() > 0){
            register.codeDeleteIcon.setVisibility(RelativeLayout.VISIBLE);
            register.phoneDeleteIcon.setVisibility(RelativeLayout.GONE);
            register.phoneEdit.clearFocus();
        }else {
            register.codeDeleteIcon.setVisibility(RelativeLayout.GONE);
        }
    }
}
