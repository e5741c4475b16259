/*
 * Leaves the scan login switch screen for SMS registration. It marks the intent with the boolean
 * extra is_from_scan_switch, then finishes this screen so it is removed from the back stack.
 */
package com.taldalia.game.listeners;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.game.ui.activity.ScanLoginSwitchActivity;

public class ScanLoginToSmsListener implements View.OnClickListener {

    public final ScanLoginSwitchActivity activity;

    public ScanLoginToSmsListener(ScanLoginSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 跳转到短信注册页面
        Intent intent = new Intent(activity, SMSRegister.class);
        intent.putExtra("is_from_scan_switch", true);
        activity.startActivity(intent);
        activity.finish();
    }

}
