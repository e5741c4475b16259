/*
 * After a token refresh, repeats the payment query for the owning timer's order using the new
 * token, and hands the result to PayOrderResultListener. A refresh failure does nothing, so that
 * query path ends there.
 */
package com.taldalia.game.utils;

import com.taldalia.game.login.LoginManager;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.HashMap;

class TokenRefreshCallback implements RefreshTokenUtils.RefreshListener {
    /**
     * Through owner.orderTimer, this callback reaches the order being polled.
     */
    public final  OrderQueryListener owner;
    public TokenRefreshCallback(OrderQueryListener owner) {
            this.owner = owner;
    }

    // 刷新token成功后用新token重新查询订单
    @Override
    public void onRefreshSuccess(final String newtoken) {
        LeLanLog.e("WebPayActivity RefreshTokenListener newtoken=" + newtoken);
        HashMap<String, String> paramsMap = new HashMap<>();
        // The new token is used only for this one query. It is not stored in LeLanConfig here.
        paramsMap.put("token", newtoken);
        paramsMap.put("order_id", this.owner.orderTimer.payParams.getOrderID());
        LoginManager.queryPayOrder(paramsMap, new PayOrderResultListener(this));
    }

    @Override
    public void onRefreshFailure(int errorCode, String e) {

    }
}
