/*
 * Click handler that empties passwordEdit, moves focus back into it and hides passwordDeleteImage,
 * so the icon disappears together with the text it cleared.
 */
package com.taldalia.game.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.taldalia.game.ui.activity.AccountLogin;

/*
 * 密码右边的删除按钮监听器 
 */
public class AccountLoginClearListener implements View.OnClickListener {
	public final AccountLogin login;

	public AccountLoginClearListener(AccountLogin login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.passwordEdit.setText("");
		login.passwordEdit.requestFocus();
		login.passwordDeleteImage.setVisibility(RelativeLayout.GONE);

	}
}
