/*
 * Tracks activities through Application lifecycle callbacks. Every created activity goes into
 * allActivities, and those whose class name starts with SDK_PACKAGE are also pushed on
 * mActivityStack. The resumed one is kept for isForeground. Both init and getInstance call attach,
 * which registers the callbacks; moving to a different Application unregisters from the old one
 * and clears all records. The finish methods loop over copies, because finishActivity removes
 * entries while looping.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * SDK 自己的界面栈（com.taldalia.game 包下的 Activity，不含游戏的界面）。
 * 通过 Application.ActivityLifecycleCallbacks 自动维护：init(context) 时注册；
 * 没有调用 init 时，getInstance() 从 ActivityThread 取当前 Application 注册。
 */
public class ActivityUtil {

    /**
     * The trailing dot means a package such as com.taldalia.gameX does not count.
     */
    private static final String SDK_PACKAGE = "com.taldalia.game.";

    private static ActivityUtil instance;

    /** SDK 界面栈，栈顶为最近打开的界面 */
    public final Stack<Activity> mActivityStack = new Stack<>();
    /** 同一个栈的旧名字 */
    public final Stack<Activity> activitys = mActivityStack;

    /** 所有存活的界面（含游戏的），finishAPP 时全部关闭 */
    private final List<Activity> allActivities = new ArrayList<>();
    /**
     * The activity between onResumed and onPaused or onDestroyed; null while none is resumed.
     */
    private Activity resumedActivity;
    private Application application;

    private ActivityUtil() {
    }

    public static synchronized ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        // Runs on every call, but attach returns at once for the same Application. A null from
        // currentApplication leaves registration to init.
        instance.attach(currentApplication());
        return instance;
    }

    /**
     * 用任意 context 注册生命周期回调；传入的是 SDK 界面时顺便入栈
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            attach((Application) app);
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // contains checks avoid a second entry when onActivityCreated already recorded this
            // activity.
            if (!allActivities.contains(activity)) {
                allActivities.add(activity);
            }
            if (isSdkActivity(activity) && !mActivityStack.contains(activity)) {
                mActivityStack.push(activity);
            }
        }
    }

    /**
     * 在 application 上注册回调；换了 Application（如测试里每个用例一个）时丢掉旧的记录重新开始
     */
    private synchronized void attach(Application app) {
        // synchronized because getInstance and init can both reach it; a null or unchanged app is
        // a no-op.
        if (app == null || app == application) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        // The old records belong to the previous Application, so the stack, the list and the
        // resumed activity all start over.
        mActivityStack.clear();
        allActivities.clear();
        resumedActivity = null;
        application = app;
        app.registerActivityLifecycleCallbacks(callbacks);
    }

    private static Application currentApplication() {
        try {
            // Reflective call to ActivityThread.currentApplication; any failure gives null rather
            // than an exception.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isSdkActivity(Activity activity) {
        return activity.getClass().getName().startsWith(SDK_PACKAGE);
    }

    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removed from the stack at once; finish is requested only if it is not already finishing.
        mActivityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭所有 SDK 界面
     */
    public void finishAllActivity() {
        // Copy, then clear, so the stack is empty before any finish call returns.
        List<Activity> list = new ArrayList<>(mActivityStack);
        mActivityStack.clear();
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭除 cls 以外的所有 SDK 界面
     */
    public void finishAllActivityExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            // Exact class comparison: subclasses of cls are finished as well.
            if (activity.getClass() != cls) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 退出应用：关闭全部界面（含游戏界面）并结束进程
     */
    public void finishAPP() {
        finishAllActivity();
        // After the SDK screens, every recorded activity is finished, and the process is killed
        // right after the finish requests.
        for (Activity activity : new ArrayList<>(allActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        allActivities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 栈顶的 SDK 界面，没有时为 null
     */
    public Activity getCurrentActivity() {
        // The most recently pushed SDK activity that has not been removed.
        return mActivityStack.isEmpty() ? null : mActivityStack.peek();
    }

    /**
     * 前台（resumed）界面的类名是否为 simpleName
     */
    public boolean isForeground(Context context, String simpleName) {
        Activity activity = resumedActivity;
        // Compares only simple names, so two classes with the same simple name in different
        // packages both match.
        return activity != null && activity.getClass().getSimpleName().equals(simpleName);
    }

    /**
     * 当前是否有 SDK 界面打开
     */
    public boolean judgeHasActivity() {
        return !mActivityStack.isEmpty();
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            allActivities.add(activity);
            if (isSdkActivity(activity)) {
                mActivityStack.push(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (resumedActivity == activity) {
                resumedActivity = null;
            }
            // 已调用 finish 的界面不再算在栈里
            if (activity.isFinishing()) {
                // Removal here drops an activity from the stack before onDestroyed, which removes
                // it again.
                mActivityStack.remove(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Destroyed activities leave both collections and stop being the resumed one.
            mActivityStack.remove(activity);
            allActivities.remove(activity);
            if (resumedActivity == activity) {
                resumedActivity = null;
            }
        }
    };
}
