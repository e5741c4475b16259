/*
 * Reports login funnel events through one lazily created instance. The static table is filled once
 * when the class loads, before any call to uploadEvent. uploadEvent resolves the node number from
 * that table and then hands the event to the funnel SDK.
 */
package com.taldalia.game.utils;

import android.content.Context;
import android.text.TextUtils;

import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录漏斗埋点：把事件名交给漏斗 SDK 的 sdkFunnelReport(节点, 事件名)。
 * 节点取调用处同一时刻上报的漏斗节点 (如 showAutoLoginPage 与 3100 同在 AutoLogin 打开时)；
 * 没有对应节点的事件 (登录成功、注册成功、实名提交等) 用节点 0，只靠事件名区分。
 */
public class UploadEventUtils {

    private static final String TAG = "UploadEventUtils";

    /** 没有对应漏斗节点的事件。 */
    private static final int NO_STEP = 0;

    /**
     * Several events share a node, for example the two 3110 entries and the two 3400 entries. Any
     * name missing from the table resolves to NO_STEP.
     */
    private static final Map<String, Integer> EVENT_STEPS = new HashMap<>();

    static {
        // 自动登录页
        EVENT_STEPS.put("showAutoLoginPage", 3100);
        EVENT_STEPS.put("showLoginPage", 3110);
        EVENT_STEPS.put("autoLoginClickSwitchAccout", 3110);
        // 历史账号登录页
        EVENT_STEPS.put("tokenLoginPageShow", 3200);
        EVENT_STEPS.put("tokenLoginSwitchAccount", 3210);
        EVENT_STEPS.put("tokenLoginLogon", 3220);
        // 无历史账号：一键登录或手机号登录
        EVENT_STEPS.put("quickLoginPageShow", 3400);
        EVENT_STEPS.put("phoneLoginPageShow", 3400);
        EVENT_STEPS.put("phoneLoginCode", 3420);
        EVENT_STEPS.put("phoneLoginLogon", 3440);
    }

    private static UploadEventUtils instance;

    private UploadEventUtils() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still produce one instance.
     */
    public static synchronized UploadEventUtils getInstance() {
        if (instance == null) {
            instance = new UploadEventUtils();
        }
        return instance;
    }

    public void uploadEvent(Context context, String event) {
        // Null or empty event names are dropped before logging and before reporting.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        Integer step = EVENT_STEPS.get(event);
        // Unboxing is guarded, because a missing key returns null and assigning it straight to an
        // int would throw.
        int node = step == null ? NO_STEP : step;
        LeLanLog.d(TAG, "uploadEvent " + event + " step=" + node);
        // 上报失败只记日志，不影响登录流程
        try {
            TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(node, event);
        } catch (Exception e) {
            LeLanLog.e(TAG, "uploadEvent failed: " + e);
        }
    }
}
