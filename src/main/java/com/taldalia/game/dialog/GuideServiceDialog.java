/*
 * Builds a dialog that points the user to customer service, with a jump button and a close button.
 * The Builder constructor first adjusts display density through AutoSize according to the
 * configured orientation. It then creates the dialog and inflates a layout whose name LayoutUtils
 * may translate, finding the views by resource name. build attaches the view, wires both buttons
 * to run their optional listener and then dismiss, and blocks closing by the back key or an
 * outside touch.
 */
package com.taldalia.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.ResourceUtil;

import me.shushu.autosize.AutoSize;

public class GuideServiceDialog extends Dialog {

	public GuideServiceDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	public static class Builder {
		public GuideServiceDialog dialog;
		public View.OnClickListener positiveListener;
		public View.OnClickListener closeListener;

		public View view;

		public TextView titleView, contentView, messageView;
		public TextView jumpServiceButton;
		public TextView closeButton;

		public Builder(Context context) {
			try {
			// Orientation value 1002 passes 845 to AutoSize and 1001 passes 480; any other value
			// skips the density adjustment.
			if (LeLanConfig.screen_orientation == 1002) {
				AutoSize.autoConvertDensity((Activity) context, 845, true);
			}else if (LeLanConfig.screen_orientation == 1001) {
				// With a null context the SDK's own context is used if it has one; a failed
				// Activity cast or any other exception is swallowed by the catch, so the density
				// step never stops the builder.
				if(context==null) {
					if(LeLanSDK.getInstance().getContext()!=null)
						AutoSize.autoConvertDensity(LeLanSDK.getInstance().getContext(), 480, true);
				}else {
					AutoSize.autoConvertDensity((Activity) context, 480, true);
				}
			}
			}catch(Exception ex) {

			}
			dialog = new GuideServiceDialog(context, ResourceUtil.getStyleId(context, "LeLanGf_loading_progress_dialog"));

			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(
					ResourceUtil.getLayoutId(context, LayoutUtils.getInstance().transGoldLayoutName
							(context, "lelangf_dialog_guide_service")), null);
			closeButton = (TextView) view.findViewById(ResourceUtil.getId(context,"dialog_button_close"));
			jumpServiceButton = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_button_jump_service"));
			titleView = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_title"));
			// contentView and messageView refer to the same dialog_content TextView, so text set
			// through either one lands in that view.
			contentView = messageView = (TextView) view.findViewById(ResourceUtil.getId(context,"dialog_content"));
		}

		public GuideServiceDialog create() {
			return build();
		}

		public GuideServiceDialog build() {
			dialog.setContentView(view);

			jumpServiceButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (positiveListener != null)
						positiveListener.onClick(v);
					// Dismissal runs after the listener, so the listener still sees the dialog
					// showing.
					dialog.dismiss();
				}
			});

			closeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (closeListener != null)
						closeListener.onClick(v);
					dialog.dismiss();
				}
			});
			// Both flags are set in build, so a dialog taken from the builder without build stays
			// cancelable.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}

	}
}
