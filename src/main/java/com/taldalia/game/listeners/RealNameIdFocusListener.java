/*
 * Runs when the identity-number field on the real-name screen gains focus. It shows that field's
 * delete icon if there is text, and hides the name field's icon while taking focus from the name
 * field.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.RealNameActivity;

public class RealNameIdFocusListener implements View.OnFocusChangeListener {

    private final RealNameActivity activity;

    public RealNameIdFocusListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // With an empty identity field the icon is not forced hidden and keeps its previous
            // visibility.
            if (EditTextUtils.getTextLength(activity.identityNumberEditText) > 0) {
                activity.identityDeleteImage.setVisibility(View.VISIBLE);
            }
            activity.nameDeleteImage.setVisibility(View.GONE);
            activity.nameEditText.clearFocus();
        }
    }
}
