/*
 * When the real-name field gains focus on the identity verification screen, shows its clear icon
 * only if it has text. It hides the ID number clear icon and takes focus off the ID number field.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.RealNameActivity;

/**
 * 实名时焦点变化
 */
public class RealNameFocusChangeListener implements View.OnFocusChangeListener {
    public final RealNameActivity activity;

    public RealNameFocusChangeListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus is handled.
        if (hasFocus) {
            int realNameLength = EditTextUtils.getTextLength(activity.nameEditText);
            if (realNameLength > 0) {
                activity.nameDeleteImage.setVisibility(View.VISIBLE);
            }
            activity.identityDeleteImage.setVisibility(View.GONE);
            activity.identityNumberEditText.clearFocus();
        }
    }
}
