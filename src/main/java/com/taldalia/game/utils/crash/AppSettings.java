/*
 * Holds report-server settings as mutable static strings, empty by default, and builds the crash
 * directory path on external storage.
 */
package com.taldalia.game.utils.crash;

import android.os.Environment;

import java.io.File;

public class AppSettings {
   /** 服务器IP */
   public static String REPORT_IP="";
   /** 服务器端口 */
   public static String REPORT_PORT="";
   /** 服务器Controller标记 */
   public static String REPORT_CONTROLLER="";
   
   public static String getGlobalCrashPath() {
       // The path ends with a separator, so a file name can be appended directly.
       return Environment.getExternalStorageDirectory()
                       .getAbsolutePath() + File.separator + "moping_lib_crash" + File.separator;
   }
}
