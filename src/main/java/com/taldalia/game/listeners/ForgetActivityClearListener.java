/*
 * Click handler for the forget-password screen that empties smsCodeEdit, puts focus back into it
 * and hides deleteCodeIcon, so the icon vanishes along with the code it cleared.
 */
package com.taldalia.game.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.taldalia.game.ui.activity.ForgetActivity;

/**
 * 删除验证码图标监听
 */
public class ForgetActivityClearListener implements View.OnClickListener{
    public final ForgetActivity activity;

    public ForgetActivityClearListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.smsCodeEdit.setText("");
        activity.smsCodeEdit.requestFocus();
        activity.deleteCodeIcon.setVisibility(RelativeLayout.GONE);
    }
}
