// Stand-in for the Alipay SDK (com.alipay.sdk.app.AuthTask): authorisation answers as cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝授权。这里连不到支付宝，authV2 返回 "用户取消" 的结果：
 * {resultStatus=6001, memo=..., result=""}，从不返回成功 (9000)。
 */
public class AuthTask {

    /** 用户中途取消。 */
    private static final String STATUS_CANCELLED = "6001";

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** authInfo 为服务端签好的授权串；isShowLoading 为是否显示加载框。在工作线程上调用。 */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("memo", "Alipay unavailable");
        result.put("result", "");
        return result;
    }
}
