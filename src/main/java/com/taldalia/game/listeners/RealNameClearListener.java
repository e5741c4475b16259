/*
 * Click handler that empties the real-name screen's name field, removes focus from it and hides
 * its delete image.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.RealNameActivity;

public class RealNameClearListener implements View.OnClickListener {

    private final RealNameActivity activity;

    public RealNameClearListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEditText.setText(null);
        activity.nameEditText.clearFocus();
        activity.nameDeleteImage.setVisibility(View.GONE);
    }
}
