/*
 * Opens the web service activity from the account login screen. It first reports funnel event
 * 3230, and a failed report is only printed, so the jump still happens.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

public class WebServiceClickListener implements View.OnClickListener {

    public WebServiceClickListener(AccountLogin test) {
    }

    @Override
    public void onClick(View v) {
        try {
            TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3230, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //直接跳转
        StartActivityUtil.JumpWebServiceActivity();

    }
}
