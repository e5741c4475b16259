/*
 * On the phone binding screen, focus on the phone field shows its delete image when it holds text,
 * hides the code field's delete image and clears the code field's focus. Losing focus changes
 * nothing.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PhoneBinding;

public class PhoneBindingFocusListener implements View.OnFocusChangeListener {
    public final PhoneBinding binding;

    public PhoneBindingFocusListener(PhoneBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            //账号编辑框获得焦点
            if (EditTextUtils.getTextLength(binding.phoneEdit) > 0) {
                binding.deleteImage.setVisibility(View.VISIBLE);
            }
            binding.codeDeleteImage.setVisibility(View.GONE);
            binding.smsCodeEdit.clearFocus();
        }
    }
}
