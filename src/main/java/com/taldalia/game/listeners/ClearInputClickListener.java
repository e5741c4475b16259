/*
 * Clears the phone number field on the main login screen, puts the cursor back in it and hides the
 * clear button.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.MainLoginActivity;

/**
 * 清空手机号输入框
 */
public class ClearInputClickListener implements View.OnClickListener {
    public final MainLoginActivity activity;

    public ClearInputClickListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clear button is hidden because the field is now empty.
        activity.phoneEditText.setText("");
        activity.phoneEditText.requestFocus();
        activity.phoneDeleteButton.setVisibility(View.GONE);
    }
}
