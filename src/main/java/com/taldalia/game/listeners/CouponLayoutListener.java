/*
 * Global layout listener that waits until imageContainer has been laid out and then posts
 * CouponActivity.layoutCoupon to run 100 ms later on that view.
 */
package com.taldalia.game.listeners;

import android.view.ViewTreeObserver;

import com.taldalia.game.ui.activity.CouponActivity;

/**
 * 待优惠券 代金券图片布局监听
 */
public class CouponLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CouponActivity activity;

    public CouponLayoutListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the callback runs once; otherwise every later layout pass would post
        // layoutCoupon again.
        activity.imageContainer.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
        activity.imageContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                CouponActivity.layoutCoupon(activity);
            }
        }, 100L);
    }
}
