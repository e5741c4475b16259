/*
 * Builds a two-button retry prompt. The Builder constructor creates the dialog with the
 * loading-progress style and inflates its layout. Callers set positiveListener and
 * negativeListener, then build attaches the view and hands the buttons to PositiveClickListener
 * and NegativeClickListener, which call those fields and then dismiss.
 */
package com.taldalia.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldalia.game.utils.ResourceUtil;

public class TryRequestDialog extends Dialog {

	public TryRequestDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	public static class Builder {

		public View.OnClickListener positiveListener;
		public View.OnClickListener negativeListener;

		public TryRequestDialog dialog;

		public View view;
		public TextView negativeButton;
		public TextView positiveButton;

		public Builder(Context context) {
			dialog = new TryRequestDialog(context, ResourceUtil.getStyleId(context, "LeLanGf_loading_progress_dialog"));

			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(
					ResourceUtil.getLayoutId(context, "lelangf_dialog_try_request"),
					null);

			negativeButton = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_button_negative"));
			positiveButton = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_button_positive"));
		}

		public TryRequestDialog build() {
			dialog.setContentView(view);
			// Both handlers keep a reference to this builder and read its listener fields on each
			// click, so listeners may be set or replaced even after build.
			positiveButton.setOnClickListener(new PositiveClickListener(this));
			negativeButton.setOnClickListener(new NegativeClickListener(this));
			return dialog;
		}

	}

}
