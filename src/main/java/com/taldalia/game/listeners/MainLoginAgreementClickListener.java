/*
 * On click, opens UseragreementActivity from the main login activity through
 * StartActivityUtil.activityJumpNotFinish. The activity's context field is cast to Activity for
 * that call, so the cast throws if the context is not an Activity.
 */
package com.taldalia.game.listeners;

import android.app.Activity;
import android.view.View;

import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.UseragreementActivity;
import com.taldalia.game.utils.StartActivityUtil;

public class MainLoginAgreementClickListener implements View.OnClickListener {

    private final MainLoginActivity activity;

    public MainLoginAgreementClickListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //用户协议
        StartActivityUtil.activityJumpNotFinish((Activity) activity.context, UseragreementActivity.class);
    }
}
