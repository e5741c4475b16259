/*
 * Closes the account login screen through ActivityUtil. It then opens the main login screen only
 * when no tracked activities remain, mobile data is on, and the one-key login setting equals
 * "display".
 */
package com.taldalia.game.listeners;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.MobileInfoUtil;

public class OneKeyJumpClickListener implements View.OnClickListener {
    public final AccountLogin activity;

    public OneKeyJumpClickListener(AccountLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.getInstance().finishActivity(activity);

        // The check runs after finishActivity, so it sees the stack as that call left it. Any
        // other remaining activity or setting value leaves no screen opened here.
        if (ActivityUtil.getInstance().mActivityStack.size() == 0 && MobileInfoUtil.getMobileDataState(activity, null)
                && ActivityUtil.getInstance().mActivityStack.size() <= 0 && "display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanOneKeyLogin())) {
            Intent intent = new Intent(activity.context, MainLoginActivity.class);
            activity.startActivity(intent);

        }
    }
}
