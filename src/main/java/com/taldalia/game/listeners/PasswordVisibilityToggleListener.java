/*
 * Toggles the registration password field between masked and plain text, with the activity's
 * defaultFlag holding the state. true means plain text is showing, so a click while it is true
 * masks the field and sets it false. A click while it is false reveals the text and sets it true.
 */
package com.taldalia.game.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.taldalia.game.ui.activity.PhoneRegister;
import com.taldalia.game.utils.ResourceUtil;

public class PasswordVisibilityToggleListener implements View.OnClickListener {

    private final PhoneRegister activity;

    public PasswordVisibilityToggleListener(PhoneRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.defaultFlag) {
            activity.defaultFlag = false;
            // The icon for each state is looked up by drawable name at runtime through
            // ResourceUtil.
            activity.passwordToggleImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "lelangf_account_list_eye"));
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Moves the cursor to the end of the current text after the transformation changes;
            // the other branch does the same.
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().toString().length());
        } else {
            activity.defaultFlag = true;
            activity.passwordToggleImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "lelangf_show"));
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().toString().length());
        }
    }
}
