/*
 * Starts the real-name activity from the real-name tip screen through the static
 * RealNameTrip.startRealNameActivity.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.RealNameTrip;

public class RealNameTripClickListener implements View.OnClickListener {
    public final RealNameTrip activity;

    public RealNameTripClickListener(RealNameTrip activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RealNameTrip.startRealNameActivity(activity);
    }
}
