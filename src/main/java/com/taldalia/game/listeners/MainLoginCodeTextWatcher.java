/*
 * Watches the login screen's SMS code field. After each change it updates the clear icons, the
 * phone field's focus and the enabled look of the SMS login button, using only the current
 * contents of the fields.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.utils.ViewUtils;

/**
 * 验证码输入框
 */
public class MainLoginCodeTextWatcher implements TextWatcher {
    public final MainLoginActivity activity;

    public MainLoginCodeTextWatcher(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String smsCode = s.toString();
        // The code clear icon shows only while the code field has focus and text; losing either
        // hides it.
        if (activity.codeEditText.hasFocus() && smsCode.length() > 0) {
            activity.codeDeleteButton.setVisibility(View.VISIBLE);
            // Showing the code field's icon also hides the phone field's icon and drops phone
            // focus, so at most one clear icon is visible.
            activity.phoneDeleteButton.setVisibility(View.GONE);
            activity.phoneEditText.clearFocus();
        } else {
            activity.codeDeleteButton.setVisibility(View.GONE);
        }

        // The login button is active only when both code and phone are non-empty. For example,
        // deleting the last code digit turns it back off.
        if (smsCode.length() > 0 && EditTextUtils.getTextLength(activity.phoneEditText) > 0) {
            // blueTextView runs on every change, in both directions, so the button always matches
            // the latest text and nothing stays stuck from an earlier state.
            ViewUtils.getInstance().blueTextView(activity.smsLoginButton, true);
        } else {
            ViewUtils.getInstance().blueTextView(activity.smsLoginButton, false);
        }
    }
}
