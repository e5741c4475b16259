package com.taldalia.game.utils;

import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.listener.AllbackinfoListener;
import com.taldalia.game.utils.log.LeLanLog;

// 刷新 token 后重新查询订单的结果，处理同 OrderQueryListener，不再刷新 token
class PayOrderResultListener implements AllbackinfoListener {
    public final TokenRefreshCallback callback;

    public PayOrderResultListener(TokenRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void allbackinfosuccess(Allbackinfo allbackinfo) {
        OrderQueryListener.handleResult(callback.owner.orderTimer, allbackinfo);
    }

    @Override
    public void allbackinfoerror() {
        LeLanLog.e("queryPayOrder 刷新token后查询失败 orderId=" + callback.owner.orderId);
    }
}
