/*
 * Text watcher for the forget-password screen. Whenever the watched text contains a space, it
 * rewrites the new password field without spaces. Once the new password field has focus and text,
 * it takes focus away from the phone field.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.taldalia.game.ui.activity.ForgetActivity;

public class ForgetPasswordTextWatcher implements TextWatcher {

    private final ForgetActivity activity;

    public ForgetPasswordTextWatcher(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Strips every space and writes the result into the new password field. setText fires this
        // watcher again, which finds no space and stops.
        if (s.toString().contains(" ")) {
            // Splitting on spaces and joining the pieces removes every space. "a  b" splits into
            // "a", "" and "b" and joins to "ab", and "ab c " joins to "abc" because trailing empty
            // pieces are dropped.
            String[] str = s.toString().split(" ");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < str.length; i++) {
                sb.append(str[i]);
            }
            activity.newPasswordEdit.setText(sb.toString());
            // Puts the cursor back at start, where the edit began. Typing a space after "abc"
            // gives start 3, and the cursor lands at 3 in "abc", which is the end.
            activity.newPasswordEdit.setSelection(start);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // Typing while the password field has focus takes focus off the phone field.
        if (activity.newPasswordEdit.hasFocus()) {
            // 密码框 获取焦点
            if (content.length() > 0) {
                // 清除手机号码的焦点
                activity.phoneEdit.clearFocus();
            }
        }
    }
}
