/*
 * Click handler that clears the phone-binding screen's SMS code field, focuses it again and hides
 * its delete image.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PhoneBinding;

public class PhoneBindingClearListener implements View.OnClickListener {

    private final PhoneBinding activity;

    public PhoneBindingClearListener(PhoneBinding activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.smsCodeEdit.setText("");
        activity.smsCodeEdit.requestFocus();
        activity.codeDeleteImage.setVisibility(View.GONE);
    }
}
