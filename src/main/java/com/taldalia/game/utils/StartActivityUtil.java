package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.ui.activity.WebServiceActivity;

public class StartActivityUtil {

    /**
     * 打开界面，不关闭当前界面；非 Activity 的 context 需要 NEW_TASK
     */
    public static void activityJumpNotFinish(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开界面并关闭当前界面
     */
    public static void activityJumpAndFinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    /**
     * 打开在线客服页（WebServiceActivity 默认的客服链接）
     */
    public static void JumpWebServiceActivity() {
        Context context = ActivityUtil.getInstance().getCurrentActivity();
        if (context == null) {
            context = LeLanSDK.getInstance().getContext();
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebServiceActivity.class);
        // 没有 page 时 WebServiceActivity 直接关闭；json_params 非空时才拼公共参数打开客服链接
        intent.putExtra("page", "server");
        intent.putExtra("json_params", "{}");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
