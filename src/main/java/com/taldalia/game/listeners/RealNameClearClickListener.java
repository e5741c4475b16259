/*
 * On click, empties the identity-number field of the real-name screen, clears its focus and hides
 * the identity delete icon.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.RealNameActivity;

public class RealNameClearClickListener implements View.OnClickListener {
    public final RealNameActivity activity;

    public RealNameClearClickListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.identityNumberEditText.setText(null);
        // Focus is cleared here, unlike the forgot-password clear listener, which requests focus
        // back.
        activity.identityNumberEditText.clearFocus();
        activity.identityDeleteImage.setVisibility(View.GONE);
    }
}
