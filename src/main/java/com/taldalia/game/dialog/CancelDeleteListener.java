/*
 * Click handler for the cancel button of a DeleteAccountDialog: it only dismisses the dialog and
 * never calls its delete listener.
 */
package com.taldalia.game.dialog;

import android.view.View;

public class CancelDeleteListener implements View.OnClickListener {

	public final DeleteAccountDialog dialog;

	public CancelDeleteListener(DeleteAccountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
