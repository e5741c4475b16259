/*
 * Restart button: finishes every activity tracked by ActivityUtil, then after 500 ms calls
 * LeLanSDK.onSwitch with the SDK context, if one is still set.
 */
package com.taldalia.game.handler;

import android.os.Handler;
import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.ui.activity.ecology.WarningActivity;
import com.taldalia.game.utils.ActivityUtil;

public class WarningRestartListener implements View.OnClickListener {

    /**
     * The activity argument is ignored and nothing is stored.
     */
    public WarningRestartListener(WarningActivity m) { }

    @Override
    public void onClick(View v) {
        //关闭所有页面，延时后调用 onSwitch
        ActivityUtil.getInstance().finishAllActivity();
        // The Handler is bound to the Looper of the thread handling the click, so the delayed run
        // happens on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LeLanSDK.getInstance().getContext()!=null) {
                    LeLanSDK.getInstance().onSwitch(LeLanSDK.getInstance().getContext());
                }
            }
        }, 500L);
    }
}
