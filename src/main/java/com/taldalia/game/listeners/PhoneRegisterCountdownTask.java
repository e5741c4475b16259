/*
 * Background loop for the SMS-code button countdown on the phone registration screen. While
 * countdownRunning holds, each pass lowers countdown by one, sleeps about a second and posts a UI
 * update. The update shows the remaining seconds or, once the value drops below zero, stops the
 * countdown and restores the button.
 */
package com.taldalia.game.listeners;

import com.taldalia.game.ui.activity.PhoneRegister;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;

public class PhoneRegisterCountdownTask implements Runnable {

    public final PhoneRegister register;

    public PhoneRegisterCountdownTask(PhoneRegister register) {
        this.register = register;
    }

    @Override
    public void run() {
        // The loop sleeps, so it must run off the main thread, and the button is only touched
        // inside runOnUiThread.
        while (register.countdownRunning) {
            register.countdown--;
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            register.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // At countdown 0 the button still shows "0S". The next pass makes it -1, which
                    // clears the flag, re-enables the button and restores its label.
                    if (register.countdown < 0) {
                        PhoneRegister.setCountdownRunning(register, false);
                        register.smsCodeButton.setEnabled(true);
                        register.smsCodeButton.setTextColor(register.getResources().getColor(
                                ResourceUtil.getColorId(register.context, "lelangf_activityYelloButton")));
                        register.smsCodeButton.setText(LanguageUtil.showString(register.context, "lelangf_get_message_code"));
                        return;
                    }
                    register.smsCodeButton.setTextColor(register.getResources().getColor(
                            ResourceUtil.getColorId(register.context, "lelangf_activityYelloButton")));
                    register.smsCodeButton.setText(register.countdown + "S");
                }
            });
        }
    }

}
