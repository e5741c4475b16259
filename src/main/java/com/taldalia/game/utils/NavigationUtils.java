/*
 * Puts an Activity's window into sticky immersive full-screen mode, hiding the status and
 * navigation bars while content is laid out beneath them. Contexts that are not Activities are
 * ignored.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class NavigationUtils {

	public static void hideBottomUIMenu(Context context) {
		if (context instanceof Activity) {

			Window _window = ((Activity) context).getWindow();
			_window.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							);
		}
	}
}
