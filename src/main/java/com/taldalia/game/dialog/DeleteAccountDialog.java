/*
 * Confirmation dialog for deleting an account. It shows a localized prompt followed by the account
 * name in brackets, plus two clickable layouts. Cancel only dismisses the dialog, while confirm
 * dismisses it and then calls the Deleteaccountlistener given to the constructor.
 */
package com.taldalia.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.listener.Deleteaccountlistener;
import com.taldalia.game.utils.ResourceUtil;

public class DeleteAccountDialog extends Dialog {
	public RelativeLayout cancelView;
	public RelativeLayout confirmView;
	public String accountName;
	public Deleteaccountlistener deleteListener;


	/**
	 * The context is kept so that onCreate can inflate the layout and resolve ids and strings
	 * through it.
	 */
	public DeleteAccountDialog(Context context, String accountName,Deleteaccountlistener deleteaccountlistener) {
		super(context);
		this.context = context;
		this.accountName = accountName;
		this.deleteListener = deleteaccountlistener;
	}

	public Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// The no-title feature must be requested before setContentView below.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setContentView(inflater.inflate(ResourceUtil.getLayoutId(context, "lelangf_layout_delete_account"), null));

		cancelView = (RelativeLayout) findViewById(ResourceUtil.getId(context, "deleteaccount_cancel"));
		confirmView = (RelativeLayout) findViewById(ResourceUtil.getId(context, "deleteaccount_confirm"));
		TextView textView = (TextView) findViewById(ResourceUtil.getId(context, "deleteaccount_text"));
		// Example: for account abc the text is the prompt string followed by [abc]; a null name
		// shows as [null] through string concatenation.
		textView.setText(context.getString(ResourceUtil.getStringId(context, "lelangf_confirm_delete_account"))+"["+accountName+"]");
		cancelView.setOnClickListener(new CancelDeleteListener(this));
		confirmView.setOnClickListener(new ConfirmDeleteListener(this));

	}
}
