/*
 * Maintenance notice screen that shows the maintenance brief from the SDK init info and cannot be
 * left with the back key. onCreate applies the configured orientation before setContentView and
 * then calls initview, which puts the brief into the recovery-time view. onKeyDown answers back
 * presses with a maintenance toast and passes every other key to the superclass.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.log.LeLanLog;

/**
 * 
 * 系统维护显示页
 * 
 * 
 */
public class SystemmaintenanceActivity extends BaseActivity {

	private Context mContext = SystemmaintenanceActivity.this;
	private TextView vindicatetime; // 恢复时间
	private String maintain_brief;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater
				.inflate(
						ResourceUtil.getLayoutId(mContext,
								"activity_systemmaintenance"), null);
		// 1002 requests landscape and 1001 portrait; any other value leaves the declared
		// orientation.
		if (LeLanConfig.screen_orientation == 1002) {
			Log.e("TaldaLiaSDK", "onCreate: 横屏");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (LeLanConfig.screen_orientation == 1001) {
			Log.e("TaldaLiaSDK", "onCreate: 竖屏");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(layout);
		initview();
	}

	private void initview() {
		vindicatetime = (TextView) findViewById(ResourceUtil.getId(mContext,
				"vindicate_time"));
		LeLanLog.e("initview +  vindicatetime >>>.   " + vindicatetime);
		maintain_brief = LeLanSDK.getInstance().getLeLanInitInfo()
				.getLeLanMainTainBrief();

		// A null brief displays as empty text, since TextView treats a null CharSequence as "".
		vindicatetime.setText(maintain_brief);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// Back skips super.onKeyDown, so Activity's default back handling never starts tracking
		// the key and the screen stays. The method then returns false for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 屏蔽返回键
			ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext,
					"lelangf_system_maintain"));
			// 维护中......
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
}
