/*
 * Click handler that passes its UpdateHintDialog to that dialog's confirmListener, which must be
 * set before any click.
 */
package com.taldalia.game.dialog;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

	public final UpdateHintDialog request;

	public ConfirmClickListener(UpdateHintDialog request) {
		this.request = request;
	}

	@Override
	public void onClick(View v) {
		request.confirmListener.onConfirm(request);
	}
}
