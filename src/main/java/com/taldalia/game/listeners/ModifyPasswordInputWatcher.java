/*
 * Text watcher for the phone field on the modify-password screen. While that field has focus and
 * is non-empty, its delete icon is shown. Both password fields lose their delete icons and their
 * focus, so only one clear icon shows at a time.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.ModifyPasswordActivity;

public class ModifyPasswordInputWatcher implements TextWatcher {

    public final ModifyPasswordActivity activity;

    public ModifyPasswordInputWatcher(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // Emptying the field or typing while another field has focus changes nothing, so the icons
        // keep their current state.
        if (activity.phoneEdit.hasFocus()) {//手机号是否获取焦点
            if (str.length() > 0) {//手机号中是否有文本，即手机号中是否最少有一个字符
                activity.phoneDeleteImage.setVisibility(View.VISIBLE);
                activity.newPasswordDeleteImage.setVisibility(View.GONE);
                activity.oldPasswordDeleteImage.setVisibility(View.GONE);
                activity.newPasswordEdit.clearFocus();
                activity.oldPasswordEdit.clearFocus();
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
