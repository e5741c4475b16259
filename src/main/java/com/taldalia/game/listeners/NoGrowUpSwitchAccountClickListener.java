/*
 * Handles the switch-account tap on the NoGrowUpCanNotEnter screen by passing that activity to
 * LeLanSDK.onSwitch and then closing it.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.ui.activity.NoGrowUpCanNotEnter;

public class NoGrowUpSwitchAccountClickListener implements View.OnClickListener {

    /**
     * The screen passed to onSwitch as its context and then closed.
     */
    private final NoGrowUpCanNotEnter activity;

    public NoGrowUpSwitchAccountClickListener(NoGrowUpCanNotEnter noGrowUpCanNotEnter) {
        this.activity = noGrowUpCanNotEnter;
    }

    @Override
    public void onClick(View v) {
        //切换账号
        LeLanSDK.getInstance().onSwitch(activity);
        // Finished after onSwitch, so the switch call still receives a live activity.
        activity.finish();
    }
}
