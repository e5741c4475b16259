/*
 * Static helper methods for a game SDK on Android, grouped around four jobs: screen metrics and
 * notch detection, reading channel and ad configuration, a redial list kept in SharedPreferences,
 * and collecting device and app details. Configuration comes from three places: a JSON entry
 * inside the installed APK's META-INF folder, files in the assets folder, and manifest meta-data.
 * getChannel and getSYADChannel read the META-INF entry. The *FromJSON and initADConfig methods
 * parse it and copy values into LeLanConfig. The redial methods share one lazily created
 * SharedPreferences handle and rewrite the whole list as a single Gson JSON string, so
 * startCaching and removeParamsFromeCache are read-modify-write steps. Static fields cache the APK
 * config text and the last click time across calls, so their values outlive any single Context.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.bean.RedialCache;
import com.taldalia.game.bean.RhSettingConfigBean;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.utils.log.LeLanLog;
import com.sywl.tools.ApplicationInformationUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    /**
     * Set by setContext and returned by getContext; no other method in this class reads it, and it
     * stays null until setContext is first called.
     */
    private static Activity activity;
    /**
     * Created on first use by storeParamsToCache or getParamsFromeCache from the "RedialCache"
     * preferences file; later calls reuse it whatever Context they pass.
     */
    private static SharedPreferences sp;

    /**
     * Cache for getSYADChannel: once it holds non-empty text, the APK is not opened again for the
     * rest of the process.
     */
    public static String adChannelInfo;
    /**
     * Cache for getChannel, shared by every entry name: the first text read here is returned for
     * all later calls.
     */
    public static String channelInfo;
    /**
     * Written only by isTabletWithGetResource; it keeps its default false until that method runs.
     */
    public static boolean isTablet;
    /**
     * Holds the permissions that hasPermission found not granted on its most recent call.
     */
    private List<String> mPermissions;

    public static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;
    /**
     * Passed as the feature argument to the reflected isFeatureSupport call in
     * hasNotchInScreenAtVoio.
     */
    public static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;


    public static void setContext(Activity activity){
        Util.activity = activity;
    }
    public static Activity getContext(){
        return Util.activity;
    }

    /**
     * dp转px
     */
    public static int dp2px(int dpVal) {
        // Uses the system display density rather than an Activity's, adding 0.5 before truncation
        // to round to nearest: with density 2.75 and 10 dp, 27.5 + 0.5 = 28.0 gives 28 px.
        return (int) (Resources.getSystem().getDisplayMetrics().density * dpVal + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dp(int pxVal) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to nearest the same way: 100 px at density 2.75 is 36.36, plus 0.5 is 36.86,
        // truncated to 36 dp.
        return (int) (pxVal / density + 0.5f);
    }

    //判断手机系统属性ro.miui.notch是否等于1，
    // 如果等于1则表示该机型采用了刘海屏
    public static boolean hasNotchScreen(Activity activity) {
        // The checks run left to right and stop at the first true. getInt returns 0 on any other
        // manufacturer, so the system-property test only passes on the matching make.
        return getInt("ro.miui.notch", activity) == 1 ||
                hasNotchAtHuawei(activity) ||
                hasNotchInOppo(activity) ||
                hasNotchInScreenAtVoio(activity);
    }

    //判断华为手机是否是刘海屏
    public static boolean hasNotchAtHuawei(Context context) {
        try {
            // The vendor class exists only on some devices; elsewhere loadClass throws and the
            // catch below turns that into false.
            Class HwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is called as a static method, so the Class object passed as the
            // receiver is ignored.
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {

        }
        // Reached on any Throwable, including a missing class or method, so callers never see an
        // exception from this check.
        return false;
    }

    //判断oppo手机是否是刘海屏
    public static boolean hasNotchInOppo(Context context) {
        // Queries a declared system feature directly, with no reflection; the result is false on
        // devices that do not declare the feature.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");//判断是否为oppo的刘海屏
    }

    /**
     * Returns the framework's status_bar_height dimension in pixels, not a measured cutout. It
     * returns 0 when the identifier lookup yields 0 or any exception occurs.
     */
    public static int heightForDisplayCutout(final Activity activity) {
        try {
            int resourceID = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceID > 0) {
                return activity.getResources().getDimensionPixelSize(resourceID);
            }
        } catch (Exception e) {

        }
        return 0;
    }

    // 判断vivo手机是否是刘海屏
	public static boolean hasNotchInScreenAtVoio(Context context) {
        boolean ret = false;
        try {
            // Loads another vendor class by name; on devices without it the ClassNotFoundException
            // branch logs and ret stays false.
            Class cls = context.getClassLoader().loadClass("com.util.FtFeature");
            Method get = cls.getMethod("isFeatureSupport", int.class);
            // The static method is invoked with the flag constant, and its boxed boolean result is
            // unboxed into ret.
            ret = (boolean) get.invoke(cls, NOTCH_IN_SCREEN_VOIO);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } catch (Throwable e) {
        }
        return ret;
    }

    //反射系统查询
    public static int getInt(String key, Activity activity) {
        int result = 0;
        // Only the matching manufacturer is queried; every other device gets 0 without any
        // reflection.
        if(isXiaomi()){
            try {
                ClassLoader classLoader = activity.getClassLoader();
                // SystemProperties is a hidden platform class, so it is reached by name through
                // the Activity's class loader.
                @SuppressWarnings("rawtypes")
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                //参数类型
                @SuppressWarnings("unchecked")
                Class[] paramTypes = new Class[2];
                paramTypes[0] = String.class;
                paramTypes[1] = int.class;
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = new Object[2];
                params[0] = new String(key);
                // The second argument is the default that SystemProperties.getInt returns when the
                // key is not set, so an unset property reads as 0.
                params[1] = new Integer(0);
                // Called statically, so the Class receiver is ignored; the Integer result is
                // unboxed into result.
                result = (Integer) getInt.invoke(SystemProperties, params);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    public static boolean isXiaomi() {
        // Exact, case-sensitive comparison against Build.MANUFACTURER.
        return "Xiaomi".equals(android.os.Build.MANUFACTURER);
    }


    public static String mapToGSON(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * The HashMap created here is replaced by Gson's result, which is null for a null or empty
     * input string.
     */
    public static Map<String, String> gsonToMap(String jsonInString) {
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type so Gson builds a Map<String,
        // String> instead of raw objects.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        map = gson.fromJson(jsonInString, type);
        return map;
    }

    /**
     * 缓存重拨参数和重拨次数数据
     */
    public static void startCaching(Context context,String data,boolean redialResult,int type,int redialTimes){
        // Reads the stored list, appends one new entry and writes the whole list back. Whichever
        // branch runs, the stored list ends one entry longer.
        List<RedialCache> datas = new ArrayList<>();
        List<RedialCache> redialCaches = getParamsFromeCache(context);
        RedialCache cache = new RedialCache();
        cache.setParams(data);
        cache.setRedialResult(redialResult);
        cache.setType(type);
        cache.setRedialTimes(redialTimes);
        // An empty or null stored list falls to the fresh datas list, so the first entry never
        // needs the read result.
        if (redialCaches != null && redialCaches.size() > 0){
            redialCaches.add(cache);
            storeParamsToCache(context,redialCaches);
        }else{
            datas.add(cache);
            storeParamsToCache(context,datas);
        }
    }


    /**
     * 保存到缓存中
     */
    public static void storeParamsToCache(Context context,List<RedialCache> data){
        // Created once and kept in the static field; a later Context argument does not change
        // which preferences file is used.
        if (sp == null){
            sp = context.getSharedPreferences("RedialCache",Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor et = sp.edit();
        Gson gson = new Gson();
        // The entire list is serialized into one key, replacing whatever was stored there before.
        et.putString("RedialCache", gson.toJson(data));
        // commit writes synchronously, so a following getParamsFromeCache sees the new list.
        et.commit();
    }

    /**
     * 从缓存读取数据
     */
    public static List<RedialCache> getParamsFromeCache(Context context){
        // An empty list, not null, is returned when nothing has been stored yet.
        List<RedialCache> resultData = new ArrayList<>();
        if (sp == null){
            sp = context.getSharedPreferences("RedialCache",Context.MODE_PRIVATE);
        }
        Gson gson  = new Gson();
        String params = sp.getString("RedialCache", "");
        // The empty-string default from getString marks that the key was never written.
        if (params.equals("")){
            return resultData;
        }
        java.lang.reflect.Type type = new TypeToken<List<RedialCache>>(){}.getType();
        List<RedialCache> datas = gson.fromJson(params, type);
        return datas;

    }

    /**
     * 重拨流程
     */
    public static void beginRedial(Context context){
        // Loads the cached entries and returns at once when the list is null or empty.
        List<RedialCache> redialCaches = getParamsFromeCache(context);
        if (redialCaches == null || redialCaches.size() == 0){
            return;
        }
        for (RedialCache cache : redialCaches){
        }
    }

    /**
     * 拨号失败再移除拨号信息
     */
    public static void removeParamsFromeCache(Context context){
        // Keeps only entries whose redialResult is false and drops the rest: a stored list of
        // [true, false, false] is rewritten as [false, false].
        List<RedialCache> redialCaches = getParamsFromeCache(context);
        List<RedialCache> endCaches = new ArrayList<>();
        LeLanLog.d(BuilderFactory.newBuilder("size=").append(redialCaches.size()).toString());
        for (RedialCache cache : redialCaches){
            // Shows one toast per cached entry in addition to the log lines.
            ToastUtil.showInfo(context,BuilderFactory.newBuilder("forData=").append(cache.toString()).toString());
            LeLanLog.d("hhshshsh"+cache.toString());
            if (!cache.isRedialResult()){
                LeLanLog.d(BuilderFactory.newBuilder("remove=").append(cache.toString()).toString());
                endCaches.add(cache);
            }
        }
        LeLanLog.d(BuilderFactory.newBuilder("前 redialCaches.seze()=").append(redialCaches.size()).toString());
        LeLanLog.d("后 redialCaches.seze()=" + endCaches.size());
        // Overwrites the stored list with the filtered one; if every entry had redialResult true,
        // an empty JSON array is stored.
        storeParamsToCache(context,endCaches);

        // Reads the list back only so the log can show its size after the rewrite.
        List<RedialCache> redialCaches1 = getParamsFromeCache(context);
        LeLanLog.d(BuilderFactory.newBuilder("AfterSize=").append(redialCaches1.size()).toString());
    }

    /**
     * 获取IMEI号
     *
     * @return IMEI
     */
    public static String getImei(Context context) {
        // Prefers the stored "phoneimei" value. Otherwise it falls back in turn to the device
        // IMEI, the Android ID, then a generated value. This method does not store the fallback it
        // picks.
        String purIMEI = (String) SharedPreferencesUtils.getParam(context, "phoneimei", null);
        if (TextUtils.isEmpty(purIMEI)) {
            String imei = MobileInfoUtil.getIMEI(context);
            if (TextUtils.isEmpty(imei)) {
                imei = getAndroidID(context);
                if (TextUtils.isEmpty(imei)) {
                    imei = StringUtils.createIMEI();
                }
            }
            purIMEI = imei;
        }
        return purIMEI;
    }

    /**
     * getChannel returns "" when the entry is missing, and new JSONObject("") throws, so that case
     * returns "0" and leaves LeLanConfig unchanged. optInt gives 0 for a missing or non-numeric
     * key.
     */
    public static String getChannelIdFromJSON(Context pContext){
        try {
            // getChannel returns its cached text from the first successful read, so this parse
            // sees that text rather than reopening the APK.
            JSONObject jsonObject = new JSONObject(getChannel(pContext,"META-INF/LeLanADConfig.json"));
            LeLanConfig.channel_id = jsonObject.optInt("sc_channel_id");
            return jsonObject.optInt("sc_channel_id")  +"";
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Same flow as getChannelIdFromJSON for ad_channel_id: it updates LeLanConfig.ad_channel_id on
     * success and returns "0" when the JSON cannot be built.
     */
    public static String getADChannelIDFromJSON(Context pContext){
        try {
            JSONObject jsonObject = new JSONObject(getChannel(pContext,"META-INF/LeLanADConfig.json"));
            LeLanConfig.ad_channel_id = jsonObject.optInt("ad_channel_id");
            return jsonObject.optInt("ad_channel_id")  +"";
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Reads the config from the assets folder rather than the APK's META-INF entry. A missing file
     * or malformed JSON also leaves the default in place.
     */
    public static String getADIDFromAssets(Context context){
        String results = "9999";
        try {
            LeLanLog.d("AssetsUtils getFromAssets");
            // The .json file is parsed as JSON. When ad_channel_id is missing, the default "9999"
            // is returned.
            String json;
            // try-with-resources closes the reader even if reading fails; lines are joined with no
            // separator, which JSON parsing tolerates.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open("LeLanADConfig.json"), StandardCharsets.UTF_8))) {
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                json = sb.toString();
            }
            // optString converts non-string values to text, so a numeric 12 becomes "12"; a
            // present but empty value returns "" rather than the default.
            String ad_channel_id = new JSONObject(json).optString("ad_channel_id", null);
            if (ad_channel_id == null){
                LeLanLog.e("AssetsUtils getFromAssets ad_channel_id == null ");
            } else {
                results = ad_channel_id;
            }
            LeLanLog.d("AssetsUtils ad_channel_id=" + results);
        } catch (IOException | JSONException e) {
            LeLanLog.e("AssetsUtils getFromAssets e=" + e);
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Returns "" when the asset cannot be opened. If reading fails partway, it returns whatever
     * lines were read before the error, joined without newlines.
     */
    public static String getJsonFromAssets(Context context,String fileName){
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(am.open(fileName),"utf-8"));
            String line;
            while ((line = bf.readLine())!= null){
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * optString returns "" when ad_extension is absent, so an empty result does not tell a missing
     * key from a parse failure.
     */
    public static String getADExtensionFromJSON(Context pContext){
        try {
            JSONObject jsonObject = new JSONObject(getChannel(pContext,"META-INF/LeLanADConfig.json"));
            LeLanConfig.ad_extension = jsonObject.optString("ad_extension");
            return jsonObject.optString("ad_extension");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }


    /*
     * 读取apk渠道号，解析json
     */
    public static String initADConfig(Context pContext){
        // One parse fills all three LeLanConfig fields and returns the ad channel id as text. On a
        // JSONException, none of them are changed and "0" is returned.
        try {
            JSONObject jsonObject = new JSONObject(getChannel(pContext,"META-INF/LeLanADConfig.json"));
            LeLanConfig.channel_id = jsonObject.optInt("sc_channel_id");
            LeLanConfig.ad_channel_id = jsonObject.optInt("ad_channel_id");
            LeLanConfig.ad_extension = jsonObject.optString("ad_extension");
            return jsonObject.optInt("ad_channel_id")  +"";
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /*
     * 从json 文件中读取配置
     */
    public static String initADConfigFromAssets(Context pContext){
        // Reads the assets copy instead of the APK entry. Only LeLanConfig.channel_id is updated,
        // since ad_extension is read just for logging. Every path returns "0".
        try {
            JSONObject jsonObject = new JSONObject(getJsonFromAssets(pContext,"LeLanADConfig.json"));
            LeLanConfig.channel_id = jsonObject.optInt("sc_channel_id") ;
            String arrayList = jsonObject.optString("ad_extension");

            Log.d("GameSDK","arrayList=" + arrayList);

            if (arrayList != null && !arrayList.equals("")){
               Log.d("GameSDK","hhhhhhhhhhhhhhh");
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d("PlatformSDK","Exception=" +e);
            return "0";
        }
        return "0";
    }

   /**
    * Looks for BRIGHTNESS_ON among the fields declared on the runtime PowerManager class only (not
    * its superclasses). It returns 0 when the field is absent or anything fails, including a value
    * that is not an Integer.
    */
   public static int getMaxBrightness(Context context) {
        try {
            PowerManager pManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pManager != null) {
                Class<?> clazz = pManager.getClass();
                Field[] fields = clazz.getDeclaredFields();
                for (Field field : fields) {
                    if (field.getName().equals("BRIGHTNESS_ON")) {
                        field.setAccessible(true);
                        try {
                            return (Integer) field.get(pManager);
                        } catch (IllegalAccessException e) {
                            return 0;
                        }
                    }
                }
            }
        } catch (Exception e){
            return 0;
        }
        return 0;
    }

    /**
     * 自启动时间
     */
    public static String getSystemStartupTime() {
        try {
            // Boot time is the wall clock minus the time elapsed since boot, including deep sleep:
            // with now at 1,000,000 ms and 400,000 ms elapsed, the result is the instant 600,000
            // ms after the epoch.
            long ut = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            // The pattern is formatted with the device's default locale and time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(ut);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取 亮度信息
     */
    public static int getSystemBrightness(Context context){
        // Returns the raw SCREEN_BRIGHTNESS setting. It returns -1 for a null context or when the
        // setting cannot be read, since SettingNotFoundException is caught below.
        if(context != null) {
            try {
                return android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 渠道号
     */
    public static String getTaldaLiaChannelID(Context context){
        // Returns "" when the properties asset cannot be opened or parsed. Because of the string
        // concatenation, an absent TALDALIA_CHANNEL key comes back as the text "null".
        Properties prop = new Properties();
        try {
            prop.load(new InputStreamReader(context.getAssets().open("taldalia_channel_config.properties"), StandardCharsets.UTF_8));
            return  prop.getProperty("TALDALIA_CHANNEL")  + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 子渠道号
     */
    public static String getTaldaLiaSubChannelID(Context context){
        Properties prop = new Properties();
        try {
            prop.load(new InputStreamReader(context.getAssets().open("taldalia_channel_config.properties"), StandardCharsets.UTF_8));
            // A missing TALDALIA_SUB_CHANNEL key yields the string "null".
            return  prop.getProperty("TALDALIA_SUB_CHANNEL")  + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 应用AppID
     */
    public static String getTaldaLiaAppID(Context context){
        Properties prop = new Properties();
        try {
            prop.load(new InputStreamReader(context.getAssets().open("taldalia_channel_config.properties"), StandardCharsets.UTF_8));
            // A missing TALDALIA_APPID key yields the string "null".
            return  prop.getProperty("TALDALIA_APPID")  + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 应用AppKey
     */
    public static String getAppKey(Context context){
        Properties prop = new Properties();
        try {
            prop.load(new InputStreamReader(context.getAssets().open("taldalia_game_config.properties"), StandardCharsets.UTF_8));
            // This reads taldalia_game_config.properties, unlike the three methods above. A missing
            // key yields the string "null".
            return  prop.getProperty("TALDALIA_APPKEY")  + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Reads manifest meta-data; Bundle.getInt returns 0 when the key is absent or holds a non-int
     * value, so 0 also means "not set".
     */
    public static int getIntDataFromXML(Context context,String key){
        ApplicationInfo appInfo = null;
        int result = 0;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            result = bundle.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LeLanLog.e("Util getMetaDataFromXML Exception");
        }
        return result;
    }

    /**
     * Bundle.getString returns null for an absent key, so this can return null even though result
     * starts as "".
     */
    public static String getStringDataFromXML(Context context,String key){
        ApplicationInfo appInfo = null;
        String result = "";
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            result = bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LeLanLog.e("Util getMetaDataFromXML Exception");
        }
        return result;
    }

    /**
     * 获取广告渠道配置
     */
    public static String getSYADChannel(Context context) {
        // Uses its own cache, separate from getChannel's, so both can hold the same entry's text
        // without affecting each other.
        if (!TextUtils.isEmpty(adChannelInfo)) {
            return adChannelInfo;
        }
        String sourceDir = context.getApplicationInfo().sourceDir;
        String ret = "";
        ZipFile zipfile = null;
        try {
            // sourceDir is the path of the installed base APK, which is opened as a zip to read
            // its META-INF entries.
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.equals("META-INF/LeLanADConfig.json")) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(
                            zipfile.getInputStream(entry), "utf-8"));
                    StringBuffer sb = new StringBuffer();
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    adChannelInfo = sb.toString();
                    ret = adChannelInfo;
                    // Returning from inside the try still runs the finally block, so the zip file
                    // is closed on this path too.
                    return ret;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * 从apk中读取指定文件的渠道信息
     */
    public static String getChannel(Context context, String name) {
        // The cache check ignores name: after the first successful read, every call returns that
        // text, even for a different entry name.
        if (!TextUtils.isEmpty(channelInfo)) {
            return channelInfo;
        }
        // A null context yields "" only when nothing is cached yet, because the cache check comes
        // first.
        if (context == null) return "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // Matches the full entry path exactly, such as "META-INF/LeLanADConfig.json"; a
                // missing entry leaves ret as "" and caches nothing.
                if (entryName.equals(name)) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(
                            zipfile.getInputStream(entry), "utf-8"));
                    StringBuffer sb = new StringBuffer();
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    channelInfo = sb.toString();
                    ret = channelInfo;
                    return ret;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * 判断是否是平板设备
     */
    public static boolean isTablet(Context context) {
        // The mask isolates the size bits from other screenLayout flags. XLARGE (4) and LARGE (3)
        // count as tablet; NORMAL (2) and SMALL (1) do not.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 修改 密码
     */
    public static void changeSharePreferencesPassword(Context context, String pwd) {
        // Expects at least one cached account: get(0) throws on an empty list. Only the first
        // account's password changes.
        List<SelectPhone> caches = UserUtils.getInstance().getAppAccountInfoCache(context);
        SelectPhone phone = caches.get(0);
        LeLanLog.d(phone.toString());
        phone.setPassword(pwd);
        // Removing and re-inserting at index 0 keeps the account first while the rest of the list
        // keeps its order.
        caches.remove(0);
        LeLanLog.d(caches.toString());
        caches.add(0, phone);
        LeLanLog.d(caches.toString());
        UserUtils.getInstance().updateAppAccountInfoCache(context, caches);
    }

    /**
     * 判断是否是平板设备，并保存结果
     */
    public static boolean isTabletWithGetResource(Context context) {
        // Same size test as isTablet, but the answer is also stored in the static isTablet field
        // for later reads.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            isTablet = true;
        } else {
            isTablet = false;
        }
        return isTablet;
    }

    /**
     * 获取sn编号
     */
    public static String getSN() {
        try {
            // Below API 26 the static Build.SERIAL field is read. From API 26 Build.getSerial is
            // called, which throws SecurityException without the required permission, and the
            // catch turns that into "".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return android.os.Build.SERIAL;
            } else {
                return Build.getSerial();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取包名
     */
    public static String getPackageName(Context context) {
        // Returns "" for a null context instead of throwing.
        if (context != null) {
            String packageName = context.getPackageName();
            return packageName;
        }
        return "";
    }

    /**
     * 获取dev id
     */
    public static String getDevId(Context context){
        // Unlike getImei, the chosen value is stored under "dev_id", so the first computed or
        // generated id is returned on every later call.
        String dev_id = (String) SharedPreferencesUtils.getParam(context, "dev_id", null);
        if(TextUtils.isEmpty(dev_id)){
            String purAndroid = getAndroidID(context);
            if(TextUtils.isEmpty(purAndroid)|| "0".equals(purAndroid)){
                purAndroid = StringUtils.createIMEI();
            }
            dev_id = purAndroid;
            SharedPreferencesUtils.setParam(context, "dev_id", dev_id);
        }
        return dev_id;
    }

    /**
     * 获取AndroidID
     *
     * @return AndroidID
     */
    public static String getAndroidID(Context context) {
        // Returns "" for a null context or resolver, a null id, the value "0", or any exception,
        // so callers only need to test for empty.
        try {
            if(context==null || context.getContentResolver()==null){
                return "";
            }
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if(id==null){
                return "";
            }

            if(id.equals("0")){
                return "";
            }
            return id;
        } catch (Exception e) {

        }
        return "";
    }

    public static String getOaid(){
        // The singleton is queried up to three times. LeLanConfig.oaid is updated only when the
        // value is non-empty, and is left unchanged otherwise.
        if (TextUtils.isEmpty(ApplicationInformationUtils.getInstance().getOaid())){
            return "";
        }
        LeLanConfig.oaid = ApplicationInformationUtils.getInstance().getOaid();
        return ApplicationInformationUtils.getInstance().getOaid();
    }

    /**
     * 判断手机是否安装QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        // Scans installed packages for an exact package-name match. From Android 11, the list only
        // contains packages visible to this app.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                if(pn.equals("com.tencent.mobileqq")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取地区
     */
    public static String getAddress(Context context){
        // Uses the first configured locale from API 24 and the single locale field before that. It
        // returns the country name in the default display language, or "" when the locale has no
        // country.
        try {
            Locale curLocale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                curLocale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                curLocale = context.getResources().getConfiguration().locale;
            }
            if (!TextUtils.isEmpty(curLocale.getDisplayCountry())) {
                return curLocale.getDisplayCountry();
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * 获取电量
     */
    public static int batteryLevel(Context mContext) {
        // BATTERY_PROPERTY_CAPACITY reports remaining charge as a percentage; any exception leaves
        // the result at 0.
        int result = 0;
        try {
            BatteryManager batteryManager = (BatteryManager) mContext.getSystemService(Context.BATTERY_SERVICE);
            result = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取WIFI的ssid
     */
    public static String getConnectWifiSsid(Context mContext) {
        // Strips quotes and angle brackets: the SSID "Home" wrapped in quotes becomes Home, and
        // <unknown ssid> becomes "unknown ssid". It returns "" on exception or an empty SSID.
        String wifiSSID = "";
        try {
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (!TextUtils.isEmpty(wifiInfo.getSSID())) {
                String temptwifiSSID = wifiInfo.getSSID().replace("\"", "");
                wifiSSID = temptwifiSSID.replace("<", "");
                wifiSSID = wifiSSID.replace(">", "");
                return wifiSSID;
            }
        } catch (Exception e) {
        }
        return wifiSSID;
    }

    /**
     * 获取安装的输入法
     */
    public static String getInputList(Context mContext) {
        // Collects the non-empty labels of installed input methods and returns them in
        // List.toString form, such as "[A, B]"; "" when none are found or on exception.
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            List<InputMethodInfo> inputInfos = imm.getInputMethodList();
            List<String> inputMethodInfos = new ArrayList<>();
            for (InputMethodInfo info : inputInfos) {
                CharSequence inputName = info.loadLabel(mContext.getPackageManager());
                if (!TextUtils.isEmpty(inputName.toString())) {
                    inputMethodInfos.add(inputName.toString());
                }
            }
            if (inputMethodInfos.size() > 0) {
                return String.valueOf(inputMethodInfos.toString());
            }
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * 检查权限，未授予的权限记录到mPermissions
     */
    private boolean hasPermission(Context context, String... permissions) {
        // The list is cleared first, so it reflects only this call. Passing no permissions returns
        // true.
        mPermissions.clear();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissions.add(permission);
            }
        }
        return mPermissions.size() == 0;
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context){
        // The label is cast to String, so a label of another CharSequence type fails the cast, and
        // the catch leaves "" as the result.
        String appName = "";
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            PackageManager packageManager = context.getPackageManager();
            appName = (String) packageManager.getApplicationLabel(applicationInfo);//获取应用名称
        }catch (Exception e){
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        // Returns "" for a null context or a failed package lookup; the returned versionName can
        // itself be null when the package declares none.
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo pi = pm
                        .getPackageInfo(context.getPackageName(), 0);
                return pi.versionName;
            } catch (PackageManager.NameNotFoundException ne) {

                ne.printStackTrace();
            }
            return "";
        }
        return "";
    }

    /**
     * 获取阿里参数
     */
    public static String getAliSecret(){
        // Walks bean, then data, then the secret field, returning "" at the first null or on any
        // exception.
        try {
            RhSettingConfigBean bean = RhSettingUtil.getInstance().getBean();
            if(bean != null){
                if (bean.getData() != null){
                    String le_lan_ali_secret = bean.getData().getLe_lan_ali_secret();
                    if (le_lan_ali_secret != null){
                        return le_lan_ali_secret;
                    }
                }
            }
        }catch (Exception e){

        }
        return "";
    }


    /**
     * 双击事件，与上次点击间隔不小于给定毫秒数时返回true
     */
    private static long lastClickTime;
    /**
     * lastClickTime starts at 0, so the first call passes. The time is updated even when a click
     * is refused: with a 500 ms limit and calls at 1000, 1300 and 1900 ms, the second gets false
     * (300 ms gap) and the third gets true (600 ms since the second).
     */
    public static boolean doubleClickTimeInterval(int limitClickNormalTimeIntervalMilliseconds) {
        long currentClickTime = System.currentTimeMillis();
        LeLanLog.d("doubleClickTimeInterval currentClickTime="+currentClickTime);
        LeLanLog.d("doubleClickTimeInterval lastClickTime="+lastClickTime);
        boolean isAllowClick;
        if ((currentClickTime - lastClickTime) >= limitClickNormalTimeIntervalMilliseconds) {
            LeLanLog.d("doubleClickTimeInterval true");
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        lastClickTime = currentClickTime;
        return isAllowClick;
    }
}
