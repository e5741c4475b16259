/*
 * Drives the phone binding screen's get-code countdown from a background thread. Each pass lowers
 * the binding's countdown, sleeps one second and posts a UI update showing the seconds left, for
 * example 5S.
 */
package com.taldalia.game.listeners;

import com.taldalia.game.ui.activity.PhoneBinding;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;

public class PhoneBindingCountdown implements Runnable {
    public final PhoneBinding binding;

    public PhoneBindingCountdown(PhoneBinding binding) {
        this.binding = binding;
    }

    @Override
    public void run() {

        while (binding.countdownRunning) {
            binding.countdown--;
            try {
                Thread.sleep(1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Below zero, the update clears countdownRunning through
                    // PhoneBinding.setCountdownRunning, which ends the loop after this pass, then
                    // re-enables the button and restores its label. The color is always the blue
                    // button color.
                    if (binding.countdown < 0) {
                        PhoneBinding.setCountdownRunning(binding, false);
                        binding.getSmsCodeButton.setEnabled(true);
                        binding.getSmsCodeButton.setTextColor(binding.getResources().getColor(ResourceUtil.getColorId(binding.mContext, "lelangf_activityBlueButton")));
                        binding.getSmsCodeButton.setText(LanguageUtil.showString(binding.mContext, "lelangf_get_message_code"));
                    } else {
                        binding.getSmsCodeButton.setTextColor(binding.getResources().getColor(ResourceUtil.getColorId(binding.mContext, "lelangf_activityBlueButton")));
                        binding.getSmsCodeButton.setText(binding.countdown + "S");
                    }
                }
            });
        }
    }
}
