/*
 * When the SMS code field gains focus, shows the code clear icon only if the field has text. It
 * hides the phone clear icon and takes focus off the phone field.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PhoneBinding;

/**
 * 验证码输入框与手机号输入框的焦点变化
 */
public class PhoneBindingFocusChangeListener implements View.OnFocusChangeListener {
    public final PhoneBinding binding;

    public PhoneBindingFocusChangeListener(PhoneBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus is ignored, so the icons keep whatever state they had.
        if (hasFocus) {
            int codeLength = EditTextUtils.getTextLength(binding.smsCodeEdit);
            if (codeLength > 0) {
                binding.codeDeleteImage.setVisibility(View.VISIBLE);
            }
            binding.deleteImage.setVisibility(View.GONE);
            binding.phoneEdit.clearFocus();
        }
    }
}
