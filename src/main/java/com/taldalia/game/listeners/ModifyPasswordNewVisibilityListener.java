/*
 * Switches oldPasswordEdit between masked and plain text on each click. It flips the activity's
 * isOldPasswordVisible flag and swaps oldPasswordEyeImage between two drawables resolved by name
 * through ResourceUtil.
 */
package com.taldalia.game.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.taldalia.game.ui.activity.ModifyPasswordActivity;
import com.taldalia.game.utils.ResourceUtil;

public class ModifyPasswordNewVisibilityListener implements View.OnClickListener {
    private final ModifyPasswordActivity activity;

    public ModifyPasswordNewVisibilityListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is both read and written here. Any other code that changes the transformation
        // without updating isOldPasswordVisible would put the next click out of step.
        if (activity.isOldPasswordVisible) {
            activity.isOldPasswordVisible = false;
            activity.oldPasswordEyeImage.setImageResource(ResourceUtil.getDrawableId(activity.activityContext, "lelangf_account_list_eye"));
            activity.oldPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Puts the cursor after the last character, for example index 4 for a 4-character
            // entry, so typing resumes at the end.
            activity.oldPasswordEdit.setSelection(activity.oldPasswordEdit.getText().toString().length());
        } else {
            activity.isOldPasswordVisible = true;
            activity.oldPasswordEyeImage.setImageResource(ResourceUtil.getDrawableId(activity.activityContext, "lelangf_show"));
            activity.oldPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.oldPasswordEdit.setSelection(activity.oldPasswordEdit.getText().toString().length());
        }
    }
}
