/*
 * Progress sink that LeLanAsyncTask implements by writing to the log.
 */
package com.taldalia.game.utils.asynctask;

/**
 * 后台任务汇报进度用。
 */
public interface IPublishProgress<Progress> {
    void showProgress(Progress... values);
}
