/*
 * Click handler for the TryRequestDialog negative button: it runs the builder's negativeListener
 * if set, then always dismisses the dialog.
 */
package com.taldalia.game.dialog;

import android.view.View;

public class NegativeClickListener implements View.OnClickListener {

	public final TryRequestDialog.Builder builder;

	public NegativeClickListener(TryRequestDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		if (builder.negativeListener != null)
			builder.negativeListener.onClick(v);
		builder.dialog.dismiss();
	}

}
