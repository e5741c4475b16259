/*
 * Shows a hint dialog that cannot be cancelled and reports taps on its confirm area to a listener
 * supplied by the caller. The constructor keeps the context as an Activity, which onCreate then
 * uses to inflate the layout by name, read the screen width and look up view ids. The dialog never
 * dismisses itself, so the listener receives the dialog in order to close it.
 */
package com.taldalia.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.taldalia.game.utils.ResourceUtil;

public class UpdateHintDialog extends Dialog{
	
	public Activity activity;
	public OnConfirmListener confirmListener;
	
	public UpdateHintDialog(Context context, OnConfirmListener onConfirmListener) {
		super(context);
		// The context must be an Activity, because any other Context makes this cast throw
		// ClassCastException.
		this.activity = (Activity) context;
		this.confirmListener = onConfirmListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// requestFeature has to run before setContentView, which is why these window settings come
		// first; called afterwards, Android throws AndroidRuntimeException.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewDialog = inflater.inflate(ResourceUtil.getLayoutId(activity, "lelangf_dialog_upadte_hint"), null);
		setContentView(viewDialog);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		WindowManager windowManager = activity.getWindowManager();
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		// The width is three quarters of the display width, so a 1080 px display gives 810.
		lp.width = (int) (screenWidth * 0.75);
		dialogWindow.setAttributes(lp);
		// Back presses and taps outside are both ignored, which leaves closing to the confirm
		// listener.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		RelativeLayout confirmRl = (RelativeLayout) this.findViewById(ResourceUtil.getId(activity, "confirmrl"));
		confirmRl.setOnClickListener(new ConfirmClickListener(this));
	}

	public class ConfirmClickListener implements View.OnClickListener{
		private Dialog dialog;
		public ConfirmClickListener(Dialog dialog){
			this.dialog = dialog;
		}
		
		@Override
		public void onClick(View v) {
			// If no listener was given, the tap does nothing.
			if(null != confirmListener)
				confirmListener.onConfirm(dialog);
		}
	}
	
	public interface OnConfirmListener{
		public void onConfirm(Dialog dialog);
	}
}
