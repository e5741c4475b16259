/*
 * Click handler on the real-name hint screen. With remainingMinutes at exactly zero it opens a
 * contact-service dialog; any other value, negatives included, just closes the screen.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.dialog.ContactServiceDialog;
import com.taldalia.game.ui.activity.RealNameHint;

public class RealNameHintClickListener implements View.OnClickListener {

    public final RealNameHint hint;

    public RealNameHintClickListener(RealNameHint hint) {
        this.hint = hint;
    }

    @Override
    public void onClick(View v) {
        if (hint.remainingMinutes == 0) {
            ContactServiceDialog dialog = new ContactServiceDialog(hint.context);
            dialog.show();
        } else {
            hint.finish();
        }
    }

}
