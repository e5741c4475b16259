/*
 * Decides whether the app runs on an emulator by combining many probes: system properties, Build
 * fields, hardware features, sensors, installed packages, /proc/cpuinfo and shell output. Each
 * property probe reads a value by reflection on android.os.SystemProperties and returns a result
 * code: 0 when the property is missing or empty, 1 for an emulator pattern, and 2 otherwise.
 * isEmulator runs the probes in a fixed order. It returns true at once on a decisive match and
 * otherwise adds up points for weak signs. exec starts sh and runs one command in it, which the
 * cgroup probe and the user-app count use.
 */
package com.taldalia.game.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

import com.taldalia.game.bean.LeLanEmulatorCheckResult;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;

public class CheckEmulatorUtils {

    /**
     * The manufacturer is lower-cased before a substring test, so "GenyMotion Inc" gives code 1.
     * The value stored in the result keeps its original casing.
     */
    private static LeLanEmulatorCheckResult checkFeaturesByManufacturer() {
        String manufacturer = getProperty("ro.product.manufacturer");
        if (manufacturer == null) {
            /** 结果码：0 未获取到属性，1 有模拟器特征，2 未发现模拟器特征 */
            return new LeLanEmulatorCheckResult(0, null);
        }
        String manufacturerLowercase = manufacturer.toLowerCase();
        return new LeLanEmulatorCheckResult(
                manufacturerLowercase.contains("genymotion") || manufacturerLowercase.contains("netease")
                        ? 1
                        : 2,
                manufacturer
        );
    }

    /**
     * The whole lower-cased value is matched exactly by the switch, not as a substring. "vbox86"
     * gives code 1, but "vbox86p" gives code 2.
     */
    private static LeLanEmulatorCheckResult checkFeaturesByHardware() {
        String hardware = getProperty("ro.hardware");
        if (hardware == null) {
            return new LeLanEmulatorCheckResult(0, null);
        }
        String hardwareLowercase = hardware.toLowerCase();
        switch (hardwareLowercase) {
            case "cancro":
            case "android_x86":
            case "vbox86":
            case "vbox":
            case "nox":
            case "ttvm":
            case "intel":
                return new LeLanEmulatorCheckResult(1, hardware);
            default:
                return new LeLanEmulatorCheckResult(2, hardware);
        }
    }

    /**
     * The tests are substring tests on the lower-cased model. "Android SDK built for x86" becomes
     * "android sdk built for x86" and matches the third pattern, giving code 1.
     */
    private static LeLanEmulatorCheckResult checkFeaturesByModel() {
        String model = getProperty("ro.product.model");
        if (model == null) {
            return new LeLanEmulatorCheckResult(0, null);
        }
        String modelLowercase = model.toLowerCase();
        return new LeLanEmulatorCheckResult(
                modelLowercase.contains("google_sdk") || modelLowercase.contains("emulator") || modelLowercase.contains("android sdk built for x86")
                        ? 1
                        : 2,
                model
        );
    }

    /**
     * Any board name that contains "android" or "goldfish" in any casing gives code 1.
     */
    private static LeLanEmulatorCheckResult checkFeaturesByBoard() {
        String board = getProperty("ro.product.board");
        if (board == null) {
            return new LeLanEmulatorCheckResult(0, null);
        }
        String boardLowercase = board.toLowerCase();
        return new LeLanEmulatorCheckResult(
                boardLowercase.contains("android") || boardLowercase.contains("goldfish")
                        ? 1
                        : 2,
                board);
    }

    /**
     * A platform name gives code 1 whenever it contains "android".
     */
    private static LeLanEmulatorCheckResult checkFeaturesByPlatform() {
        String platform = getProperty("ro.board.platform");
        if (platform == null) {
            return new LeLanEmulatorCheckResult(0, null);
        }
        String platformLowercase = platform.toLowerCase();
        return new LeLanEmulatorCheckResult(
                platformLowercase.contains("android") ? 1 : 2,
                platform
        );
    }

