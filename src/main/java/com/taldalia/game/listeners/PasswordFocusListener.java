/*
 * Mirror of the phone-field listener for the code field. When the code field gains focus, its
 * delete button shows if it holds text, the phone delete button hides and the phone field loses
 * focus.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.MainLoginActivity;

public class PasswordFocusListener implements View.OnFocusChangeListener {

    public final MainLoginActivity activity;

    public PasswordFocusListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            //密码框获得焦点
            if (EditTextUtils.getTextLength(activity.codeEditText) > 0) {
                activity.codeDeleteButton.setVisibility(View.VISIBLE);
            }
            activity.phoneDeleteButton.setVisibility(View.GONE);
            // Losing focus is ignored here as well.
            activity.phoneEditText.clearFocus();
        }
    }
}
