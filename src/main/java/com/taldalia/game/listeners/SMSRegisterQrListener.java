/*
 * Click handler that starts QRActivity from the SMS registration screen, using the activity's
 * context field. The registration screen stays open underneath.
 */
package com.taldalia.game.listeners;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.ui.activity.QRActivity;
import com.taldalia.game.ui.activity.SMSRegister;

public class SMSRegisterQrListener implements View.OnClickListener {
    private final SMSRegister activity;

    public SMSRegisterQrListener(SMSRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, QRActivity.class);
        activity.startActivity(intent);
    }
}
