/*
 * Text watcher whose only work is in afterTextChanged, where it decides whether the account clear
 * icon is shown.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.taldalia.game.ui.activity.AccountLogin;

/*
 * 监听密码框文本改变并做出相应处理 
 */
public class AccountLoginPasswordWatcher implements TextWatcher {
	public final AccountLogin login;

	public AccountLoginPasswordWatcher(AccountLogin login) {
		this.login = login;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String password = s.toString();
		// The account icon appears only when account_ed has focus and the new text is non-empty.
		// In that case the password icon is hidden and passwordEdit loses focus, so only one icon
		// shows. An empty text, for example after clearing, hides the account icon.
		if (login.account_ed.hasFocus() && password.length() > 0) {
			login.accountDeleteImage.setVisibility(RelativeLayout.VISIBLE);
			login.passwordDeleteImage.setVisibility(RelativeLayout.GONE);
			login.passwordEdit.clearFocus();
		} else {
			login.accountDeleteImage.setVisibility(RelativeLayout.GONE);
		}
	}
}