    private static LeLanEmulatorCheckResult checkFeaturesByFlavor() {
        String flavor = getProperty("ro.build.flavor");
        if (flavor == null) {
            return new LeLanEmulatorCheckResult(0, null);
        }
        String flavorLowercase = flavor.toLowerCase();
        return new LeLanEmulatorCheckResult(flavorLowercase.contains("vbox") || flavorLowercase.contains("sdk_gphone") ? 1 : 2, flavor);
    }

    private static LeLanEmulatorCheckResult checkFeaturesByBaseBand() {
        String baseBand = getProperty("gsm.version.baseband");
        if (baseBand == null) {
            return new LeLanEmulatorCheckResult(0, null);
        }
        return new LeLanEmulatorCheckResult(baseBand.contains("1.0.0.0") ? 1 : 2, baseBand);
    }

    /**
     * Both null and "" become null here, which every probe turns into result code 0.
     */
    private static String getProperty(String property) {
        String value = getPropertyVal(property);
        if (TextUtils.isEmpty(value)) return null;
        return value;
    }

    /**
     * Calls the hidden static SystemProperties.get(String) by reflection. Any Throwable is
     * swallowed and null is returned, so a lookup failure looks the same to callers as an absent
     * property.
     */
    public static String getPropertyVal(String propertyName) {
        Class<?> systemProperties;
        Method method;
        String value = null;
        try {
            systemProperties = Class.forName("android.os.SystemProperties");
            method = systemProperties.getMethod("get", new Class[]{String.class});
            Object object = method.invoke(null, new Object[]{propertyName});
            if (object != null) {
                value = (String) object;
            }
        } catch (Throwable e) {
        }

        return value;
    }

    /**
     * Counts every sensor listed under TYPE_ALL. isEmulator adds a point when the count is 13 or
     * fewer.
     */
    private static int getSensorNumber(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        return sensors.size();
    }

    /**
     * isEmulator does not call this check. It returns true if ro.hardware contains "goldfish", if
     * ro.kernel.qemu is non-empty, or if the model equals "sdk" exactly. Any exception makes it
     * return false.
     */
    public static boolean checkEmulator() {
        try {
            String hardware = getSystemProperty("ro.hardware");
            boolean isEmulator = hardware.contains("goldfish");

            String qemuInfo = getSystemProperty("ro.kernel.qemu");
            isEmulator = qemuInfo.length() > 0 || isEmulator;

            boolean isEmulator1 = getSystemProperty("ro.product.model").equals("sdk");
            isEmulator = isEmulator || isEmulator1;

            return isEmulator;
        } catch (Exception e) {
        }

        return false;
    }

    //检查QQ、微信等等常见的手机APP
    public static LeLanEmulatorCheckResult checkCommonApp(Context mContext) {
        String packagesinfo = "";
        // The cached string in PackageInfoUtils.packageInfos is used when it is non-empty.
        // Otherwise the installed-package list is fetched and its toString text is searched.
        if (TextUtils.isEmpty(PackageInfoUtils.packageInfos)) {
            List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(0);
            packagesinfo = packages.toString();
        } else {
            packagesinfo = PackageInfoUtils.packageInfos;
        }
        //QQ com.tencent.mobileqq
        //微信 com.tencent.mm
        //支付宝 com.eg.android.AlipayGphone
        //应用宝 com.tencent.android.qqdownloader
        //小米应用商店 com.xiaomi.market
        //华为应用市场 com.huawei.appmarket
        //魅族应用市场 com.meizu.mstore
        //OPPO应用市场 com.oppo.market
        //VIVO应用商店 com.bbk.appstore
        //三星应用市场 com.sec.android.app.samsungapps
        //联想应用市场 com.lenovo.leos.appstore
        //中兴应用市场 zte.com.market
        //金立应用市场 com.gionee.aora.market
        //酷派应用市场 com.yulong.android.coolmart
        //谷歌应用商店 com.android.vending
        if (packagesinfo.contains("com.tencent.mobileqq") || packagesinfo.contains("com.tencent.mm")
                || packagesinfo.contains("com.eg.android.AlipayGphone") || packagesinfo.contains("com.tencent.android.qqdownloader")
                || packagesinfo.contains("com.xiaomi.market") || packagesinfo.contains("com.huawei.appmarket")
                || packagesinfo.contains("com.meizu.mstore")
                || packagesinfo.contains("com.oppo.market")
                || packagesinfo.contains("com.bbk.appstore")
                || packagesinfo.contains("com.sec.android.app.samsungapps")
                || packagesinfo.contains("com.lenovo.leos.appstore")
                || packagesinfo.contains("zte.com.market")
                || packagesinfo.contains("com.gionee.aora.market")
                || packagesinfo.contains("com.yulong.android.coolmart")
                || packagesinfo.contains("com.android.vending")) {
            // Finding any common app gives code 2, the normal-device code. Finding none gives code
            // 0, which isEmulator counts as one point.
            return new LeLanEmulatorCheckResult(2, packagesinfo);
        }
        return new LeLanEmulatorCheckResult(0, null);
    }

