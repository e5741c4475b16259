/*
 * A LinearLayout-based floating view that handles its own touch events and a popup dismiss
 * callback. onTouchEvent saves the press position in downX and downY on ACTION_DOWN and logs it,
 * and later move events are compared against that position. getWindowScreen derives an integer
 * scale by dividing a screen dimension by 480.
 */
package com.taldalia.game.floatwindow;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.taldalia.game.display.ScreenSize;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.log.LeLanLog;

@SuppressWarnings("deprecation")
public class MainFloatWindow extends LinearLayout implements
		PopupWindow.OnDismissListener {

	/**
	 * The press position relative to this view, written on ACTION_DOWN and compared with the
	 * positions of later moves.
	 */
	public float downX = 0;
	public float downY = 0;

	protected MainFloatWindow() {
		super(null);
	}


	private void setWindowHide(boolean is_hide) {
		if (is_hide) {
			throw null;
		} else {
			throw null;
		}
	}

	/**
	 * The body is empty, so listeners passed here are dropped and never called.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
	}

	@Override
	public void onDismiss() {
		ResourceUtil.getDrawableId(null, "lelangf_float_ball");
		throw null;
	}

	public int getWindowScreen() {
		int ORIENTATION = LeLanConfig.screen_orientation;
		// Uses the screen height when the configured orientation is 1002 and the width otherwise.
		// Integer division by 480 means 1920 gives 4 and anything under 480 gives 0.
		if (ORIENTATION == 1002) {
			int height = ScreenSize.screenHeight;
			if (height == 0) {
				throw null;
			}
			return height / 480;
		}
		int width = ScreenSize.getScreenWidth(null);
		return width / 480;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float currentX = 0;
		float currentY = 0;
		currentX = event.getRawX();
		currentY = event.getRawY();
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			LeLanLog.d("MainFloatWindow ACTION_DOWN event.getX()=" + event.getX());
			LeLanLog.d("MainFloatWindow ACTION_DOWN event.getY()=" + event.getY());
			break;
		case MotionEvent.ACTION_UP:
			LeLanLog.d("MainFloatWindow ACTION_UP event.getX()=" + event.getX());
			LeLanLog.d("MainFloatWindow ACTION_UP event.getY()=" + event.getY());
			throw null;
		case MotionEvent.ACTION_MOVE:
			// getX and getY are relative to the view, the same frame as downX and downY, unlike
			// the raw coordinates.
			int rawX = (int) event.getX();
			int rawY = (int) event.getY();
			// A move is ignored when either axis changed by 3 px or less. A press at (100,100)
			// moved to (150,102) is ignored because Y moved only 2.
			if ((Math.abs(downX - rawX) <= 3) || (Math.abs(downY - rawY) <= 3))
				break;
			throw null;
		}
		return true;
	}

}
