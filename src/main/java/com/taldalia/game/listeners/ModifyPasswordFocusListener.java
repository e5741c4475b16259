/*
 * Focus listener for the modify-password form. Whenever its view gains focus, it shows
 * phoneDeleteImage, hides both password clear icons and clears focus from the new and old password
 * fields.
 */
package com.taldalia.game.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.taldalia.game.ui.activity.ModifyPasswordActivity;

/**
 * 获取输入框焦点监听
 */
public class ModifyPasswordFocusListener implements View.OnFocusChangeListener {
    public final ModifyPasswordActivity activity;

    public ModifyPasswordFocusListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Shown without checking the field's text length; losing focus changes nothing here.
            activity.phoneDeleteImage.setVisibility(RelativeLayout.VISIBLE);
            activity.newPasswordDeleteImage.setVisibility(RelativeLayout.GONE);
            activity.oldPasswordDeleteImage.setVisibility(RelativeLayout.GONE);
            activity.newPasswordEdit.clearFocus();
            activity.oldPasswordEdit.clearFocus();
        }

    }
}
