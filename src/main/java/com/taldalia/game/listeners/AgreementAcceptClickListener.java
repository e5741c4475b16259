/*
 * Accepting the user agreement first records the new agreement status, then calls login again on
 * the SDK's host activity, and finally closes the reminder screen through ActivityUtil. Updating
 * the status comes first, so login runs only after the accepted status has been written.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.ui.activity.AgreementRemindActivity;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.ProtocolControlUtils;

public class AgreementAcceptClickListener implements View.OnClickListener {
    private final AgreementRemindActivity activity;

    public AgreementAcceptClickListener(AgreementRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 当前点击按钮为同意用户协议
        //更新用户协议状态
        ProtocolControlUtils.getInstance().updateShowStatus(activity);
        // 再次跳转到SDK 重新走原流程
        LeLanSDK.getInstance().login(LeLanSDK.getInstance().getContext());
        //关闭页面
        ActivityUtil.getInstance().finishActivity(activity);
    }
}
