/*
 * Keeps pending payment orders as a JSON list under the "order_cache" key in shared preferences
 * and polls the server for each one. insertOrderCache appends an order and then calls
 * checkPayOrder, which starts an OrderCheckTimer for every cached order. Each timer queries the
 * server only while isHandledOrder finds its order cached with retries left. updateOrderStatus
 * lowers the retry count, and deleteOrderCache removes the entry once the window ends with no
 * retries. The class is a lazily created singleton, and each getInstance call replaces its static
 * context.
 */
package com.taldalia.game.utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.LeLanPayParams;
import com.taldalia.game.listener.AllbackinfoListener;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.ArrayList;
import java.util.List;

public class CheckOrderUtils {

    /**
     * OrderCheckTimer reads TAG as a prefix for its log lines.
     */
    String TAG = CheckOrderUtils.class.getSimpleName();

    private static volatile CheckOrderUtils checkOrderUtils;

    private static Context mContext;
    /**
     * The field is static and is overwritten by every startCount, so it holds only the most
     * recently started timer.
     */
    private  static CountDownTimer timer;

    public boolean queryResult = false;

    private static AllbackinfoListener allbackinfoListener = new AllbackinfoListener() {
        @Override
        public void allbackinfosuccess(Allbackinfo allbackinfo) {
            if (allbackinfo.getCode() == 0) {
            } else {
                allbackinfo.getCode();
            }
        }

        @Override
        public void allbackinfoerror() {

        }
    };

    /**
     * Uses double-checked locking on a volatile field, so only one instance is created. The static
     * context is replaced on every call, even when the instance already exists.
     */
    public static CheckOrderUtils getInstance(Context context){
        mContext = context;
        if (checkOrderUtils == null) {
            synchronized (CheckOrderUtils.class) {
                if (checkOrderUtils == null) {
                    checkOrderUtils = new CheckOrderUtils();
                }
            }
        }
        return checkOrderUtils;

    }

    /**
     * Each call starts a fresh timer for every cached entry, including entries whose timers are
     * already running.
     */
    public void checkPayOrder(Context context) {

        List<LeLanPayParams> payParamsList = getOrderList(context);
        if (payParamsList.size() > 0) {
            for (int i = 0 ; i < payParamsList.size(); i++ ) {
                LeLanLog.d("checkPayOrder 启动订单轮询 " + payParamsList.get(i).toString());
                if (payParamsList.get(i) != null) {
                    startCount(context, payParamsList.get(i));
                }
            }
        }


    }

    /**
     * Removes only the first entry with a matching id and then rewrites the cache. If no id
     * matches, nothing is written.
     */
    public void deleteOrderCache(Context context, String orderId) {
        LeLanLog.d(TAG, "deleteOrderCache orderId=" + orderId);
        List<LeLanPayParams> orderList = getOrderList(context);

        for (int i = 0; i < orderList.size(); i++) {
            LeLanPayParams lastPayParams = orderList.get(i);
            if (lastPayParams.getOrderID().equals(orderId)) {
                orderList.remove(i);

                Gson gson = new Gson();
                String orderListJson = gson.toJson(orderList);
                LeLanLog.d(TAG + "从列表中剔除已经到账的订单 更新后的列表orderList = " + orderListJson);
                SharedPreferencesUtils.setParam(context, "order_cache", orderListJson);
                // Breaking right after the removal avoids iterating over the shifted list.
                break;
            }
        }

    }

    public List<LeLanPayParams> getOrderList(Context context) {
        String cache = (String) SharedPreferencesUtils.getParam(context, "order_cache", "");
        LeLanLog.d (TAG + "获取已存储的订单列表 = " + cache);
        Gson gson = new Gson();
        // Gson returns null for the empty default string, and that null is replaced below. Callers
        // therefore always get a mutable list.
        List<LeLanPayParams> orderList = gson.fromJson(cache, new TypeToken<List<LeLanPayParams>>(){}.getType());
        if (orderList == null || orderList.size() < 0 ) {
            LeLanLog.e(TAG + "App内已缓存的订单列表 数据为空");
        }

        if (orderList == null) {
            orderList = new ArrayList<>();
        }
        return orderList;

    }

