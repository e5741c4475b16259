/*
 * Installs a process-wide handler for uncaught exceptions. The handler saves the crash through
 * CrashSPManager and then forwards it to the previously installed handler. init must run first: it
 * stores the application context that both saving and getmContext depend on. Every init call also
 * triggers CrashSaveUtils.transToMapUpload.
 */
package com.taldalia.game.utils.crash;

import android.content.Context;

import com.taldalia.game.utils.log.LeLanLog;

/**
 * 全局未捕获异常处理：崩溃信息交给 CrashSPManager（先存入 crash_info，再尝试上传），
 * 然后交回系统原来的处理器。init 时把上次没有上传成功的记录再上传一次。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /** 崩溃的错误等级 */
    private static final int CRASH_LEVEL = 1;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile CrashHandler instance;
    /**
     * Static and set by init, and read by other classes through getmContext.
     */
    private static Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private boolean installed;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /** SDK 初始化时调用；之前 getmContext 为 null，步骤日志不会上报 */
    public void init(Context context) {
        // The application context is preferred, so an Activity is not kept alive by this static
        // field.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // 只装一次：重复 init 时不要把自己（或之后装上的处理器）当成原处理器，否则会互相转交成环
        if (!installed) {
            installed = true;
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        // Runs on every init call, not only the first one.
        CrashSaveUtils.transToMapUpload(mContext);
    }

    public static Context getmContext() {
        return mContext;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LeLanLog.e("CrashHandler uncaughtException in " + thread.getName() + ": " + ex);
        try {
            // Before init the context is null, so nothing is saved, but the exception is still
            // forwarded.
            if (mContext != null) {
                CrashSPManager.getInstance().saveCrashInfo(ex, mContext, CRASH_LEVEL, null);
            }
        } catch (Throwable t) {
            LeLanLog.e("CrashHandler save error: " + t);
        }
        // If no handler existed before installation, this method returns without passing the
        // exception on.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
