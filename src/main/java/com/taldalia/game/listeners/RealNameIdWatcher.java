/*
 * Watches the identity-number field on the real-name screen and updates the delete icons after
 * each edit. Only afterTextChanged does any work.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.RealNameActivity;

public class RealNameIdWatcher implements TextWatcher {

    private final RealNameActivity activity;

    public RealNameIdWatcher(RealNameActivity activity) {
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
        // The icon appears only while the identity field has focus and holds text. The name
        // field's icon is then hidden and the name field loses focus, so only one field shows a
        // delete control.
        if (activity.identityNumberEditText.hasFocus() && content.length() > 0) {
            activity.identityDeleteImage.setVisibility(View.VISIBLE);
            activity.nameDeleteImage.setVisibility(View.GONE);
            activity.nameEditText.clearFocus();
        } else {
            activity.identityDeleteImage.setVisibility(View.GONE);
        }
    }
}