    /**
     * A void return type makes this an ordinary method, not a constructor, so the class keeps its
     * implicit default constructor.
     */
    public void CheckOrderUtils() {

    }

    public void insertOrderCache(Context context, LeLanPayParams payParams) {
        List<LeLanPayParams> orderList = getOrderList(context);
        orderList.add(payParams);
        Gson gson = new Gson();
        String orderListJson = gson.toJson(orderList);
        LeLanLog.d(TAG + "添加订单到缓存订单列表中 orderList = " + orderListJson);
        SharedPreferencesUtils.setParam(context, "order_cache", orderListJson);
        // Saving first means the polling started here also covers the new order.
        CheckOrderUtils.getInstance(context).checkPayOrder(context);
    }

    /**
     * Every cached entry is examined. Returns false (keep querying) when an entry has this order
     * id and retries left; returns true in every other case, including an empty list.
     */
    public boolean isHandledOrder(Context context, LeLanPayParams lelanOrder) {
        // The default of true also covers an empty cache, so an order that has disappeared from
        // the cache stops being queried.
        boolean flag = true;
        List<LeLanPayParams> orderList = getOrderList(context);
        if (orderList.size() > 0) {
            LeLanLog.d("isHandledOrder = lelanOrder= " + lelanOrder.getOrderID());
            for (int i = 0; i < orderList.size(); i++) {
                LeLanLog.d("isHandlerOrder = orderList.get(i).getOrderID()=" + orderList.get(i).getOrderID());
                LeLanLog.d ("orderList.get(i).getRetryTime() = " + orderList.get(i).getRetryTime());
                if (orderList.get(i).getOrderID().equals(lelanOrder.getOrderID())
                        && orderList.get(i).getRetryTime() > 0){
                    flag = false;
                    LeLanLog.d("isHandledOrder is false");
                    break;
                }
            }
        }
        return flag;
    }

    public void startCount(Context context, final LeLanPayParams payParams) {
        LeLanLog.d(TAG + "订单轮询");
        // The window is 5 minutes with a tick every 30 seconds, which gives about ten query
        // attempts per order.
        timer  = new OrderCheckTimer(this, 5 * 60 * 1000, 30 * 1000, payParams, context);

        timer.start();
    }

    public void stopCount() {
        // Cancels only the timer held in the static field, which is the last one started.
        timer.cancel();
    }

    public void updateOrderStatus(Context context, LeLanPayParams payParams) {
        LeLanLog.d(TAG, "deleteOrderCache updateOrderStatus=" + payParams.getOrderID());
        // Removing the entry and appending it again moves it to the end of the list.
        List<LeLanPayParams> orderList = getOrderList(context);
        if (orderList.size() > 0) {
            for (int i = 0; i < orderList.size(); i++) {
                if (orderList.get(i).getOrderID().equals(payParams.getOrderID())) {
                    // The entry is removed here and appended at the end below with one retry
                    // fewer. It may then stop being first; isHandledOrder still finds it by
                    // id.
                    orderList.remove(i);
                    break;
                }
            }
        }

        // When retries are already 0, nothing is saved, so the stored entry stays unchanged until
        // onFinish deletes it. For example, a retry count of 3 is saved as 2.
        if (payParams.getRetryTime() > 0) {
            payParams.setRetryTime(payParams.getRetryTime() - 1);
            LeLanLog.d(TAG + "更新完订单状态的" + payParams.getRetryTime());
            orderList.add(payParams);
            Gson gson = new Gson();
            SharedPreferencesUtils.setParam(context, "order_cache", gson.toJson(orderList));
        }


    }
}
