/*
 * Empties the phone number field on the phone binding screen, returns focus to it and hides its
 * clear icon.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PhoneBinding;

/**
 * 清空输入的手机号码
 */
public class PhoneBindingClearClickListener implements View.OnClickListener {
    public final PhoneBinding binding;

    public PhoneBindingClearClickListener(PhoneBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        binding.phoneEdit.setText("");
        binding.phoneEdit.requestFocus();
        // The clear icon is hidden because there is no longer any text to clear.
        binding.deleteImage.setVisibility(View.GONE);
    }
}
