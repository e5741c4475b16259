/*
 * Sets result code 0 (Activity.RESULT_CANCELED) on the real-name prompt before finishing it, so
 * the activity that started it gets that result.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.RealNameTrip;

public class RealNameTripCancelListener implements View.OnClickListener {

    private final RealNameTrip activity;

    public RealNameTripCancelListener(RealNameTrip activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(0);
        activity.finish();
    }
}
