/*
 * Builds a two-button warning dialog on a dimmed-background style, using a layout whose name first
 * goes through LayoutUtils. The builder constructor inflates the view and finds the title, message
 * and button views, so callers can fill them and set confirmListener. create() must come
 * afterwards: it attaches the view and wires both buttons.
 */
package com.taldalia.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.ResourceUtil;

public class WarningDialog extends Dialog {

    public WarningDialog(Context context, int themeResId) {
	super(context, themeResId);
    }

	public static class WarningDialogBuilder {
		public WarningDialog dialog;

		public View rootView;

		public TextView negativeButton;

		public TextView positiveButton;

		/**
		 * This is read only when the positive button is clicked, so it can be set before or after
		 * create().
		 */
		public View.OnClickListener confirmListener;

		public TextView titleView;
		
		public TextView messageView;


		public WarningDialogBuilder(Context context) {
			dialog = new WarningDialog(context, ResourceUtil.getStyleId(context, "LeLanGf_dim_background_dialog"));
			LayoutInflater inflater = LayoutInflater.from(context);
			rootView = inflater.inflate(ResourceUtil.getLayoutId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_dialog_warning")), null);
			titleView = (TextView) rootView.findViewById(ResourceUtil.getId(context, "dialog_title"));
			messageView = (TextView) rootView.findViewById(ResourceUtil.getId(context, "dialog_message"));
			negativeButton = (TextView) rootView.findViewById(ResourceUtil.getId(context, "dialog_button_negative"));
			positiveButton = (TextView) rootView.findViewById(ResourceUtil.getId(context, "dialog_button_positive"));

		}

		public WarningDialog create() {
			dialog.setContentView(rootView);
			positiveButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The positive button runs the listener when one is set, then dismisses the
					// dialog in either case.
					if(null != confirmListener){
						confirmListener.onClick(v);
					}
					dialog.dismiss();
				}
			});

			negativeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The negative button only dismisses and never calls confirmListener.
					dialog.dismiss();
				}
			});
			// Back presses and taps outside also close the dialog without calling confirmListener.
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			return dialog;
		}
	}
}
