/*
 * Dialog shown during system maintenance. onCreate makes the window transparent and title-less,
 * inflates the layout and sets its width to 80% of the display width. It then shows the
 * maintenance brief from SDK init info, or a network-error string when init did not succeed.
 * Closing it, by the close layout or the back key, dismisses it and shows a system-update toast.
 */
package com.taldalia.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ToastUtil;

public  class SystemMaintainDialog extends Dialog {
	public TextView timeView;
	public RelativeLayout closeLayout;
	public String brief;
	public Activity activity;
	public ExitListener exitListener;

	public void setmOnExitDialogListener(ExitListener exitDialogListener) {
		this.exitListener = exitDialogListener;
	}
	/**
	 * The context must be an Activity, or this cast fails; onCreate uses it for inflation,
	 * resource lookup and display width.
	 */
	public SystemMaintainDialog(Context context){
		super(context);
		activity=(Activity) context;
	}
	

	public interface ExitListener {
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The dialog is already dismissed by super.onBackPressed; the extra dismiss does nothing
		// more, and the toast still follows.
		dismiss();
		ToastUtil.showInfo(getContext(), LanguageUtil.showString(getContext(), "lelangf_system_update"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features are requested before super.onCreate and setContentView, since
		// requestFeature must come before any content is added.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setContentView(inflater.inflate(ResourceUtil.getLayoutId(activity, "lelangf_system_maintain_activity"), null));
		Window dialogwindow = this.getWindow();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Example: a 1080-pixel-wide display gives a width of 864; the int cast drops any
		// fraction.
		lp.width = (int) (activity.getWindowManager().getDefaultDisplay()
                .getWidth() * 0.8);
		dialogwindow.setAttributes(lp);
		timeView = (TextView) findViewById(ResourceUtil.getId(activity, "vindicate_time"));
		closeLayout = (RelativeLayout) findViewById(ResourceUtil.getId(activity, "system_closerl"));
		Boolean is_success =  LeLanSDK.getInstance().getLeLanInitInfo().isResult();
		if (is_success){
			brief = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanMainTainBrief();
			Log.e("SystemmaintenancDialog",BuilderFactory.newBuilder("initview: ").append(brief).toString());
			timeView.setText(brief);
		}else {
			timeView.setText(LanguageUtil.showString(activity,"lelangf_net_error"));
		}

		closeLayout.setOnClickListener(new SystemUpdateClickListener(this));
	}

}
