/*
 * A Runnable posted to a main-thread Handler reschedules itself every TICK_SECONDS. The running
 * flag keeps repeated start commands from queuing a second chain. onDestroy clears the flag and
 * removes the pending tick before uploading the total.
 */
package com.taldalia.game.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.utils.log.LeLanLog;

/**
 * 防沉迷计时服务：有游客时长限制的游客或未成年人登录后启动 (LoginUtils)。
 * 每 TICK_SECONDS 秒把这段在线时长交给 SDKTimesUtils.updateSDKTimes (记库、到点弹提醒)；
 * 游戏退出 (任务被移除) 或服务停止时把累计时长上报 (SDKTimesUtils.uploadingSDKTime)。
 * 已实名的成年人不再受限，服务自行停止。
 */
public class CheckExitService extends Service {

    private static final String TAG = "CheckExitService";

    /** 每次计时的秒数，与 SDKTimesUtils 的 15 秒实名提醒窗口一致。 */
    public static final long TICK_SECONDS = 15;

    /**
     * The main looper means every tick, and the SDKTimesUtils call it makes, runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Once onDestroy sets running to false, a tick still in flight returns without
            // rescheduling.
            if (!running) {
                return;
            }
            // 未登录或已是实名成年人：无需计时
            if (TextUtils.isEmpty(LeLanConfig.login_token) || (LeLanConfig.is_real && LeLanConfig.IS_GROW_UP)) {
                LeLanLog.d(TAG, "no play-time limit now, stop");
                stopSelf();
                return;
            }
            try {
                // Each tick reports a fixed TICK_SECONDS rather than measured elapsed time; a
                // failure is logged and the chain goes on.
                SDKTimesUtils.getInstance().updateSDKTimes(TICK_SECONDS);
            } catch (Exception e) {
                LeLanLog.e(TAG, "updateSDKTimes failed: " + e);
            }
            // Scheduled after the work is done: 15 × 1000 = 15000 ms until the next tick.
            handler.postDelayed(this, TICK_SECONDS * 1000);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 再次登录时服务已在运行，只保留一个计时
        if (!running) {
            running = true;
            // The first tick comes a full 15 s after start, so a session shorter than that records
            // nothing through ticks.
            handler.postDelayed(tick, TICK_SECONDS * 1000);
            LeLanLog.d(TAG, "start play-time check");
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated until the next
        // start command.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // 游戏被关闭
        stopSelf();
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.removeCallbacks(tick);
        // Runs on every destroy, including self-stops from the tick or onTaskRemoved.
        SDKTimesUtils.getInstance().uploadingSDKTime();
        super.onDestroy();
    }
}
