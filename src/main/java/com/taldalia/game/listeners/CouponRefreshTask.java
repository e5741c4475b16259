/*
 * Runnable posted by CouponImageRequestListener once the coupon image is ready. It lays out the
 * coupon again for that listener's activity.
 */
package com.taldalia.game.listeners;

import com.taldalia.game.ui.activity.CouponActivity;

public class CouponRefreshTask implements Runnable {

    public final CouponImageRequestListener listener;

    public CouponRefreshTask(CouponImageRequestListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        CouponActivity.layoutCoupon(listener.activity);
    }

}
