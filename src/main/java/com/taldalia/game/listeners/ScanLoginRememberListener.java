/*
 * Checkbox listener that records the remember choice as "1" or "0" under is_remember in the
 * activity's scanMap. It then points LeLanSDK.scanMap at that same map object.
 */
package com.taldalia.game.listeners;

import android.widget.CompoundButton;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.ui.activity.ScanLoginSwitchActivity;

/**
 * 是否记住帐号监听
 */
public class ScanLoginRememberListener implements CompoundButton.OnCheckedChangeListener{
    public final ScanLoginSwitchActivity activity;

    public ScanLoginRememberListener(ScanLoginSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.scanMap.put("is_remember", "1");
        } else {
            activity.scanMap.put("is_remember", "0");
        }
        // Reassigned on every toggle, so the SDK field and the activity share one map holding the
        // latest choice.
        LeLanSDK.scanMap = activity.scanMap;


    }
}
