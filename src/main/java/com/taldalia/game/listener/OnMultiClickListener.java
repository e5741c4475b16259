/*
 * Click listener base that drops a repeat click on the same view id within one second of the last
 * accepted click, and passes every other click to onMultiClick.
 */
package com.taldalia.game.listener;

import android.view.View;

import com.taldalia.game.utils.log.LeLanLog;

public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so all instances share one timestamp while lastButtonId is kept per instance; a
     * click accepted by any instance restarts the window.
     */
    private static long lastClickTime = 0L;
    private long lastButtonId;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - lastClickTime;

        if (v.getId() == lastButtonId) {
            // The lastClickTime > 0 check lets the first click through. For example, with an
            // accepted click at 0 ms, a repeat at 500 ms is dropped and one at 1200 ms passes.
            if (lastClickTime > 0 && diffTime < MIN_CLICK_DELAY_TIME) {
                LeLanLog.e("短时间内按钮多次触发");
                return;
            }
        }

        lastClickTime = currentTime;
        lastButtonId = v.getId();

        onMultiClick(v);
    }

    public abstract void onMultiClick(View v);
}
