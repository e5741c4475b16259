/*
 * Click handler for the maintenance dialog's close layout: it dismisses the dialog and toasts the
 * localized lelangf_system_update string, the same result as the back key.
 */
package com.taldalia.game.dialog;

import android.view.View;

import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ToastUtil;

public class SystemUpdateClickListener implements View.OnClickListener {

	public final SystemMaintainDialog dialog;

	public SystemUpdateClickListener(SystemMaintainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
			dialog.dismiss();
			ToastUtil.showInfo(dialog.getContext(), LanguageUtil.showString(dialog.getContext(), "lelangf_system_update"));
	}

}
