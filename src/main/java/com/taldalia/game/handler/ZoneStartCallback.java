/*
 * Reacts to the start-zone request: failure shows a toast and closes the dialog, while success
 * begins status polling with the same activity and params.
 */
package com.taldalia.game.handler;

import android.app.Activity;

import com.taldalia.game.listener.StartZoneListener;
import com.taldalia.game.ui.activity.ecology.DialogActivity;
import com.taldalia.game.utils.ToastUtil;

import java.util.Timer;

public class ZoneStartCallback implements StartZoneListener {

    public final ZoneStarter zoneStarter;

    public final String  params;
    public final Activity activity;
    public ZoneStartCallback(ZoneStarter zoneStarter, Activity activity, String params){
        this.zoneStarter = zoneStarter;
        this.params =params;
        this.activity =activity;
    }
    @Override
    public void startZoneFail(String msg) {
        ToastUtil.showInfo(activity, "生态服启动失败:"+msg);
        DialogActivity.closeDialog();

    }

    @Override
    public void startZoneSuccess() {
       Timer timer = new Timer();
       // The first check runs after 2 s and then every 1 s; the timer is passed to the task so
       // that its callback can cancel it.
       timer.schedule(new ZoneCheckTask(this,timer), 2000L, 1000L);

    }
}
