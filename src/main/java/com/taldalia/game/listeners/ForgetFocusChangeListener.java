/*
 * When the phone number field on the forgot-password screen gains focus, it shows the phone clear
 * icon only if the field has text. It hides the password and code clear icons and takes focus off
 * those two fields.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ForgetActivity;

/**
 * 手机号输入框获得焦点时的处理
 */
public class ForgetFocusChangeListener implements View.OnFocusChangeListener {
    public final ForgetActivity activity;

    public ForgetFocusChangeListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus is handled; losing it leaves every icon as it is.
        if (hasFocus) {
            int phoneEditLength = EditTextUtils.getTextLength(activity.phoneEdit);
            if (phoneEditLength > 0) activity.deletePhoneIcon.setVisibility(View.VISIBLE);
            activity.deletePasswordIcon.setVisibility(View.GONE);
            activity.deleteCodeIcon.setVisibility(View.GONE);
            activity.newPasswordEdit.clearFocus();
            activity.smsCodeEdit.clearFocus();
        }
    }

}
