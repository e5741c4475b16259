/*
 * Runs the forgot-password screen's send-code countdown on a background thread. Each pass lowers
 * the activity's countdownSeconds, sleeps one second, and posts a UI update that shows the seconds
 * left with an S suffix. Once the count is below zero, the UI update stops the loop through
 * ForgetActivity.setCountingDown, re-enables the button and restores its get-code label. The text
 * color depends on whether the user is a black-gold user.
 */
package com.taldalia.game.listeners;

import com.taldalia.game.ui.activity.ForgetActivity;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.UserUtils;

public class ForgetCountdownRunnable implements Runnable {
    public final ForgetActivity activity;

    public ForgetCountdownRunnable(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // countingDown is cleared from the UI thread, so this loop only ends after the posted
        // update that saw a negative count has run.
        while (activity.countingDown) {
            // The value is decremented before the sleep. Starting at 60, the button shows 59S
            // after the first second and 0S on pass 60, and pass 61 reaches -1 and resets it.
            activity.countdownSeconds--;
            try {
                // This thread must not be the UI thread, or each sleep would freeze the screen.
                Thread.sleep(1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }

            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Zero is still shown as 0S; only a negative count ends the countdown.
                    if (activity.countdownSeconds < 0) {
                        ForgetActivity.setCountingDown(activity, false);
                        activity.sendCodeButton.setEnabled(true);
                        if (UserUtils.isBlackGoldUser(activity.mContext)) {
                            activity.sendCodeButton.setTextColor(activity.getResources().getColor(ResourceUtil.getColorId(activity.mContext, "lelangf_gold_title_color")));
                        } else {
                            activity.sendCodeButton.setTextColor(activity.getResources().getColor(ResourceUtil.getColorId(activity.mContext, "lelangf_activityBlueButton")));
                        }

                        activity.sendCodeButton.setText(LanguageUtil.showString(activity.mContext, "lelangf_get_message_code"));
                    } else {
                        if (UserUtils.isBlackGoldUser(activity.mContext)) {
                            activity.sendCodeButton.setTextColor(activity.getResources().getColor(ResourceUtil.getColorId(activity.mContext, "lelangf_gold_title_color")));
                        } else {
                            activity.sendCodeButton.setTextColor(activity.getResources().getColor(ResourceUtil.getColorId(activity.mContext, "lelangf_activityBlueButton")));
                        }

                        activity.sendCodeButton.setText(activity.countdownSeconds + "S");
                    }

                }
            });
        }
    }
}
