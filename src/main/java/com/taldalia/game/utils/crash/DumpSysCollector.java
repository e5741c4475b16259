/*
 * Runs the dumpsys command for the current pid and returns its text output joined by line.
 */
package com.taldalia.game.utils.crash;

import android.os.Process;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 本进程的 "dumpsys meminfo" 输出；命令不可用或没有权限时返回空串。
 */
public class DumpSysCollector {

    public static String collectMemInfo() {
        StringBuilder meminfo = new StringBuilder();
        try {
            java.lang.Process process = Runtime.getRuntime().exec(
                    new String[]{"dumpsys", "meminfo", Integer.toString(Process.myPid())});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 8192);
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so a newline is added back to each line.
                meminfo.append(line).append("\n");
            }
            reader.close();
        } catch (Exception e) {
            // Any failure, including partial output, returns an empty string instead of whatever
            // was read.
            return "";
        }
        return meminfo.toString();
    }
}
