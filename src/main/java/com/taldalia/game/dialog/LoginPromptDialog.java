/*
 * A Dialog subclass that adds no behavior. Its only constructor passes the context and theme
 * resource id straight to Dialog.
 */
package com.taldalia.game.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain Dialog that only applies the given theme resource.
 */
public class LoginPromptDialog extends Dialog {

	public LoginPromptDialog(Context context, int theme) {
		super(context, theme);
	}

}
