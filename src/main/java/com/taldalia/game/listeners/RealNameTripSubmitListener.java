/*
 * Delegates to RealNameTrip's static startRealNameActivity, passing the prompt activity. This
 * listener does not finish the prompt itself.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.RealNameTrip;

public class RealNameTripSubmitListener implements View.OnClickListener {

    private final RealNameTrip activity;

    public RealNameTripSubmitListener(RealNameTrip activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RealNameTrip.startRealNameActivity(activity);
    }
}
