/*
 * Clear button for the name field on the real-name screen: sets its text to null, which shows as
 * empty, drops its focus and hides its delete icon.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.RealNameHint;

public class RealNameHintClearClickListener implements View.OnClickListener {
    private final RealNameHint hint;

    public RealNameHintClearClickListener(RealNameHint context) {
        this.hint = context;
    }

    @Override
    public void onClick(View v) {
        hint.nameEdit.setText(null);
        hint.nameEdit.clearFocus();
        hint.nameDeleteIcon.setVisibility(View.GONE);
    }
}
