/*
 * Click handler on the modify-password screen that opens ForgetActivity through
 * StartActivityUtil.activityJumpAndFinish, passing the current activity as the source.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ForgetActivity;
import com.taldalia.game.ui.activity.ModifyPasswordActivity;
import com.taldalia.game.utils.StartActivityUtil;

//忘记密码
public class ModifyPasswordForgetListener implements View.OnClickListener{
    public final ModifyPasswordActivity activity;

    public ModifyPasswordForgetListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpAndFinish(activity, ForgetActivity.class);
    }
}
