/*
 * Close handler for the SMS registration screen. It finishes the screen and then picks the next
 * step: the scan-login switch screen if the activity was opened from there, otherwise the main
 * login screen once mActivityStack is empty. A one-key login may also start under further
 * conditions.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.game.ui.activity.ScanLoginSwitchActivity;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.MobileInfoUtil;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.onekeylogin.OneKeyLoginUtils;

public class SMSRegisterFinishListener implements View.OnClickListener {
    private final SMSRegister activity;

    public SMSRegisterFinishListener(SMSRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The finish call comes before the mActivityStack size checks below, so those checks read
        // the stack after this call.
        ActivityUtil.getInstance().finishActivity(activity);
        if (activity.fromScanSwitch) {
            StartActivityUtil.activityJumpNotFinish(LeLanSDK.getInstance().getContext(), ScanLoginSwitchActivity.class);
        } else {
            // The main login screen opens only when the stack is empty; if other screens remain,
            // nothing new is started here.
            if (ActivityUtil.getInstance().mActivityStack.size() == 0) {
                StartActivityUtil.activityJumpNotFinish(LeLanSDK.getInstance().getContext(), MainLoginActivity.class);
            }
        }
        // This block is independent of the branch above. It runs whenever executionJump is false
        // and the stack is empty.
        if (!activity.executionJump && ActivityUtil.getInstance().mActivityStack.size() == 0) {
            // One-key login also needs mobile data to be reported on, onlyPhoneLogin to be set and
            // the init setting to equal "display". Every condition must hold.
            if (MobileInfoUtil.getMobileDataState(activity, null) && activity.onlyPhoneLogin) {
                if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanOneKeyLogin())) {
                    ActivityUtil.getInstance().finishActivity(activity);
                    OneKeyLoginUtils.getInstance().oneKeyLogin(activity.context, false, false);
                }
            }
        }
    }
}
