/*
 * Builds a non-cancelable notice dialog with a title, a message, a confirm button and an image
 * close button, and the back key is ignored. The Builder constructor creates the dialog and
 * inflates a layout whose name LayoutUtils may translate. Callers set the message and listeners,
 * then build wires both buttons to run their optional listener and dismiss.
 */
package com.taldalia.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.ResourceUtil;

public class MessageDialog extends Dialog {

	public MessageDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	/**
	 * 通用提示弹框dialog
	 */

	@Override
	public void onBackPressed() {

	}

	public static class Builder {
		public View.OnClickListener positiveListener;
		public View.OnClickListener closeListener;
		public MessageDialog dialog;

		public View view;

		public TextView titleView, messageView;
		public TextView positiveButton;
		public ImageView closeButton;

		public Builder(Context context) {
			dialog = new MessageDialog(context, ResourceUtil.getStyleId(context, "LeLanGf_dim_background_dialog"));
			dialog.setCancelable(false);
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(
					ResourceUtil.getLayoutId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_dialog_message")), null);

			titleView = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_title"));
			messageView = (TextView) view.findViewById(ResourceUtil.getId(context,"dialog_message"));
			positiveButton = (TextView) view.findViewById(ResourceUtil.getId(context, "dialog_button_positive"));
			closeButton = (ImageView) view.findViewById(ResourceUtil.getId(context,"warm_close"));
		}

		public Builder setMessage(String message) {
			// A message containing /> or </ is rendered as HTML, for example <b>Hi</b>; anything
			// else is plain text with two newlines appended. The message must not be null.
			if(message.contains("/>")||message.contains("</"))
				messageView.setText(Html.fromHtml(message));
			else messageView.setText(message + "\n\n");
			return this;
		}

		public MessageDialog build() {
			dialog.setContentView(view);

			positiveButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (positiveListener != null)
						positiveListener.onClick(v);
					// Dismissal follows the listener, so a listener cannot keep the dialog open.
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
			return dialog;
		}

	}
}
