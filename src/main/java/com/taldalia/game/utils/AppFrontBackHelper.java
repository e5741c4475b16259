/*
 * Tracks whether any Activity of the app is visible and reports foreground and background switches
 * to one listener. It also reports resume and pause events to the funnel SDK. register stores the
 * listener and hooks the lifecycle callbacks into the Application. A counter is raised in
 * onActivityStarted and lowered in onActivityStopped. It fires onFront when the count goes from 0
 * to 1 and onBack when it drops back to 0.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

/**
 * Describe:监听前后台是否切换的辅助类
 */
public class AppFrontBackHelper {
    /**
     * 注册Activity生命周期的监听
     */
    public void register(Application application, OnAppStatusListener listener) {
        // A later call replaces the listener, but the counter is not reset; registering twice adds
        // the same callbacks twice, so each start and stop would count double.
        mOnAppStatusListener = listener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void unRegister(Application application) {
        // The listener field stays set, but no further events reach it once the callbacks are
        // removed.
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private OnAppStatusListener mOnAppStatusListener;

    /**
     * 添加Activity的回调
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {

                /**
                 * 引用计数: Activity执行onStart加1,执行onStop减1
                 */
                private int activityStartCount = 0;

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // 等于1表示应用程序进入前台
                    if (++activityStartCount == 1 && mOnAppStatusListener != null) {
                        mOnAppStatusListener.onFront();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    try {
                        Log.d("TaldaLiaFunnel", "onActivityResumed.....");
                        if (activity != null) {
                            String packName = "" + activity.getClass().getSimpleName();
                            Log.d("TaldaLiaFunnel", "onActivityResumed.....packName=" + packName);
                            // The Activity's simple class name is what the funnel SDK receives as
                            // the resumed screen.
                            TaldaLiaFunnelSDK.getInstance().setOnResume(packName);
                        }
                    } catch (Exception e) {
                        // Errors from the funnel SDK are caught, so they do not escape from the
                        // lifecycle callback.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    try {
                        Log.d("TaldaLiaFunnel", "onActivityPaused.....");
                        if (activity != null) {
                            String packName = "" + activity.getClass().getSimpleName();
                            Log.d("TaldaLiaFunnel", "onActivityPaused.....packName=" + packName);
                            // No name is passed on pause; the funnel SDK is only told that the
                            // current screen paused.
                            TaldaLiaFunnelSDK.getInstance().setOnPause();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // 等于0表示应用程序进入后台
                    if (--activityStartCount == 0 && mOnAppStatusListener != null) {
                        mOnAppStatusListener.onBack();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };

    /**
     * 前后台监听
     */
    public interface OnAppStatusListener {
        /**
         * 前台
         */
        void onFront();

        /**
         * 后台
         */
        void onBack();
    }
}
