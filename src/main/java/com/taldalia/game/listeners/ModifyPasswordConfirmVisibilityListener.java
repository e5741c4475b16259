/*
 * Switches newPasswordEdit between masked and plain text on each click. It flips the activity's
 * isPasswordVisible flag and swaps newPasswordEyeImage between two drawables looked up by name
 * through ResourceUtil.
 */
package com.taldalia.game.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.taldalia.game.ui.activity.ModifyPasswordActivity;
import com.taldalia.game.utils.ResourceUtil;

public class ModifyPasswordConfirmVisibilityListener implements View.OnClickListener {
    private final ModifyPasswordActivity activity;

    public ModifyPasswordConfirmVisibilityListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag decides the branch, and each branch stores the opposite value. Icon, flag and
        // transformation must therefore be updated together to stay consistent.
        if (activity.isPasswordVisible) {
            activity.isPasswordVisible = false;
            activity.newPasswordEyeImage.setImageResource(ResourceUtil.getDrawableId(activity.activityContext, "lelangf_account_list_eye"));
            activity.newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Moves the cursor to the end of the text, for example position 6 for "abc123", so
            // input continues after the existing characters.
            activity.newPasswordEdit.setSelection(activity.newPasswordEdit.getText().toString().length());
        } else {
            activity.isPasswordVisible = true;
            activity.newPasswordEyeImage.setImageResource(ResourceUtil.getDrawableId(activity.activityContext, "lelangf_show"));
            activity.newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.newPasswordEdit.setSelection(activity.newPasswordEdit.getText().toString().length());
        }
    }
}
