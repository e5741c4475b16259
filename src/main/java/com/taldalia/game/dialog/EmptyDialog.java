package com.taldalia.game.dialog;

import android.app.Dialog;
import android.content.Context;

public class EmptyDialog extends Dialog {

	/**
	 * The constructor is protected, so this class is meant only as a base for subclasses, which
	 * pass on their context.
	 */
	protected EmptyDialog(Context context) {
		super(context);
	}

}
