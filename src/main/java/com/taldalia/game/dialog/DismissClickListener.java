/*
 * Click handler that only closes a ContactServiceDialog; it is used for that dialog's cancel view.
 */
package com.taldalia.game.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

	public final ContactServiceDialog dialog;

	public DismissClickListener(ContactServiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
