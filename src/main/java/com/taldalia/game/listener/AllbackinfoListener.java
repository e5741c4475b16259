/*
 * Two-way callback: implementers get the result object on success and no argument on error.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.Allbackinfo;

/**
 * 通用请求回调：成功时带回服务端结果，请求失败时无数据。
 */
public interface AllbackinfoListener {
    void allbackinfosuccess(Allbackinfo allbackinfo);

    void allbackinfoerror();
}
