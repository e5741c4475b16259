/*
 * Runs the resend countdown for the SMS code button on a background thread. It loops while the
 * register screen's countingDown flag is true, taking one second off the shared counter each pass.
 * Each pass posts a button update to the UI thread. When the counter drops below zero, the UI
 * update clears the flag, re-enables the button and restores its label.
 */
package com.taldalia.game.listeners;

import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.UserUtils;

/**
 * 发送验证码的倒计时处理
 */
public class CountdownRunnable implements Runnable {
    public final SMSRegister register;

    public CountdownRunnable(SMSRegister register) {
        this.register = register;
    }

    /**
     * Must run off the main thread, because each pass sleeps for a second.
     */
    @Override
    public void run() {
        // 倒计时标识为true时继续循环，否则退出线程
        while (register.countingDown) {
            // 每秒减少一秒
            register.countdownSeconds--;
            try {
                // An interrupted or failed sleep is printed and the loop continues, so that pass
                // may come sooner than a second.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 在主线程更新计时器秒数
            register.runOnUiThread(new Runnable() {

                // The counter is already decremented before this runs, so starting at 3 the button
                // shows 2S, 1S, then 0S; at -1 the countdown ends.
                @Override
                public void run() {
                    // 判断是否倒计时完毕
                    if (register.countdownSeconds < 0) {
                        // 将倒计时下一次的标识符还原
                        SMSRegister.setCountingDown(register, false);
                        // 让发送验证码按钮可用
                        register.getCodeButton.setEnabled(true);
                        // 判断是否是黑金用户
                        if (UserUtils.isBlackGoldUser(register.context)) {
                            // Text colour depends on whether the user is a black-gold user, both
                            // when the countdown ends and while it runs.
                            register.getCodeButton.setTextColor(register.getResources().getColor(ResourceUtil.getColorId(register.context, "lelangf_gold_title_color")));
                        } else {
                            register.getCodeButton.setTextColor(register.getResources().getColor(ResourceUtil.getColorId(register.context, "lelangf_activityBlueButton")));
                        }
                        // 把按钮上的显示还原
                        register.getCodeButton.setText(LanguageUtil.showString(register.context, "lelangf_get_message_code"));
                    } else {
                        // 更改按钮上的显示
                        // 判断是否是黑金用户
                        if (UserUtils.isBlackGoldUser(register.context)) {
                            register.getCodeButton.setTextColor(register.getResources().getColor(ResourceUtil.getColorId(register.context, "lelangf_gold_title_color")));
                        } else {
                            register.getCodeButton.setTextColor(register.getResources().getColor(ResourceUtil.getColorId(register.context, "lelangf_activityBlueButton")));
                        }
                        // The label shows the remaining seconds followed by S, for example 5S.
                        register.getCodeButton.setText(register.countdownSeconds + "S");
                    }
                }
            });
        }
    }
}
