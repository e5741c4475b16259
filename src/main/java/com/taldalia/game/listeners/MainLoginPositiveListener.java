/*
 * Click handler that reads serviceUrl from MainLoginActivity at click time, so a value set after
 * the listener was created is still used.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.utils.BrowserUtils;

/**
 * GuideServiceDialog 的“联系客服”按钮：在浏览器打开服务端给的客服链接 service_url
 */
public class MainLoginPositiveListener implements View.OnClickListener {

    public final MainLoginActivity activity;

    public MainLoginPositiveListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity serves as the context for opening the URL.
        BrowserUtils.openUrlInBrowser(activity, activity.serviceUrl);
    }
}
