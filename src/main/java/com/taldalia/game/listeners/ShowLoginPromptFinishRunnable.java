/*
 * Runnable that finishes the ShowLoginPromptActivity it was given whenever it runs, so posting it
 * is enough to close that screen.
 */
package com.taldalia.game.listeners;

import com.taldalia.game.ui.activity.ShowLoginPromptActivity;

public class ShowLoginPromptFinishRunnable implements Runnable {
    private final ShowLoginPromptActivity activity;

    public ShowLoginPromptFinishRunnable(ShowLoginPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
