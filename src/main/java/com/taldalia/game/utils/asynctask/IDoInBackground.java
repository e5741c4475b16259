/*
 * Background work for LeLanAsyncTask. It runs on a pool thread and receives the task itself as its
 * progress reporter.
 */
package com.taldalia.game.utils.asynctask;

/**
 * 后台线程执行的任务，返回值交给 IPostExecute。
 */
public interface IDoInBackground<Params, Progress, Result> {
    Result doInBackground(IPublishProgress<Progress> publishProgress, Params... params);
}