    //检查是否安装了模拟器的特征应用
    public static LeLanEmulatorCheckResult checkEmulatorApp(Context mContext) {
        String packagesinfo = "";
        if (TextUtils.isEmpty(PackageInfoUtils.packageInfos)) {
            List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(0);
            packagesinfo = packages.toString();
        } else {
            packagesinfo = PackageInfoUtils.packageInfos;
        }
        // The matches are plain substring tests on the package text. Any of the three names gives
        // code 1 with no value.
        if (packagesinfo.contains("com.mumu.store") || packagesinfo.contains("com.android.Calendar")
                || packagesinfo.contains("com.microvirt.market")) {
            return new LeLanEmulatorCheckResult(1, null);
        }
        return new LeLanEmulatorCheckResult(2, packagesinfo);
    }

    //读取 /proc/self/cgroup，读取失败时结果为0
    private static LeLanEmulatorCheckResult checkFeaturesByCgroup() {
        // Only a failed exec changes the outcome. A null output gives code 0; any output at all
        // gives code 2.
        String result = exec("cat /proc/self/cgroup");
        if (result == null) {
            return new LeLanEmulatorCheckResult(0, null);
        }
        return new LeLanEmulatorCheckResult(2, result);
    }

    /**
     * 执行shell命令
     *
     * @param command 要执行的命令
     * @return 命令输出，执行失败时为null
     */
    public static String exec(String command) {
        Process process = null;
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        String result = null;
        try {
            /** 启动shell进程 */
            process = Runtime.getRuntime().exec("sh");
            bos = new BufferedOutputStream(process.getOutputStream());
            bis = new BufferedInputStream(process.getInputStream());

            /** 写入要执行的命令 */
            bos.write(command.getBytes());
            bos.write('\n');
            bos.flush();

            // Closing stdin after the newline gives sh end of input, so it exits after the one
            // command. Without this, waitFor would wait for more input.
            bos.close();

            /** 读取命令执行返回的结果 */
            process.waitFor();

            // The output is read only after sh has exited.
            result = getStrFromBufferInputSteam(bis);
        } catch (Exception e) {
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The process is destroyed in every case, even after an exception.
            if (null != process) {
                process.destroy();
            }
        }
        return result;
    }

    /**
     * Unlike getPropertyVal, this lets reflection exceptions reach the caller. checkEmulator
     * catches them.
     */
    private static String getSystemProperty(String propName)
            throws Exception {
        Class systemProperties = Class.forName("android.os.SystemProperties");

        String value = (String) systemProperties.getMethod("get",
                new Class[]{String.class}).invoke(systemProperties,
                new Object[]{propName});

        return value;
    }

    private static int getUserAppNumber() {
        // "pm list package -3" lists only third-party packages. If exec fails, the count is 0.
        final String packageInfo = exec("pm list package -3");
        return getUserAppNum(packageInfo);
    }

    /**
     * Splitting on "package:" leaves an empty piece before the first name, so the count is one
     * more than the number of packages. For example, "package:a\npackage:b\n" splits into ["",
     * "a\n", "b\n"], which gives 3.
     */
    private static int getUserAppNum(String packageInfo) {
        if (TextUtils.isEmpty(packageInfo)) {
            return 0;
        }

        String[] packages = packageInfo.split("package:");
        return packages.length;
    }

