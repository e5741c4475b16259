/*
 * Keeps the main login screen's delete buttons in step with focus. When the phone field gains
 * focus, its delete button appears if it holds text, and the code field's button hides and that
 * field loses focus.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.MainLoginActivity;

public class AccountFocusListener implements View.OnFocusChangeListener {

    public final MainLoginActivity activity;

    public AccountFocusListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            //账号编辑框获得焦点
            if (EditTextUtils.getTextLength(activity.phoneEditText) > 0) {
                activity.phoneDeleteButton.setVisibility(View.VISIBLE);
            }
            // Losing focus is ignored, so the buttons stay as they were last set until the other
            // field's listener runs.
            activity.codeDeleteButton .setVisibility(View.GONE);
            activity.codeEditText.clearFocus();
        }

    }
}
