/*
 * On click, finishes the adult payment hint activity and does nothing else.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AdultPayHint;

public class AdultPayHintCloseListener implements View.OnClickListener {

    private final AdultPayHint activity;

    public AdultPayHintCloseListener(AdultPayHint activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
