/*
 * Watches the name field on the real-name screen and updates the delete icons after each edit.
 * Only afterTextChanged does any work.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.RealNameActivity;

public class RealNameNameWatcher implements TextWatcher {

    private final RealNameActivity activity;

    public RealNameNameWatcher(RealNameActivity activity) {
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
        // Requires focus plus non-empty text. Text that arrives while the identity field is
        // focused, or a cleared name, hides the name icon instead.
        if (activity.nameEditText.hasFocus() && content.length() > 0) {
            activity.nameDeleteImage.setVisibility(View.VISIBLE);
            activity.identityDeleteImage.setVisibility(View.GONE);
            activity.identityNumberEditText.clearFocus();
        } else {
            activity.nameDeleteImage.setVisibility(View.GONE);
        }
    }
}
