/*
 * Drives the SMS code button countdown on the main login screen. While the activity's countingDown
 * flag holds, it decrements countdownSeconds, sleeps one second and posts a UI update with the
 * seconds left. Once the count drops below zero, the posted update calls setCountingDown with
 * false and restores the button's enabled state, colour and text. The loop reads countingDown
 * again on its next check.
 */
package com.taldalia.game.listeners;

import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;

public class MainLoginCountdownRunnable implements Runnable {
    private final MainLoginActivity activity;

    public MainLoginCountdownRunnable(MainLoginActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        while (activity.countingDown) {
            // Decrements before sleeping, so starting from 3 the labels read 2S, 1S and 0S, and
            // the button resets on the fourth tick, when the value is -1.
            activity.countdownSeconds--;
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // View changes are posted through runOnUiThread because they must happen on the UI
            // thread, while this loop blocks in sleep.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity.countdownSeconds < 0) {
                        MainLoginActivity.setCountingDown(activity, false);
                        activity.getSmsCodeButton.setEnabled(true);
                        activity.getSmsCodeButton.setTextColor(
                                activity.getResources().getColor(
                                        ResourceUtil.getColorId(activity.context, "lelangf_activityBlueButton")));
                        activity.getSmsCodeButton.setText(
                                LanguageUtil.showString(activity.context, "lelangf_get_message_code"));
                    } else {
                        activity.getSmsCodeButton.setTextColor(
                                activity.getResources().getColor(
                                        ResourceUtil.getColorId(activity.context, "lelangf_activityBlueButton")));
                        activity.getSmsCodeButton.setText(activity.countdownSeconds + "S");
                    }
                }
            });
        }
    }
}
