/*
 * Reports funnel event 3230, then opens the web service screen through StartActivityUtil. A
 * reporting failure is printed and does not stop the jump. The MainLoginActivity argument is not
 * kept.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

public class MainLoginFunnelReportListener implements View.OnClickListener {

    public MainLoginFunnelReportListener(MainLoginActivity activity) {
    }

    @Override
    public void onClick(View v) {
        try {
            TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3230, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StartActivityUtil.JumpWebServiceActivity();
    }
}
