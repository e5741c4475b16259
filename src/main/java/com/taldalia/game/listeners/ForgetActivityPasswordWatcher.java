/*
 * Watches the recovery screen's phone field and updates the delete icons after each edit. When the
 * phone field holds focus and has text, its icon is shown while the other icons are hidden and the
 * other fields lose focus.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.ForgetActivity;

/**
 * ForgetActivity 的手机号输入框文本变化监听器
 * 手机号输入框获得焦点且有输入内容时，显示其删除按钮并清除其他输入框焦点
 */
public class ForgetActivityPasswordWatcher implements TextWatcher {

    private final ForgetActivity activity;

    public ForgetActivityPasswordWatcher(ForgetActivity activity) {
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
        // A phone field without focus, or an edit that leaves it empty (for example deleting the
        // last digit), takes the else branch.
        if (activity.phoneEdit.hasFocus() && newText.length() > 0) {
            activity.deletePhoneIcon.setVisibility(View.VISIBLE);
            activity.deletePasswordIcon.setVisibility(View.GONE);
            activity.deleteCodeIcon.setVisibility(View.GONE);
            activity.newPasswordEdit.clearFocus();
            activity.smsCodeEdit.clearFocus();
        } else {
            // Only the phone icon is touched here; the code and password icons keep their current
            // state.
            activity.deletePhoneIcon.setVisibility(View.GONE);
        }
    }
}
