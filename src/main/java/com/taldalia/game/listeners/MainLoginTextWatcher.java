/*
 * After each edit, the new text drives three parts of the main login screen: the delete buttons,
 * the login button's blue or grey look, and the get-code button's look. The text is treated as the
 * phone account throughout.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.utils.ViewUtils;

public class MainLoginTextWatcher implements TextWatcher {
    public final MainLoginActivity activity;

    public MainLoginTextWatcher(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        //根据登录按钮的使用情况选择是否置灰还是蓝色按钮
        String account = editable.toString();

        //账号编辑框获得焦点
        if (activity.phoneEditText.hasFocus() && account.length() > 0) {

            // The phone delete button shows only while the phone field has focus and the text is
            // non-empty. Hiding the code button and clearing code focus keeps one field active.
            activity.phoneDeleteButton.setVisibility(View.VISIBLE);
            activity.codeDeleteButton.setVisibility(View.GONE);
            activity.codeEditText.clearFocus();

        } else {
            //键盘收起或者内容为0时隐藏delete按钮
            activity.phoneDeleteButton.setVisibility(View.GONE);

        }

        // Blue needs both values: text "1" with an empty code field gives false, and "1" with code
        // "1234" gives true.
        if (account.length() > 0 && EditTextUtils.getTextLength(activity.codeEditText) > 0) {
            ViewUtils.getInstance().blueTextView(activity.smsLoginButton, true);
        } else {
            ViewUtils.getInstance().blueTextView(activity.smsLoginButton, false);
        }
        //是置灰的按钮
        if (account.length() > 0) {
            // The get-code look depends only on this text being non-empty. No phone-number format
            // is checked here.
            ViewUtils.getInstance().codeTextView(activity.getSmsCodeButton, true);
        } else {
            ViewUtils.getInstance().codeTextView(activity.getSmsCodeButton, false);
        }
    }
}
