/*
 * Shows the switch-account layout, looked up by name through ResourceUtil, and nothing more:
 * initview is empty, so no views are bound and no listeners attached. Unlike the other screens
 * here, it extends Activity directly.
 */
package com.taldalia.game.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.taldalia.game.utils.ResourceUtil;

/**
 * 切换账号
 * 
 */
public class SwitchAccount extends Activity {
	private Context mContext = SwitchAccount.this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater
				.inflate(
						ResourceUtil.getLayoutId(mContext,
								"activity_switch_account"), null);
		setContentView(layout);
		initview();
	}

	private void initview() {

	}

}
