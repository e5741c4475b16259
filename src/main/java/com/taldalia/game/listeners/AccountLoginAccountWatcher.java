/*
 * Text watcher that strips spaces as they are typed and then picks which clear icon is visible.
 * The space-free text is written into passwordEdit with the caret put back at start.
 * afterTextChanged then reads passwordEdit's focus to decide the icons.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.taldalia.game.ui.activity.AccountLogin;

/*
 * 监听帐号框文本改变并做出相应处理 
 */
public class AccountLoginAccountWatcher implements TextWatcher {
	public final AccountLogin login;

	public AccountLoginAccountWatcher(AccountLogin login) {
		this.login = login;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		/*禁止用户输入空格*/
		if (s.toString().contains(" ")){
			// Splitting on " " and joining the pieces drops every space; for example "ab c" gives
			// ["ab","c"] and becomes "abc". Trailing spaces yield no pieces, so they vanish too.
			String[] str = s.toString().split(" ");
			StringBuffer sb = new StringBuffer();
			for (int i = 0;i<str.length;i++){
				sb.append(str[i]);
			}
			login.passwordEdit.setText(sb.toString());
			login.passwordEdit.setSelection(start);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		String account = s.toString();

		// The password icon shows only while passwordEdit has focus and the new text is non-empty;
		// every other case, including an empty text, hides it.
		if (login.passwordEdit.hasFocus() && account.length() > 0) {
			login.passwordDeleteImage.setVisibility(RelativeLayout.VISIBLE);
			login.accountDeleteImage.setVisibility(RelativeLayout.GONE);
			login.account_ed.clearFocus();
		} else {
			login.passwordDeleteImage.setVisibility(RelativeLayout.GONE);
		}
	}
}
