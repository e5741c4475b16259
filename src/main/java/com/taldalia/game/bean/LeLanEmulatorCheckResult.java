/*
 * Pairs one of three result codes with a string value; the constructor stores both as given
 * without checking the code.
 */
package com.taldalia.game.bean;

public class LeLanEmulatorCheckResult {
	public static final int RESULT_MAYBE_EMULATOR = 0;
	public static final int RESULT_EMULATOR = 1;
	public static final int RESULT_UNKNOWN = 2;

	public int result;
	public String value;

	public LeLanEmulatorCheckResult(int result, String value) {
		super();
		this.result = result;
		this.value = value;
	}
}
