/*
 * Focus listener that, when its view gains focus, shows passwordDeleteImage only if passwordEdit
 * holds text, hides accountDeleteImage, and clears focus from account_ed, so at most one clear
 * icon is visible.
 */
package com.taldalia.game.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.taldalia.game.ui.activity.AccountLogin;

/*
 * 帐号编辑框焦点变化监听器 
 */
public class AccountLoginAccountFocusListener implements View.OnFocusChangeListener {
	public final AccountLogin login;

	public AccountLoginAccountFocusListener(AccountLogin login) {
		this.login = login;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			int passwordLength = EditTextUtils.getTextLength(login.passwordEdit);
			if (passwordLength > 0) {
				login.passwordDeleteImage
						.setVisibility(RelativeLayout.VISIBLE);
			}
			login.accountDeleteImage.setVisibility(RelativeLayout.GONE);
			login.account_ed.clearFocus();
		}
	}
}
