/*
 * Click handler for the TryRequestDialog positive button: it runs the builder's positiveListener
 * if set, then always dismisses the dialog.
 */
package com.taldalia.game.dialog;

import android.view.View;

public class PositiveClickListener implements View.OnClickListener {

	public final TryRequestDialog.Builder builder;

	public PositiveClickListener(TryRequestDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		if (builder.positiveListener != null)
			builder.positiveListener.onClick(v);
		builder.dialog.dismiss();
	}

}
