/*
 * Handles focus arriving at newPasswordEdit on the recovery screen. It shows that field's delete
 * icon when the field has text, then hides the code and phone icons and takes focus away from
 * those two fields. Losing focus is ignored.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ForgetActivity;

/**
 * ForgetActivity 的重置密码输入框焦点变化监听器
 * 用于管理重置密码输入框获得焦点时的UI显示和其他输入框的焦点状态
 * 获得焦点时若有输入内容则显示删除按钮，并隐藏其他删除按钮、清除其他输入框焦点
 */
public class ForgetActivityEmailFocusListener implements View.OnFocusChangeListener {

    private final ForgetActivity activity;

    public ForgetActivityEmailFocusListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // For an empty field the icon is not forced hidden and keeps whatever visibility it
            // had.
            if (EditTextUtils.getTextLength(activity.newPasswordEdit) > 0) {
                activity.deletePasswordIcon.setVisibility(View.VISIBLE);
            }
            activity.deleteCodeIcon.setVisibility(View.GONE);
            activity.deletePhoneIcon.setVisibility(View.GONE);
            activity.phoneEdit.clearFocus();
            activity.smsCodeEdit.clearFocus();
        }
    }
}
