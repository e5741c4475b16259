/*
 * Click handler for the coupon screen's bottom close button; a click only finishes CouponActivity.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.CouponActivity;

/**
 * 底部关闭按钮监听
 */
public class CouponCloseListener implements View.OnClickListener{
    public final CouponActivity activity;

    public CouponCloseListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
