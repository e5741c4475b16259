/*
 * Success hands over the whole TimeBean, whose nested lists may still be null; failure passes a
 * message.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.TimeBean;

/**
 * 生态服登录时间记录。
 */
public interface GetTimeListInfoListener {
    void getTimeListInfoSuccess(TimeBean timeBean);

    void getTimeListInfoFail(String msg);
}