    /**
     * @param context
     * @return true means support camera
     */
    private static boolean supportCamera(Context context) {
        // Feature strings are checked through PackageManager.hasSystemFeature. isEmulator adds a
        // point for each missing feature.
        return context.getPackageManager().hasSystemFeature("android.hardware.camera.any");
    }

    /**
     * @param context
     * @return true means support flash
     */
    private static boolean supportCameraFlash(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.camera.flash");
    }

    /**
     * @param context
     * @return true means support bluetooth
     */
    private static boolean supportBluetooth(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.bluetooth");
    }

    /**
     * @param context
     * @return true means has light sensor
     */
    private static boolean hasLightSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(context.SENSOR_SERVICE);

        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            return true;
        }

        return false;
    }

    /**
     * 读取cpu信息
     *
     * @return 信息
     */
    public static String readCpuInfo() {
        // Lines are joined with no separator and then lower-cased. An IOException leaves the
        // result as "", which matches nothing in checkCPUInfo.
        String result = "";
        try {
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();
        } catch (IOException ex) {
        }
        return result;
    }

    /**
     * Any "intel" or "amd" substring in the CPU info counts as an emulator and ends isEmulator at
     * once. The context argument is not read.
     */
    public static boolean checkCPUInfo(Context context) {
        String cpuInfo = readCpuInfo();
        if ((cpuInfo.contains("intel") || cpuInfo.contains("amd"))) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when both step sensors exist. isEmulator adds a point if either one is
     * missing.
     */
    public static boolean checkDetectorSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor stepDetectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        return null != stepCounterSensor && null != stepDetectorSensor;
    }

    private static String getStrFromBufferInputSteam(BufferedInputStream bufferedInputStream) {
        if (null == bufferedInputStream) {
            return "";
        }
        // The loop stops after the first read that returns fewer than 512 bytes, and this includes
        // -1 at end of stream. For example, 1200 bytes of output arrive as reads of 512, 512 and
        // 176, and the loop stops there.
        int BUFFER_SIZE = 512;
        byte[] buffer = new byte[BUFFER_SIZE];
        StringBuilder result = new StringBuilder();
        try {
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read > 0) {
                    // Each chunk is decoded on its own with the platform default charset.
                    result.append(new String(buffer, 0, read));
                }
                if (read < BUFFER_SIZE) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * 检测是否为模拟器
     *
     * @return true表示是模拟器
     */
    public static boolean isEmulator(Context context) {
        // Any probe returning result 1 ends the check as emulator at once. Otherwise weak signs
        // add points to eFlag, and more than 3 points means emulator. Example: no baseband (+2)
        // plus no camera flash (+1) gives 3, which alone is not enough.
        if (context == null) {
            // With no context, the sensor and package checks cannot run, so the answer is false.
            return false;
        }

        /** CPU信息 */
        if (checkCPUInfo(context)) {
            // The CPU check runs first and is decisive, so no other probe runs when it matches.
            return true;
        }


        /** 计步传感器 */
        int eFlag = 0;
        // The step sensors are only checked above API 23 (M). On older versions this sign adds
        // nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (!checkDetectorSensor(context)) {
                eFlag += 1;
            }
        }

        /** 硬件名称 */
        LeLanEmulatorCheckResult cpuArchitecture = checkFeaturesByHardware();
        // For each result-code probe, code 1 ends the check as an emulator, code 0 (no property)
        // adds one point, and code 2 adds nothing.
        switch (cpuArchitecture.result) {
            case 1:
                return true;
            case 0:
                eFlag += 1;
                break;
            default:
                break;
        }

        /** 基本信息 */
        LeLanEmulatorCheckResult basic = checkFeaturesByModel();
        switch (basic.result) {
            case 1:
                return true;
            case 0:
                eFlag += 1;
                break;
            default:
                break;
        }

        /** 硬件制造商 */
        LeLanEmulatorCheckResult manufacturer = checkFeaturesByManufacturer();
        switch (manufacturer.result) {
            case 1:
                return true;
            case 0:
                eFlag += 1;
                break;
            default:
                break;
        }

        /** 主板 */
        LeLanEmulatorCheckResult board = checkFeaturesByBoard();
        switch (board.result) {
            case 1:
                return true;
            case 0:
                eFlag += 1;
                break;
            default:
                break;
        }

        /** 硬件属性为空 */
        String pipes = getProperty("ro.hardware");
        // A missing ro.hardware has already scored one point through the hardware probe's code 0.
        // It scores again here, so it adds two points in total.
        if (null == pipes) {
            eFlag += 1;
        }

        /**  Genymotion模拟器 */
        boolean geny = false;
        String genyProps = getProperty("ro.genymotion.version");
        if (null != genyProps) {
            geny = true;
        }

        // Build.MANUFACTURER is matched case-sensitively here, unlike the lower-cased manufacturer
        // probe.
        geny = geny || Build.MANUFACTURER.contains("Genymotion");

        if (geny) {
            eFlag += 1;
        }

        /** 检测虚拟摄像头属性 */
        boolean bluestacks = false;
        // Any non-empty value of this property adds a point.
        String bluestacksProps = getProperty("qemu.sf.fake_camera");
        if (null != bluestacksProps) {
            bluestacks = true;
        }

        if (bluestacks) {
            eFlag += 1;
        }


        /** 检测设备型号 */
        String model = Build.MODEL;
        // These tests are case-sensitive, unlike checkFeaturesByModel, so "emulator" in lower case
        // does not match here.
        if (model.contains("Emulator") || model.contains("Android SDK built for x86")) {
            eFlag += 1;
        }

        /** 检测常见的设备ID */
        String device = Build.DEVICE;
        if (device.startsWith("generic") || device.contains("x86")) {
            eFlag += 1;
        }

        /** 检测产品名称 */
        String product = Build.PRODUCT;
        if (product.contains("emulator") || product.contains("x86")) {
            eFlag += 1;
        }

        /** 检测闪光灯 */
        if (!supportCameraFlash(context)) {
            eFlag += 1;
        }

        /** 平台 */
        LeLanEmulatorCheckResult platform = checkFeaturesByPlatform();
        switch (platform.result) {
            case 1:
                return true;
            case 0:
                eFlag += 1;
                break;
            default:
                break;
        }

        /** 基带是否是模拟器 */
        LeLanEmulatorCheckResult baseBand = checkFeaturesByBaseBand();
        // This is the only probe where code 0 adds two points.
        switch (baseBand.result) {
            case 1:
                return true;
            case 0:
                eFlag += 2;
                break;
            default:
                break;
        }

        /** 传感器数量 */
        int sensorNun = getSensorNumber(context);
        if (sensorNun <= 13) {
            eFlag += 1;
        }

        // A failed pm command gives 0 apps, so it also adds a point here.
        int userAppNum = getUserAppNumber();
        if (userAppNum <= 5) {
            eFlag += 1;
        }

        if (!supportCamera(context)) {
            eFlag += 1;
        }
        if (!supportBluetooth(context)) {
            eFlag += 1;
        }
        if (!hasLightSensor(context)) {
            eFlag += 1;
        }
        LeLanEmulatorCheckResult cGroup = checkFeaturesByCgroup();
        // Only a cgroup read that produced no output adds a point.
        if (cGroup.result == 0) {
            eFlag += 1;
        }
        LeLanEmulatorCheckResult commonApp = checkCommonApp(context);
        // Finding no common app gives code 0 and adds a point.
        switch (commonApp.result) {
            case 1:
                return true;
            case 0:
                eFlag += 1;
                break;
            default:
                break;
        }
        LeLanEmulatorCheckResult emulatorApp = checkEmulatorApp(context);
        // Any emulator-specific package ends the check as an emulator.
        switch (emulatorApp.result) {
            case 1:
                return true;
            case 0:
                eFlag += 1;
                break;
            default:
                break;
        }

        int compute = eFlag;
        // The check needs 4 or more points. For example, missing bluetooth, camera and light
        // sensor give 3, which is not enough, and a missing baseband (+2) added to that gives 5.
        return compute > 3;
    }
}
