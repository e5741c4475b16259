/*
 * After each edit, the phone binding screen updates from the new text: the phone delete image, the
 * bind button's blue or grey look, and the get-code button's look.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.PhoneBinding;
import com.taldalia.game.utils.ViewUtils;

public class PhoneBindingTextWatcher implements TextWatcher {
    public final PhoneBinding binding;

    public PhoneBindingTextWatcher(PhoneBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        //根据登录按钮的使用情况选择是否置灰还是蓝色按钮
        String account = editable.toString();

        //账号编辑框获得焦点
        if (binding.phoneEdit.hasFocus() && account.length() > 0) {
            // The delete image appears only while the phone field has focus and is non-empty, and
            // the code field gives up its image and focus.
            binding.deleteImage.setVisibility(View.VISIBLE);
            binding.codeDeleteImage.setVisibility(View.GONE);
            binding.smsCodeEdit.clearFocus();
        } else {
            //键盘收起或者内容为0时隐藏delete按钮
            binding.deleteImage.setVisibility(View.GONE);
        }
        // Both values must be non-empty for blue: phone "1" with an empty code field stays grey,
        // and with code "1234" it turns blue.
        if (account.length() > 0 && EditTextUtils.getTextLength(binding.smsCodeEdit) > 0) {
            ViewUtils.getInstance().blueTextView(binding.bindButton, true);
        } else {
            ViewUtils.getInstance().blueTextView(binding.bindButton, false);
        }
        //是置灰的按钮
        if (account.length() > 0) {
            // Only emptiness is checked for the get-code look, not the phone number's format.
            ViewUtils.getInstance().codeTextView(binding.getSmsCodeButton, true);
        } else {
            ViewUtils.getInstance().codeTextView(binding.getSmsCodeButton, false);
        }
    }
}
