/*
 * Click handler for the modify-password back button that moves to AccountLogin through
 * StartActivityUtil.activityJumpAndFinish and then calls finish on the modify-password activity
 * itself.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.ui.activity.ModifyPasswordActivity;
import com.taldalia.game.utils.StartActivityUtil;

/**
 * 返回监听
 */
public class ModifyPasswordBackListener implements View.OnClickListener {
    public final ModifyPasswordActivity activity;

    public ModifyPasswordBackListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpAndFinish(activity, AccountLogin.class);
        activity.finish();
    }
}
