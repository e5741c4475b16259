/*
 * Switches from the forgot-password screen to SMS login: it reports funnel event 3530, starts
 * SMSRegister with only_phone_login set to true, then finishes this screen.
 */
package com.taldalia.game.listeners;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.ui.activity.ForgetActivity;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

public class ForgetActivityPhoneLoginClickListener implements View.OnClickListener {
    private final ForgetActivity activity;

    public ForgetActivityPhoneLoginClickListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception from reporting or starting the activity is printed and swallowed, so the
        // screen is finished whether or not the switch succeeded.
        try {
            TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3530,"");
            Intent intent = new Intent(activity.mContext, SMSRegister.class);
            intent.putExtra("only_phone_login", true);
            activity.mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}
