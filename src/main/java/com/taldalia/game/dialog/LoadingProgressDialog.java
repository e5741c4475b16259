/*
 * Loading dialog whose layout is inflated in the constructor rather than in onCreate, so setText
 * can change the loading text before the dialog is first shown. onCreate only attaches that
 * prebuilt view.
 */
package com.taldalia.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldalia.game.utils.ResourceUtil;

public class LoadingProgressDialog extends Dialog {
	public View view;
	public Context context;
	public TextView textView;
	public LoadingProgressDialog(Context context, int themeResId) {
		super(context, themeResId);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		view = layoutInflater.inflate(ResourceUtil.getLayoutId(context, "lelangf_layout_loading_progress"), null);
		this.context = context;
		textView = (TextView) view.findViewById(ResourceUtil.getId(context, "loading_text"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(view);
		
	}

	public void setText(String text) {
		// Null text is ignored and the current label is kept; textView is null if the layout has
		// no loading_text view.
		if (textView != null && text != null)
			textView.setText(text);
	}
}
