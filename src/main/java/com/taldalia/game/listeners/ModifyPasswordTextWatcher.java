/*
 * Strips spaces into the old-password field on the modify-password screen. While that field has
 * focus and text, only its delete icon is shown and focus is cleared from the other two fields.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.ModifyPasswordActivity;

public class ModifyPasswordTextWatcher implements TextWatcher {
    private final ModifyPasswordActivity activity;

    public ModifyPasswordTextWatcher(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = s.toString();
        // Splitting on spaces and rejoining the pieces removes every space, so "ab c" becomes
        // "abc" in oldPasswordEdit. If this watcher is on that field, the rewrite triggers it
        // again; the second pass finds no space and stops.
        if (input.contains(" ")) {
            String[] str = input.toString().split(" ");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < str.length; i++) {
                String str1 = str[i];
                sb.append(str1);
            }
            activity.oldPasswordEdit.setText(sb.toString());
            // The cursor goes to start, the offset where the edit began: typing a space after "ab"
            // gives start 2 and leaves the cursor after "ab".
            activity.oldPasswordEdit.setSelection(start);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // Nothing changes when the field is empty or unfocused, so the icons keep whatever state
        // they already had.
        if (activity.oldPasswordEdit.hasFocus() && str.length() > 0) {
            activity.phoneDeleteImage.setVisibility(View.GONE);
            activity.oldPasswordDeleteImage.setVisibility(View.VISIBLE);
            activity.newPasswordDeleteImage.setVisibility(View.GONE);
            activity.phoneEdit.clearFocus();
            activity.newPasswordEdit.clearFocus();
        }

    }
}
