package com.taldalia.game.dialog;

import android.app.Dialog;

public class EmptyDialog extends Dialog {

	/**
	 * The constructor is protected and passes no context, so this class is meant only as a base
	 * for subclasses.
	 */
	protected EmptyDialog() {
		super(null);
	}

}
