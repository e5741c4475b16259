/*
 * Toggles whether the new-password field on the forgot-password screen shows its text, keeping the
 * passwordVisible flag, the toggle icon and the field's transformation in step.
 */
package com.taldalia.game.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.taldalia.game.ui.activity.ForgetActivity;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.ResourceUtil;

public class ForgetActivityTogglePasswordListener implements View.OnClickListener {
    private final ForgetActivity activity;

    public ForgetActivityTogglePasswordListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the text is visible, it is hidden with a password mask and the eye icon is shown;
        // otherwise the text is revealed and the lelangf_show icon is shown. Icon names pass
        // through transGoldLayoutName before the drawable id lookup.
        if (activity.passwordVisible) {
            activity.passwordVisible = false;
            activity.passwordToggleIcon.setImageResource(ResourceUtil.getDrawableId(activity.mContext,
                    LayoutUtils.getInstance().transGoldLayoutName(activity.mContext, "lelangf_account_list_eye")));
            activity.newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Swapping the transformation method can move the cursor, so it is put back at the end
            // of the text; with 8 characters it goes to offset 8.
            activity.newPasswordEdit.setSelection(activity.newPasswordEdit.getText().toString().length());
        } else {
            activity.passwordVisible = true;
            activity.passwordToggleIcon.setImageResource(ResourceUtil.getDrawableId(activity.mContext,
                    LayoutUtils.getInstance().transGoldLayoutName(activity.mContext, "lelangf_show")));
            activity.newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.newPasswordEdit.setSelection(activity.newPasswordEdit.getText().toString().length());
        }
    }
}
