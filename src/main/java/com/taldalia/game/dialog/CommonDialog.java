/*
 * Builds a non-cancelable two-button dialog from an inflated layout, and the back key does nothing
 * because onBackPressed is empty. Either Builder constructor creates the dialog and inflates the
 * layout (the default one or a caller-given id). It then finds the title, message and both buttons
 * by resource name. Callers may set text on those views and assign positiveListener and
 * cancelListener, then call build or create to attach the view and wire the buttons. Neither
 * button dismisses the dialog itself, so a listener must close it.
 */
package com.taldalia.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldalia.game.utils.ResourceUtil;

public class CommonDialog extends Dialog {
	public CommonDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	/**
	 * 通用双按钮弹框dialog
	 */

	@Override
	public void onBackPressed() {

	}

	public static class Builder {
		public View.OnClickListener positiveListener;
		public View.OnClickListener cancelListener;
		public CommonDialog dialog;

		public View view;
		public TextView titleView;
		public TextView messageView;
		public TextView positiveButton;
		public TextView cancelButton;

		public Builder(Context context) {
			// Turning off cancel, together with the empty onBackPressed, leaves the button
			// listeners as the only way to close the dialog.
			dialog = new CommonDialog(context, ResourceUtil.getStyleId(context, "LeLanGf_dim_background_dialog"));
			dialog.setCancelable(false);
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(ResourceUtil.getLayoutId(context, "lelangf_dialog_base"),
					null);

			titleView = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_title"));
			messageView = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_message"));
			positiveButton = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_button_positive"));
			cancelButton = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_button_cancel"));
		}

		public CommonDialog create() {
			return build();
		}

		public CommonDialog build() {
			dialog.setContentView(view);
			positiveButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener field is read at click time, so assigning positiveListener
					// after build still takes effect.
					if (positiveListener != null)
						positiveListener.onClick(v);
				}
			});

			// A layout without dialog_button_cancel yields null here, so single-button layouts
			// work; the positive button has no such check and must exist in the layout.
			if (cancelButton != null) cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (cancelListener != null)
						cancelListener.onClick(v);
				}
			});
			return dialog;
		}

		public Builder(Context context, int layoutId) {
			dialog = new CommonDialog(context, ResourceUtil.getStyleId(context, "LeLanGf_dim_background_dialog"));
			dialog.setCancelable(false);
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(layoutId, null);

			titleView = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_title"));
			messageView = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_message"));
			positiveButton = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_button_positive"));
			cancelButton = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_button_cancel"));

		}

	}
}
