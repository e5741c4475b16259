/*
 * Watches the text of the recovery screen's SMS code field and keeps that field's delete icon in
 * step with its contents after each edit. Only afterTextChanged does any work.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.ForgetActivity;

/**
 * ForgetActivity 的验证码输入框文本变化监听器
 * 用于管理验证码输入框的输入状态和删除按钮显示
 * 当验证码输入框获得焦点且有输入内容时，显示删除按钮并清除其他输入框焦点
 */
public class ForgetActivityAccountWatcher implements TextWatcher {

    private final ForgetActivity activity;

    public ForgetActivityAccountWatcher(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String newText = editable.toString();
        // Both conditions must hold. Text set while another field has focus, or a field that has
        // just been emptied, falls through to hiding the icon.
        if (activity.smsCodeEdit.hasFocus() && newText.length() > 0) {
            activity.deleteCodeIcon.setVisibility(View.VISIBLE);
            activity.deletePasswordIcon.setVisibility(View.GONE);
            activity.deletePhoneIcon.setVisibility(View.GONE);
            // Removing focus from the password and phone fields keeps only one field active while
            // its icon is shown.
            activity.newPasswordEdit.clearFocus();
            activity.phoneEdit.clearFocus();
        } else {
            // Only the code icon is hidden here; the password and phone icons are left as they
            // are.
            activity.deleteCodeIcon.setVisibility(View.GONE);
        }
    }
}
