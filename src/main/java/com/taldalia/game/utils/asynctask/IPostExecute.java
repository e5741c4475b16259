/*
 * Result callback that LeLanAsyncTask posts to the main looper.
 */
package com.taldalia.game.utils.asynctask;

/**
 * 在主线程接收后台任务的结果；后台任务抛出异常时 result 为 null。
 */
public interface IPostExecute<Result> {
    void onPostExecute(Result result);
}
