/*
 * Casts the coupon-config response to CouponBean and passes it to
 * GetCouponConfigsListener.getCouponConfigs, null included, without checking its code.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.CouponBean;
import com.taldalia.game.listener.GetCouponConfigsListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class CouponConfigsPostExecute implements IPostExecute {

    public final GetCouponConfigsListener listener;

    public CouponConfigsPostExecute(GetCouponConfigsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPostExecute(Object obj) {
        // Any object that is not a CouponBean throws ClassCastException here.
        CouponBean result = (CouponBean) obj;
        listener.getCouponConfigs(result);
    }
}
