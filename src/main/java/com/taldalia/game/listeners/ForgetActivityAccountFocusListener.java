/*
 * Reacts when the SMS code field on the password-recovery screen gains focus. The code field's
 * delete icon is shown only if the field already holds text, and the other two fields lose both
 * their delete icons and their focus. Losing focus does nothing.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ForgetActivity;

/**
 * ForgetActivity 的验证码输入框焦点变化监听器
 * 用于管理验证码输入框获得焦点时的UI显示和其他输入框的焦点状态
 */
public class ForgetActivityAccountFocusListener implements View.OnFocusChangeListener {

    private final ForgetActivity activity;

    public ForgetActivityAccountFocusListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // An empty code field leaves its icon in whatever state it already had, so an icon
            // that is already hidden stays hidden.
            if (EditTextUtils.getTextLength(activity.smsCodeEdit) > 0) {
                // 显示验证码删除按钮
                activity.deleteCodeIcon.setVisibility(View.VISIBLE);
            }
            // 隐藏其他输入框的删除按钮
            activity.deletePasswordIcon.setVisibility(View.GONE);
            activity.deletePhoneIcon.setVisibility(View.GONE);

            // 清除其他输入框的焦点
            activity.newPasswordEdit.clearFocus();
            // Clearing both other fields leaves the code field as the only focused input, which
            // matches the icon state set above.
            activity.phoneEdit.clearFocus();
        }
    }
}
