/*
 * Switches the registration password field between plain and masked text. Each click flips the
 * activity's passwordVisible flag and swaps the eye icon to match, so the flag, the icon and the
 * field always change together.
 */
package com.taldalia.game.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.taldalia.game.ui.activity.AccountRegister;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.ResourceUtil;

public class AccountRegisterPasswordToggleListener implements View.OnClickListener {
    private final AccountRegister activity;

    public AccountRegisterPasswordToggleListener(AccountRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The current flag picks the branch, and each branch writes the opposite value back. The
        // activity's field is therefore the shared state for every click.
        if (activity.passwordVisible) {
            activity.passwordVisible = false;
            // The drawable name passes through transGoldLayoutName before the id lookup, so the
            // icon shown depends on that mapping rather than on the literal name alone.
            activity.passwordToggleIcon.setImageResource(ResourceUtil.getDrawableId(activity.context, LayoutUtils.getInstance().transGoldLayoutName(activity.context, "lelangf_account_list_eye")));
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Puts the cursor after the last character, for example at index 8 for an 8-character
            // password, so typing continues at the end after the switch.
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().toString().length());
        } else {
            activity.passwordVisible = true;
            activity.passwordToggleIcon.setImageResource(ResourceUtil.getDrawableId(activity.context, LayoutUtils.getInstance().transGoldLayoutName(activity.context, "lelangf_show")));
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().toString().length());
        }
    }
}
