package com.taldalia.game.utils;

import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.listener.AllbackinfoListener;
import com.taldalia.game.utils.log.LeLanLog;

// 订单轮询一次查询的结果：到账删缓存并停止轮询，未到账扣一次重试，token 过期先刷新再查
class OrderQueryListener implements AllbackinfoListener {
    public final OrderCheckTimer orderTimer;
    public final String orderId;

    public OrderQueryListener(OrderCheckTimer orderTimer, String orderId) {
        this.orderTimer = orderTimer;
        this.orderId = orderId;
    }

    @Override
    public void allbackinfosuccess(Allbackinfo allbackinfo) {
        if (allbackinfo.getCode() == 1003) {
            LeLanLog.d("queryPayOrder token过期 刷新后重新查询 orderId=" + orderId);
            RefreshTokenUtils.getInstance().refreshToken(new TokenRefreshCallback(this));
        } else {
            handleResult(orderTimer, allbackinfo);
        }
    }

    @Override
    public void allbackinfoerror() {
        LeLanLog.e("queryPayOrder 请求失败 orderId=" + orderId);
    }

    /**
     * code 0 为已到账；其他为未到账
     */
    static void handleResult(OrderCheckTimer timer, Allbackinfo allbackinfo) {
        String orderId = timer.payParams.getOrderID();
        if (allbackinfo.getCode() == 0) {
            LeLanLog.d("queryPayOrder 订单已到账 orderId=" + orderId);
            timer.cancel();
            timer.checkOrderUtils.deleteOrderCache(timer.context, orderId);
        } else {
            LeLanLog.d("queryPayOrder 订单未到账 orderId=" + orderId + " code=" + allbackinfo.getCode()
                    + " message=" + allbackinfo.getMessage());
            timer.checkOrderUtils.updateOrderStatus(timer.context, timer.payParams);
        }
    }
}
