/*
 * Clear button for the ID number field on the real-name screen: sets its text to null, drops its
 * focus and hides its delete icon.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.RealNameHint;

public class RealNameHintClearSecondClickListener implements View.OnClickListener {
    private final RealNameHint hint;

    public RealNameHintClearSecondClickListener(RealNameHint context) {
        this.hint = context;
    }

    @Override
    public void onClick(View v) {
        hint.idNumberEdit.setText(null);
        hint.idNumberEdit.clearFocus();
        hint.idNumberDeleteIcon.setVisibility(View.GONE);
    }
}
