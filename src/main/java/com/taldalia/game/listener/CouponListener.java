/*
 * Callback contract that reports whether a coupon preload succeeded or failed.
 */
package com.taldalia.game.listener;

public interface CouponListener {
	void preloadSuccess();
	void preloadFail();
}
