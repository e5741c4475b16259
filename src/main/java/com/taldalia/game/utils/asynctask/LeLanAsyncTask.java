/*
 * Runs a callback on a shared thread pool and delivers its result on the main thread. Builder
 * collects an IDoInBackground and an IPostExecute. start creates a new task, and execute submits
 * one job to EXECUTOR. The job converts the parameter array with typedParams, calls
 * doInBackground, and passes the result to deliver, which posts onPostExecute to the main looper.
 * A throwing or missing background callback yields null.
 */
package com.taldalia.game.utils.asynctask;

import android.os.Handler;
import android.os.Looper;

import com.taldalia.game.utils.log.LeLanLog;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 简单的异步任务：doInBackground 在线程池中执行，结果通过主线程 Handler 交给 onPostExecute。
 * start() 可以在任意线程调用（包括 Timer 线程）。
 */
public class LeLanAsyncTask<Params, Progress, Result> implements IPublishProgress<Progress> {

    /**
     * One cached pool shared by all tasks. It creates threads on demand and reuses idle ones, with
     * no upper limit.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final IDoInBackground<Params, Progress, Result> doInBackground;
    private final IPostExecute<Result> postExecute;

    /**
     * Only Builder.start creates instances.
     */
    private LeLanAsyncTask(IDoInBackground<Params, Progress, Result> doInBackground, IPostExecute<Result> postExecute) {
        this.doInBackground = doInBackground;
        this.postExecute = postExecute;
    }

    /**
     * 故意不写成泛型方法、返回原始类型的 Builder：调用处既有不带类型参数的写法，
     * 也有 LeLanAsyncTask.<Void, Integer, X>newBuilder() 的写法，这样两种都能编译。
     */
    @SuppressWarnings("rawtypes")
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 没有调用方注册进度回调，进度只记日志。
     */
    @SafeVarargs
    @Override
    public final void showProgress(Progress... values) {
        LeLanLog.d("LeLanAsyncTask progress " + java.util.Arrays.toString(values));
    }

    /**
     * Each call submits exactly one job.
     */
    @SafeVarargs
    private final void execute(final Params... params) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                try {
                    // With no background callback set, null is delivered.
                    if (doInBackground != null) {
                        result = doInBackground.doInBackground(LeLanAsyncTask.this, typedParams(params));
                    }
                } catch (Throwable t) {
                    // 后台异常不让进程崩溃，按失败（null）交给 onPostExecute
                    LeLanLog.e("LeLanAsyncTask doInBackground error: " + t);
                    result = null;
                }
                // Reached on success and on failure alike, so a set postExecute is called exactly
                // once per start.
                deliver(result);
            }
        });
    }

    /**
     * 原始类型调用 start() 时参数数组是 Object[]；按实现类声明的参数数组类型（如 Void[]）重新建一个，
     * 避免桥接方法转型失败。
     */
    @SuppressWarnings("unchecked")
    private Params[] typedParams(Params[] params) {
        // Example: a raw Builder calling start() builds an Object[0]. If the implementation
        // declares doInBackground(IPublishProgress, Void...), types[1] is Void[], and Object[] is
        // not a Void[], so a new Void[0] is created and filled. Only the non-bridge method with
        // two parameters whose second is an array is used.
        for (Method method : doInBackground.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals("doInBackground") && !method.isBridge() && types.length == 2
                    && types[1].isArray() && !types[1].isInstance(params)) {
                Object[] typed = (Object[]) Array.newInstance(types[1].getComponentType(), params.length);
                System.arraycopy(params, 0, typed, 0, params.length);
                return (Params[]) typed;
            }
        }
        // Returned unchanged when it already has the declared type or when no matching method is
        // found.
        return params;
    }

    private void deliver(final Result result) {
        if (postExecute == null) {
            return;
        }
        // The post is queued on the main looper, so onPostExecute runs after any work already
        // waiting there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                postExecute.onPostExecute(result);
            }
        });
    }

    public static class Builder<Params, Progress, Result> {
        private IDoInBackground<Params, Progress, Result> doInBackground;
        private IPostExecute<Result> postExecute;

        public Builder<Params, Progress, Result> setDoInBackground(IDoInBackground<Params, Progress, Result> doInBackground) {
            this.doInBackground = doInBackground;
            return this;
        }

        public Builder<Params, Progress, Result> setPostExecute(IPostExecute<Result> postExecute) {
            this.postExecute = postExecute;
            return this;
        }

        @SafeVarargs
        public final void start(Params... params) {
            // Every call builds a new task from the callbacks currently set, so one Builder can
            // start several runs, and later setter calls affect only later starts.
            new LeLanAsyncTask<Params, Progress, Result>(doInBackground, postExecute).execute(params);
        }
    }
}
