/*
 * Holds shared constants: one intent-extra key string and two integer request codes.
 */
package com.taldalia.game.utils.scan.util;

/**
* 常量类
*/

public class Constant {

   public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";

   public static final int REQ_QR_CODE = 11002;
   public static final int REQ_PERM_CAMERA = 11003;

}
