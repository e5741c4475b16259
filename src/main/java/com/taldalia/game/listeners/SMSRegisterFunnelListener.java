/*
 * Click handler that sends funnel event 3230 with an empty string and then opens the web service
 * screen. The constructor ignores the activity it receives.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

public class SMSRegisterFunnelListener implements View.OnClickListener {

    public SMSRegisterFunnelListener(SMSRegister activity) {
    }


    @Override
    public void onClick(View view) {
        // A failing report is printed and swallowed, so the web service screen still opens.
        try {
            TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3230, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StartActivityUtil.JumpWebServiceActivity();
    }
}
