/*
 * Callback contract through which coupon configuration arrives as a CouponBean.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.CouponBean;

public interface GetCouponConfigsListener {
    void getCouponConfigs(CouponBean bean);
}
