/*
 * Click handler for the delete confirmation: it dismisses the DeleteAccountDialog first, then
 * calls deleteaccountsuccess on its deleteListener.
 */
package com.taldalia.game.dialog;

import android.view.View;

public class ConfirmDeleteListener implements View.OnClickListener {

	public final DeleteAccountDialog dialog;

	public ConfirmDeleteListener(DeleteAccountDialog dialog2) {
		this.dialog = dialog2;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.deleteListener.deleteaccountsuccess();
	}

}
