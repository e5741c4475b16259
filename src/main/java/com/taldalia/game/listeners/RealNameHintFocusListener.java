/*
 * Focus listener on the real-name screen. On gaining focus it shows the name delete icon only when
 * the name field already has text, then hides the ID number delete icon and clears that field's
 * focus.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.RealNameHint;

public class RealNameHintFocusListener implements View.OnFocusChangeListener {

    public final RealNameHint hint;

    public RealNameHintFocusListener(RealNameHint hint) {
        this.hint = hint;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (EditTextUtils.getTextLength(hint.nameEdit) > 0) {
                hint.nameDeleteIcon.setVisibility(View.VISIBLE);
            }
            hint.idNumberDeleteIcon.setVisibility(View.GONE);
            hint.idNumberEdit.clearFocus();
        }
    }

}
