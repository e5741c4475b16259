/*
 * Runs on a Timer thread once per period: it increments the shared retry counter on ZoneStarter,
 * posts the elapsed-seconds text to the UI thread, then sends one status check whose callback can
 * cancel the timer this task holds.
 */
package com.taldalia.game.handler;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.ecology.DialogActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ZoneCheckTask extends TimerTask {

    public final ZoneStartCallback zoneStartCallback;

    public final Timer timer;

    public ZoneCheckTask(ZoneStartCallback callback,Timer timer) {
        this.zoneStartCallback = callback;
        this.timer = timer;
    }

    @Override
    public void run() {
        int seconds = ++zoneStartCallback.zoneStarter.retryCount;

        if (DialogActivity.tipText != null && LeLanSDK.getInstance().getContext() != null) {
            // Views may only be changed on the UI thread, hence runOnUiThread.
            LeLanSDK.getInstance().getContext().runOnUiThread(new ServerDeployTicker(seconds));
        }
        LoginManager.checkZoneStatus(zoneStartCallback.activity, zoneStartCallback.params, new ZoneCheckCallback(this));
    }




}
