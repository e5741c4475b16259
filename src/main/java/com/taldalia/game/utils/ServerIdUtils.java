/*
 * Keeps a device identifier string in two places, the app's SharedPreferences under
 * "server_devstr" and the file syuuid.sv at the external storage root, and KeepServerId syncs them
 * with the file taking precedence. It also reads and writes multiples.sv in a directory chosen by
 * getSimulatorName, which looks for known package names in the installed-package list. Most
 * failures are swallowed, so reads fall back to "" and writes silently do nothing.
 */
package com.taldalia.game.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.helpers.EmptyLogChecker;
import com.taldalia.game.utils.log.LeLanLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ServerIdUtils {
    /**
     * Single lazily created instance; it holds no state, so getInstance only saves allocations.
     */
    private static ServerIdUtils serverIdUtils = null;

    private ServerIdUtils() {

    }

    public static ServerIdUtils getInstance() {
        if (serverIdUtils == null) {
            synchronized (ServerIdUtils.class) {
                if (serverIdUtils == null) {
                    serverIdUtils = new ServerIdUtils();
                }
            }
        }
        return serverIdUtils;
    }

    /**
     * 保存app的id到缓存
     */
    public void updateAppServerIdCache(Context context, String str) {
        try {
            // A null context or empty value stores nothing, and exceptions are swallowed.
            if (context != null && !TextUtils.isEmpty(str)) {
                SharedPreferencesUtils.setParam(context, "server_devstr", str);
            }
        } catch (Exception e) {
            //没有id
        }
    }

    /**
     * 获取 server_id本地缓存
     */
    public String getServerId(Context context) {
        if (context != null) {
            try {
                // Returns "" when nothing is stored, when context is null, or when the read or
                // cast throws.
                String str = (String) SharedPreferencesUtils.getParam(context, "server_devstr", "");
                return str;
            } catch (Exception e) {
                //没有id
            }
        }
        return "";
    }

    //保存id到存储卡
    public void updateLocalServerIdCache(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                // The path is fixed at the external storage root; if createNewFile fails, the
                // exists() check below skips the write.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/syuuid.sv");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (file.exists()) {
                    // Replaces the whole file with the value's UTF-8 bytes.
                    OutputStream outStream = new FileOutputStream(file);
                    outStream.write(str.getBytes("utf-8"));
                    outStream.close();
                }
            }
        } catch (Exception e) {
            //没有
        }

    }

    /**
     * 获取存储卡的id
     *
     * @return
     */
    public String getLocalServerIdCache() {
        String str = "";
        try {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/syuuid.sv");
            if (file.exists()) {
                InputStream inputStream = new FileInputStream(file);
                // The buffer is sized from available() and filled by a single read; a missing file
                // or any error returns "".
                int len = inputStream.available();
                byte[] bytes = new byte[len];
                inputStream.read(bytes);
                str = new String(bytes, "utf-8");
            }
        } catch (Exception e) {
            //没有
        }
        return str;
    }

    /**
     * 保持app，存储id和更新
     *
     * @param context
     */
    public void KeepServerId(Context context) {
        // If the file holds text it is copied into preferences, otherwise a non-empty preferences
        // value is written to the file; when both are empty nothing changes. Example: file "abc"
        // and preferences "xyz" leave preferences as "abc".
        try {
            String str = "";
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/syuuid.sv");
            if (file.exists()) {
                InputStream inputStream = new FileInputStream(file);
                int len = inputStream.available();
                byte[] bytes = new byte[len];
                inputStream.read(bytes);
                str = new String(bytes, "utf-8");
            }
            if (TextUtils.isEmpty(str)) {
                //使用缓存的
                String cache = String.valueOf(SharedPreferencesUtils.getParam(context, "server_devstr", ""));
                if (!TextUtils.isEmpty(cache)) {
                    //存到存储卡
                    updateLocalServerIdCache(cache);
                }
            } else {
                //更新app缓存
                updateAppServerIdCache(context, str);
            }

        } catch (Exception e) {
        }
    }

    /**
     * 获取模拟器唯一id
     * 获取虚拟器类型
     *
     * @return
     */
    public String fetchShareDirectoryIdentity(Context context) {
        String str = "";
        // The label picks a subdirectory under external storage, and an unknown label maps to ""
        // so the file is looked up at the root. Example: a label mapped to "/Pictures" reads
        // <root>/Pictures/multiples.sv.
        String simulatroDir = getSimulatorName(context);
        if (simulatroDir.equals("木木")) {
            simulatroDir = "//$MuMu共享文件夹";
        } else if (simulatroDir.equals("逍遥") ||
                simulatroDir.equals("夜神") ||
                simulatroDir.equals("雷电")) {
            simulatroDir = "/Pictures";
        } else if (simulatroDir.equals("蓝叠")) {
            simulatroDir = "/windows/BstshareFolder";
        } else {
            simulatroDir = "";
        }
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + simulatroDir + "/multiples.sv");
        // A missing file returns "", and a read error also returns "".
        if (file.exists()) {
            try {
                InputStream inputStream = new FileInputStream(file);
                int len = inputStream.available();
                byte[] bytes = new byte[len];
                inputStream.read(bytes);
                str = new String(bytes, "utf-8");
                LeLanLog.d("fetchShareDirectoryIdentity multipleShadowId = " + str);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
        return str;
    }

    /**
     * 获得虚拟器名称
     *
     * @param context
     * @return
     */
    public String getSimulatorName(Context context) {
        String packageInfo = "";
        // Uses the cached PackageInfoUtils.packageInfos text when it is non-empty, otherwise the
        // toString of the installed package list. Matching is a substring search on that text, and
        // the first matching branch in order wins.
        if (TextUtils.isEmpty(PackageInfoUtils.packageInfos)) {
            packageInfo = context.getPackageManager()
                    .getInstalledPackages(0).toString();
        } else {
            packageInfo = PackageInfoUtils.packageInfos;
        }
        LeLanLog.d(BuilderFactory.newBuilder("packageInfo = ").append(packageInfo.toString()).toString());
        String simulatorName = "";
        if (packageInfo.contains("com.mumu.store")) {
            simulatorName = "木木";
        } else if (packageInfo.contains("com.microvirt.guide")) {
            simulatorName = "逍遥";
        } else if (packageInfo.contains("com.android.Calendar")) {
            simulatorName = "夜神";
        } else if (packageInfo.contains("com.android.flysilkworm")) {
            simulatorName = "雷电";
        } else if (packageInfo.contains("com.speedsoftware.rootexplorer")) {
            simulatorName = "蓝叠";
        } else {
            // No marker package found, so callers fall back to the storage root.
            simulatorName = "";
        }
        return simulatorName;
    }

    /**
     * 写入/$MuMu共享文件夹/multiples.sv
     *
     * @param context
     * @param str
     */
    public void writeShareDirectoryIdentity(Context context, String str) {
        String simulatroDir = getSimulatorName(context);
        if (simulatroDir.equals("木木")) {
            simulatroDir = "/$MuMu共享文件夹";
        } else if (simulatroDir.equals("逍遥") ||
                simulatroDir.equals("夜神") ||
                simulatroDir.equals("雷电")) {
            simulatroDir = "/Pictures";
        } else if (simulatroDir.equals("蓝叠")) {
            simulatroDir = "/windows/BstshareFolder";
        } else {
            simulatroDir = "";
        }
        // When logAndCheckEmpty returns true for the directory or the value, nothing is written.
        if (EmptyLogChecker.logAndCheckEmpty("writeShareDirectoryIdentity simulatroDir = ", simulatroDir, str)) {
            return;
        }
        // Creates the file if needed, then overwrites it with the value's UTF-8 bytes; errors are
        // only printed.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + simulatroDir + "/multiples.sv");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            OutputStream outputStream = new FileOutputStream(file);
            outputStream.write(str.getBytes("utf-8"));
            outputStream.close();
            LeLanLog.d("writeShareDirectoryIdentity 写入成功 multipleShadowId  = " + str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
