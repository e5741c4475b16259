/*
 * Handles each status poll made by ZoneCheckTask: success stops the shared timer, closes the
 * progress dialog and opens WarningActivity, while failure either keeps polling or stops with a
 * toast.
 */
package com.taldalia.game.handler;

import android.content.Intent;

import com.taldalia.game.listener.CheckZoneStatusListener;
import com.taldalia.game.ui.activity.ecology.DialogActivity;
import com.taldalia.game.ui.activity.ecology.WarningActivity;
import com.taldalia.game.utils.ToastUtil;

import org.json.JSONObject;

public class ZoneCheckCallback  implements CheckZoneStatusListener {

    public final ZoneCheckTask zoneCheckTask;

    public ZoneCheckCallback(ZoneCheckTask zoneCheckTask){
        this.zoneCheckTask =zoneCheckTask;
    }

    @Override
    public void checkZoneStatusFail(String msg) {
        // msg is parsed as JSON holding code and message; if it does not parse, the exception is
        // swallowed and the timer keeps polling.
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int code = jsonObject.optInt("code");
            String message = jsonObject.optString("message");
            //34 时不停止检测，等待下次轮询
            if (code == 34) {
                return;
            }
            // Any code other than 34 stops polling for good: the timer is cancelled and message is
            // shown before the dialog closes.
            if (zoneCheckTask.timer != null) {
                zoneCheckTask.timer.cancel();
            }
            ToastUtil.showInfo(zoneCheckTask.zoneStartCallback.activity, "生态服检测失败："+message);
            DialogActivity.closeDialog();

        } catch (Exception e) {
            //do nothing

        }
    }

    @Override
    public void checkZoneStatusSuccess() {
        if (zoneCheckTask.timer != null) {
            zoneCheckTask.timer.cancel();
        }
        DialogActivity.closeDialog();
        zoneCheckTask.zoneStartCallback.activity.startActivity( new Intent(zoneCheckTask.zoneStartCallback.activity, WarningActivity.class));
    }




}
