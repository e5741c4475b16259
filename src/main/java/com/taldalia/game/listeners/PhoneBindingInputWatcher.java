/*
 * Watches text on the phone-binding screen and updates two things after each edit: the code
 * field's delete icon and whether the bind button is switched on through blueTextView.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.PhoneBinding;
import com.taldalia.game.utils.ViewUtils;

public class PhoneBindingInputWatcher implements TextWatcher {
    private final PhoneBinding activity;

    public PhoneBindingInputWatcher(PhoneBinding activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String content = editable.toString();
        // The icon is shown only while smsCodeEdit has focus and the edited text is non-empty.
        // Otherwise the code icon is hidden.
        if (activity.smsCodeEdit.hasFocus() && content.length() > 0) {
            activity.codeDeleteImage.setVisibility(View.VISIBLE);
            activity.deleteImage.setVisibility(View.GONE);
            activity.phoneEdit.clearFocus();
        } else {
            activity.codeDeleteImage.setVisibility(View.GONE);
        }
        // The button gets true only when both the edited text and phoneEdit are non-empty. For
        // example, code "1234" with an empty phone field still passes false.
        if (content.length() > 0 && EditTextUtils.getTextLength(activity.phoneEdit) > 0) {
            ViewUtils.getInstance().blueTextView(activity.bindButton, true);
        } else {
            ViewUtils.getInstance().blueTextView(activity.bindButton, false);
        }
    }
}
