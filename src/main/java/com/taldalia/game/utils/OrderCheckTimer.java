/*
 * Polls one order's payment status during a fixed countdown. On each tick it queries the server
 * with the login token and the order id, but only while CheckOrderUtils still lists the order with
 * retries left. The query result goes to OrderQueryListener, which receives this timer. When the
 * countdown ends, the cached entry is deleted if this timer's retry count has reached zero.
 */
package com.taldalia.game.utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.taldalia.game.bean.LeLanPayParams;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.HashMap;

// 定时轮询订单到账状态
class OrderCheckTimer extends CountDownTimer {
    /**
     * The fields are public, and listeners reach this order through them, as TokenRefreshCallback
     * does through owner.orderTimer.payParams.
     */
    public final CheckOrderUtils checkOrderUtils;
    public final LeLanPayParams payParams;
    public final Context context;

    public OrderCheckTimer(CheckOrderUtils checkOrderUtils, long millisInFuture, long countDownInterval,
                           LeLanPayParams payParams, Context context) {
        super(millisInFuture, countDownInterval);
        this.checkOrderUtils = checkOrderUtils;
        this.payParams = payParams;
        this.context = context;
    }

    @Override
    public void onTick(long l) {
        LeLanLog.d("startCount onTick orderId=" + payParams.getOrderID());
        //拿到orderId去查询是否到账
        HashMap<String, String> paramsMap = new HashMap<>();
        final String orderId = payParams.getOrderID();
        // The token is read on each tick, so a changed LeLanConfig.login_token takes effect from
        // the next tick.
        paramsMap.put("token", LeLanConfig.login_token);
        paramsMap.put("order_id", payParams.getOrderID());
        LeLanLog.d(checkOrderUtils.TAG + "startCount order_id=" + orderId);
        LeLanLog.d(checkOrderUtils.TAG, "startCount retryTime = " + payParams.getRetryTime());
        // Skips the query unless the cache holds this order with retries left.
        if (checkOrderUtils.isHandledOrder(context, payParams)) {
            // Logging this calls isHandledOrder a second time and rereads the cache.
            LeLanLog.d("startCount isHandledOrder()=" + checkOrderUtils.isHandledOrder(context, payParams));
            return;
        }

        LoginManager. queryPayOrder(paramsMap, new OrderQueryListener(this, orderId));
    }

    @Override
    public void onFinish() {
        LeLanLog.d(checkOrderUtils.TAG + "startCount onFinish");
        // This reads the retry count of this timer's own payParams object, not the cached copy.
        if (payParams.getRetryTime() == 0) {
            checkOrderUtils.deleteOrderCache(context, payParams.getOrderID());
        }
    }
}
