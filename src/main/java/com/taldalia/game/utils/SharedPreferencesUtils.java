/*
 * Persists SDK state in Android SharedPreferences and in files. Simple typed values go in one
 * shared file keyed by caller. The saved-account list is kept as one '#'-joined string under
 * "array" in "account_file_name", and each account's details sit in a separate preferences file
 * named by BaseUtil.encode of the account. Announcement ids, daily notice checks and SelectPhone
 * lists each use their own files and keys. SelectPhone lists go through Gson and NativeUtils, and
 * savePreferenceData must run before getAccountList or getUserInfo can return that account.
 */
package com.taldalia.game.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.textbuild.TextJoiner;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.utils.log.LeLanLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * sp工具类
 */
public class SharedPreferencesUtils {
    /**
     * Only setParam, getParam and removeParam read and write this file; the account, announcement
     * and "config" data live in other files.
     */
    private static final String FILE_NAME = "lanjingling";//共享参数文件名称
    /**
     * Reassigned on every putSelectBean and getSelectBean call; the other methods use a local of
     * the same name instead.
     */
    private static SharedPreferences sp;
    private static final String TAG = "SharedPreferencesUtils";

    /**
     * 保存数据的方法
     *
     */
    public static void setParam(Context mContext, String key, Object value) {

        // The value's runtime class picks the editor call. A boxed Integer yields "Integer", so
        // the "int" checks are never what matches. A null value falls through to putString, which
        // removes the key.
        String type = value != null ? value.getClass().getSimpleName() : "String";
        SharedPreferences sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type) || "int".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type) || "boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type) || "float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type) || "long".equals(type)) {
            // Any other type, such as Double, matches no branch, so nothing is stored for it,
            // though commit still runs.
            editor.putLong(key, (Long) value);
        }

        // commit writes synchronously before returning; its boolean result is discarded here.
        editor.commit();
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     */
    public static Object getParam(Context mContext, String key, Object defaultObject) {

        // The default's class decides which getter runs, so getParam(ctx, "k", 0) returns an
        // Integer. If the key holds a different type, SharedPreferences throws ClassCastException.
        // A null default reads it as a String.
        String type = defaultObject != null ? defaultObject.getClass().getSimpleName() : "String";

        SharedPreferences sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type) || "int".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type) || "boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type) || "float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type) || "long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // Reached for default types with no matching branch, even when the key exists.
        return null;
    }


    /**
     * 移除参数
     * @param mContext
     * @param key
     * @param value
     */
    public static void removeParam(Context mContext, String key, Object value) {
        SharedPreferences sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Only the key matters; the value argument is ignored.
        editor.remove(key);
        editor.commit();
    }

    public static void savePreferenceData(Context mContext
            , String account, String pwd, String phone
            , String longinToken, String user_name
            , String loginType, String nickname, String loginTimes) {
        SharedPreferences sp = mContext
                .getSharedPreferences("account_file_name", 0);
        SharedPreferences.Editor editor = sp.edit();

        // If no list exists yet, the stored list becomes just this account.
        String accountsCount = account;
        if(!getAccountArray(mContext).equals("")){
            // An account already listed is moved to the end, so the newest login is always last.
            // For example, "a#b#c" saving "a" becomes "b#c#a", and saving "d" gives "a#b#c#d".
            if(getAccountArray(mContext).contains(account)){
                ArrayList list = getAccountList(mContext, false);
                list.remove(account);
                list.add(account);
                accountsCount = new String(setAccountList(list)
                        .getBytes());
            }else {
                accountsCount = getAccountArray(mContext) + "#" + account;

            }
        }
        LeLanLog.d("SharedPreferencesUtils savePreferenceData");
        // The whole list is stored as one encoded string; getAccountArray reverses this with
        // BaseUtil.decode.
        editor.putString("array", BaseUtil.encode(accountsCount
                .getBytes()));

        editor.commit();
        // Details go in a separate preferences file whose name is the encoded account. getUserInfo
        // and removeSYAccountDetail find it by the same name.
        saveUserInfo(mContext, BaseUtil.encode(account
                .getBytes()), account, pwd, phone, longinToken, user_name,
                loginType, nickname, loginTimes);

    }

    public static String getAccountArray(Context mContext){
        SharedPreferences sp = mContext.getSharedPreferences("account_file_name", 0);
        // Returns the decoded '#'-joined list. A missing key gives "" before decoding, which
        // callers treat as "no accounts".
        return BaseUtil.decode(sp.getString("array",""));
    }

    //保存用户信息
    public static void saveUserInfo(Context mContext, String accountEncode
            , String account, String pwd, String phone, String longinToken
            , String user_name, String loginType, String nickname,String loginTimes) {

        // Every string argument must be non-null, because getBytes is called on each one below.
        SharedPreferences sp = mContext.getSharedPreferences(
                accountEncode, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("lelangf_account", BaseUtil.encode(account.getBytes()));
        editor.putString("pwd", BaseUtil.encode(pwd.getBytes()));
        editor.putString("phoneNum", BaseUtil.encode(phone.getBytes()));
        editor.putString("longinToken", BaseUtil.encode(longinToken.getBytes()));
        editor.putString("userName", BaseUtil.encode(user_name.getBytes()));
        editor.putString("loginType", BaseUtil.encode(loginType.getBytes()));
        editor.putString("nickName", BaseUtil.encode(nickname.getBytes()));
        editor.putString("loginTimes", BaseUtil.encode(loginTimes.getBytes()));
        LeLanLog.d("SharedPreferencesUtils saveUserInfo");
        editor.commit();
        LeLanLog.d("SharedPreferencesUtils saveUserInfo");
    }

    /**
     * 账户单独列表
     * @param mContext
     * @param isReverse 是否倒序
     * @return
     */
    public static ArrayList getAccountList(Context mContext, boolean isReverse){
        // Returns null rather than an empty list when nothing is saved, so callers must check for
        // null.
        if(!getAccountArray(mContext).equals("")) {
            String[] allAccount = getAccountArray(mContext).split("#");
            ArrayList<String> accountList = new ArrayList<String>();
            for (int i = 0; i <= allAccount.length - 1; i++) {
                accountList.add(allAccount[i]);
            }
            if(isReverse){
                // The list is stored oldest first, so reversing puts the latest login first. For
                // example, "b#c#a" becomes [a, c, b].
                Collections.reverse(accountList);
            }
            return accountList;
        }
        return null;
    }


    // 拼接账号 变成字符串
    private static String setAccountList(ArrayList accountList) {
        String setAccountStr = "";
        for (int i = 0; i <= accountList.size() - 1; i++) {
            // The accounts are joined one at a time through TextJoiner, with "#" as the separator
            // argument.
            setAccountStr = TextJoiner.joinToString(BuilderFactory.newBuilder(setAccountStr)
                    , (String) accountList.get(i), "#");
        }
        if (!setAccountStr.equals("")) {
            // Drops the final character of the joined text; an empty list skips this and returns
            // "".
            setAccountStr = setAccountStr.substring(0,
                    setAccountStr.length() - 1);
        }
        return setAccountStr;
    }

    /**
     * 获取用户信息
     */
    public static HashMap getUserInfo(Context mContext, String username) {
        // Looks up the file that saveUserInfo wrote for this account. Missing fields read as ""
        // before decoding.
        SharedPreferences sp = mContext.getSharedPreferences(BaseUtil.encode(username.getBytes()), 0);
        String accountEncode = sp.getString("lelangf_account", "");
        String pwdEncode = sp.getString("pwd", "");
        String phoneNumEncode = sp.getString("phoneNum", "");
        String longinTokenEncode = sp.getString("longinToken", "");
        String userNameEncode = sp.getString("userName", "");
        String loginTypeEncode = sp.getString("loginType", "");
        String mnicknameEncode = sp.getString("nickName", "");
        String loginTimesEncode = sp.getString("loginTimes", "");
        String account = BaseUtil.decode(accountEncode);
        String pwd = BaseUtil.decode(pwdEncode);
        String phoneNum = BaseUtil.decode(phoneNumEncode);
        String longinToken = BaseUtil.decode(longinTokenEncode);
        String userName = BaseUtil.decode(userNameEncode);
        String loginType = BaseUtil.decode(loginTypeEncode);
        String mnickname = BaseUtil.decode(mnicknameEncode);
        String loginTimes = BaseUtil.decode(loginTimesEncode);
        HashMap result = new HashMap();
        result.put("lelangf_account",account);
        result.put("pwd",pwd);
        result.put("phoneNum",phoneNum);
        result.put("longinToken",longinToken);
        result.put("userName",userName);
        result.put("loginType",loginType);
        // The nickname is returned under "mnickName", not the stored key "nickName", so readers
        // must use that key.
        result.put("mnickName",mnickname);
        result.put("loginTimes",loginTimes);
        Log.d("loginTimes2=",loginTimes);
        return result;
    }
    public static List<String> getAnnounceList(Context context){
        List<String> list = null;
        try {
            // A missing set gives an empty list. The list comes from a set, so its order is not
            // the order it was saved in.
            Set<String> stringSet = context.getSharedPreferences("ANNOUNCEMENT_ID_DB", Context.MODE_PRIVATE).getStringSet("announce_id_list", null);
            list = new ArrayList<>();
            if (stringSet != null){

                list.addAll(stringSet);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returns null only if an exception occurs before the list is created.
        return list;
    }
    public static void putAnnounceList(Context context, List<String> list){
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences("ANNOUNCEMENT_ID_DB", Context.MODE_PRIVATE).edit();
            // Converting to a set drops duplicate ids. A null list throws here and is caught, so
            // nothing is written.
            Set set = new HashSet(list);
            edit.putStringSet("announce_id_list", set);
            // apply writes in the background, unlike the commit calls elsewhere in this class.
            edit.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static boolean isNoticeDay(Context context){
        boolean isNotice = false;
        // The stored day-of-month is keyed by the logged-in account id, so this needs login data
        // to be present. 0 means no day has been recorded yet.
        int spDay = context.getSharedPreferences("ANNOUNCEMENT_NOTICE", Context.MODE_PRIVATE).getInt(LeLanSDK.getInstance().getLoginData().getData().getAccount_id(),0);
        Calendar instance = Calendar.getInstance();
        int day = instance.get(Calendar.DAY_OF_MONTH);
        LeLanLog.d("SharedPreferencesUtils isNoticeDay spDay="+spDay);
        int month = instance.get(Calendar.MONTH);
        // Only the day of the month is compared. A stored 12 with today being the 12th gives
        // false, and the 13th gives true.
        if (spDay == 0 || day != spDay){
            isNotice = true;
        }
        return isNotice;
    }

    public static void putHashMapData(Context context, String tag,Map<String, Object> hashmap) {
        JSONArray typeArray = new JSONArray();
        Set mapset = hashmap.entrySet();
        Iterator iterator = mapset.iterator();
        // All map entries go into one JSONObject, which is stored as a one-element JSONArray under
        // the tag.
        JSONObject jsonObject = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry mapentry = (Map.Entry) iterator.next();
            try {
                // An entry that JSONObject.put rejects with JSONException is silently skipped.
                jsonObject.put((String) mapentry.getKey(), mapentry.getValue());
            } catch (JSONException e) {
            }
        }
        typeArray.put(jsonObject);
        // Shares the "config" file with the SelectPhone lists, so the tag is the only thing
        // keeping the entries apart.
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(tag, typeArray.toString());
        editor.commit();
    }

    /** sp存入列表 */
    public static boolean putSelectBean(Context context, List<SelectPhone> hashmap, String tag) {
        // 每次按当前 context 取（系统自己会缓存），不留住上一个 Application 的实例
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(hashmap);
        if(!TextUtils.isEmpty(json)){
            // The Gson text is stored only after NativeUtils.encryptString; getSelectBean reverses
            // this with decryptString.
            json = NativeUtils.encryptString(json);
        }
        editor.putString(tag, json);
        // Returns whether the synchronous write succeeded.
        return editor.commit();
    }

    /** sp读取列表 */
    public static List<SelectPhone> getSelectBean(Context context, String tag) {
        List<SelectPhone> selectBean =new ArrayList<>();
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // A tag that was never saved reads as null. Gson then returns null, so this method can
        // return null instead of an empty list.
        String json = sp.getString(tag, null);
        Log.e(TAG,"getSelectBean: json before   >>>   "+json);
        if(!TextUtils.isEmpty(json)){
            json = NativeUtils.decryptString(json);
        }

        Log.e(TAG,"getSelectBean: json   >>>   "+json);
        selectBean = gson.fromJson(json, new TypeToken<List<SelectPhone>>() {}.getType());

        return selectBean;
    }

    public static List<SelectPhone> readbysd(File file) {
        List<SelectPhone> list =new ArrayList<>();
        InputStream is = null;
        String jsTxt = "";
        Gson gson = new Gson();
        try {
            is = new FileInputStream(file);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            jsTxt = new String(buffer, "utf-8");
            // A file named exactly "john.data" is read as plain JSON; any other name is passed
            // through decryptString first. This matches what storetosd writes.
            if(jsTxt!=null&&!"john.data".equals(file.getName())){
                if(!TextUtils.isEmpty(jsTxt)){
                    jsTxt = NativeUtils.decryptString(jsTxt);
                }
            }
            list = gson.fromJson(jsTxt, new TypeToken<List<SelectPhone>>() {}.getType());
            is.close();
        } catch (Exception e) {
            LeLanLog.e("readbysd e="+e);
            e.printStackTrace();
        }

        return list;
    }

    public static boolean storetosd(File file, List<SelectPhone> list) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(list);
            // Uses the same naming rule as readbysd: "john.data" is written as plain JSON and
            // other files are encrypted.
            if(json!=null&&!"john.data".equals(file.getName())){
                if(!TextUtils.isEmpty(json)){
                    json = NativeUtils.encryptString(json);
                }
            }
            OutputStream os = new FileOutputStream(file);
            os.write(json.getBytes("utf-8"));
            os.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any serialisation or I/O failure is reported as false, not thrown.
            return false;
        }
    }

    /**
     * 旧版 SDK 的账号列表（savePreferenceData 写入 account_file_name 的 "array"），没有时为 null
     */
    public static ArrayList getSYAccountList(Context mContext, boolean isReverse) {
        return getAccountList(mContext, isReverse);
    }

    /**
     * 清除旧版 SDK 为一个账号保存的信息（saveUserInfo 写入的、以编码后账号命名的文件）
     */
    public static void removeSYAccountDetail(Context mContext, String account) {
        // clear() empties the account's file, but the account still appears in the "array" list
        // until removeSYAccountList runs.
        mContext.getSharedPreferences(BaseUtil.encode(account.getBytes()), 0).edit().clear().commit();
    }

    /**
     * 清除旧版 SDK 的账号列表
     */
    public static void removeSYAccountList(Context mContext) {
        // Removes only the list; each account's detail file stays until removeSYAccountDetail
        // clears it.
        mContext.getSharedPreferences("account_file_name", 0).edit().remove("array").commit();
    }
}
