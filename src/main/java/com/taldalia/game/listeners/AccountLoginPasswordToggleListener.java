/*
 * Toggles password visibility on the account login screen. Each tap flips the screen's switching
 * flag and uses its previous value to pick the branch. The branch then swaps the eye icon and the
 * field's transformation method, and moves the cursor to the end of the text.
 */
package com.taldalia.game.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.ResourceUtil;

public class AccountLoginPasswordToggleListener implements View.OnClickListener {

    public final AccountLogin login;

    public AccountLoginPasswordToggleListener(AccountLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        // 根据切换状态更新显示图标并改变密码可见性
        if (login.switching) {
            // 原来是显示化的
            AccountLogin.setSwitching(login, false);

            // 隐藏密码 切换后密码不可显示
            login.lookPswImage.setImageResource(ResourceUtil.getDrawableId(
                    login.context,
                    LayoutUtils.getInstance().transGoldLayoutName(login.context, "lelangf_account_list_eye")
            ));
            // PasswordTransformationMethod masks every character. The following setSelection puts
            // the cursor back after the last character once the text is shown masked.
            login.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // 设置光标之后
            login.passwordEdit.setSelection(login.passwordEdit.getText().toString().length());
        } else {
            // 原来是不显示的
            AccountLogin.setSwitching(login, true);

            // 显示密码 切换后密码可以显示
            login.lookPswImage.setImageResource(ResourceUtil.getDrawableId(
                    login.context,
                    LayoutUtils.getInstance().transGoldLayoutName(login.context, "lelangf_show")
            ));
            // HideReturnsTransformationMethod shows the characters as typed and only hides
            // carriage returns.
            login.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // 设置光标之后
            login.passwordEdit.setSelection(login.passwordEdit.getText().toString().length());
        }
    }

}
