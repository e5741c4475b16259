/*
 * Adjusts RealNameHint's two delete icons when the ID-number field gains focus, and takes focus
 * away from the name field.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.RealNameHint;

/**
 * Focus handler for the ID-number field of RealNameHint.
 */
public class RealNameHintIdNumberFocusListener implements View.OnFocusChangeListener {
    /**
     * Activity that provides both fields and both icons.
     */
    private final RealNameHint hint;

    public RealNameHintIdNumberFocusListener(RealNameHint context) {
        this.hint = context;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The delete icon shows only if there is text to delete; the name field's icon and
            // focus are dropped.
            if (EditTextUtils.getTextLength(hint.idNumberEdit) > 0) {
                hint.idNumberDeleteIcon.setVisibility(View.VISIBLE);
            }
            hint.nameDeleteIcon.setVisibility(View.GONE);
            hint.nameEdit.clearFocus();
        }
    }
}
