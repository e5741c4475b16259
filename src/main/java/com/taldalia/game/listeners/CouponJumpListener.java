/*
 * Click handler that opens the coupon's jumpUrl in a browser through BrowserUtils. It trims
 * jumpUrl in place and, for https links, appends the login token. Because of this, each click
 * rewrites the field on the activity.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.ui.activity.CouponActivity;
import com.taldalia.game.utils.BrowserUtils;

/**
 * 待优惠页面 跳转监听
 */
public class CouponJumpListener implements View.OnClickListener {

    public final CouponActivity activity;

    public CouponJumpListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.jumpUrl)) {
            activity.jumpUrl = activity.jumpUrl.trim();
            //如果是网络连接，则打开浏览器跳转
            if (activity.jumpUrl.startsWith("http://") || activity.jumpUrl.startsWith("https://")) {
                if (activity.jumpUrl.startsWith("https://") && activity.jumpUrl.contains("?")) {
                    activity.jumpUrl = activity.jumpUrl + "&token=" + LeLanConfig.login_token;
                } else if (activity.jumpUrl.startsWith("https://")) {
                    activity.jumpUrl = activity.jumpUrl + "?token=" + LeLanConfig.login_token;
                }
                BrowserUtils.openUrlInBrowser(activity.context, activity.jumpUrl);
            } else {
                Log.d("LelanSDK--", "jumpUrl not URL formate ");
            }
        }
    }
}
