/*
 * Keeps unsent crash reports in one SharedPreferences string under "crash_info", laid out as
 * key,value;key,value; with the newest first. saveCrashInfo prepends a record, and getCrashInfoMap
 * parses the string back into an ordered map. deleteCrashInfo and saveMaps rewrite the string
 * without one key. transToMapUpload parses each stored JSON value and resends it through
 * CrashSPManager.uploadCrashInfo. Keys must not contain ","; a ";" inside a value is recovered
 * only when the text after it has no "," before the next ";".
 */
package com.taldalia.game.utils.crash;

import android.content.Context;
import android.text.TextUtils;

import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashSaveUtils {
    //保存异常信息
    public static void saveCrashInfo(Context context,String key,String crash) {
        try{
            // A null or empty crash stores nothing.
            if (!TextUtils.isEmpty(crash)) {
                //先读取所有的崩溃信息
                final Map<String, String> infoMap = getCrashInfoMap(context);
                //用linkedhashmap存储数据，保证了数据写入的时候是有序地
                LinkedHashMap<String, String> linkedMap = new LinkedHashMap<>();
                //先写入最新的一个
                linkedMap.put(key, crash);
                LeLanLog.d("存储异常信息:" + crash);
                // Older records follow the new one, so the stored string stays newest first.
                linkedMap.putAll(infoMap);

                //将Map拼接起来，注意这里需要以某种特殊字符来隔离map的key和value
                StringBuilder record = new StringBuilder();
                final Set<Entry<String, String>> entries = linkedMap.entrySet();
                final Iterator<Entry<String, String>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    final Entry<String, String> next = iterator.next();
                    //记录key
                    record.append(next.getKey());
                    //特殊字符隔离key和value
                    record.append(",");
                    //记录崩溃信息
                    record.append(next.getValue());
                    //特殊字符隔离map
                    record.append(";");
                }
                //写入到sp中去
                SharedPreferencesUtils.setParam(context, "crash_info", record.toString());
            }
        }catch (Exception e){
            // Any failure reaches the caller as an unchecked RuntimeException.
            throw new RuntimeException();
        }
    }


    /**
     * 获取所有崩溃信息
     * @param context
     * @return
     */
    public static LinkedHashMap<String, String> getCrashInfoMap(Context context) {
        final LinkedHashMap<String, String> crashMap = new LinkedHashMap<>();

        //获取到的就是用";"隔离的数据：key,value;key,value;...
        final String allCrashInfo = String.valueOf(SharedPreferencesUtils.getParam(context, "crash_info", ""));

        // An empty string yields an empty map. Otherwise the trailing ";" is dropped before
        // splitting, so "10,{a};20,{b};" gives the fragments "10,{a}" and "20,{b}".
        if(allCrashInfo.length() >= 1) {
            //先按照分号区分开
            final List<String> keyAndCrash = Arrays.asList(allCrashInfo.substring(0, allCrashInfo.length() - 1).split(";"));
            String lastKey = null;
            for (int i = 0; i < keyAndCrash.size(); i++) {
                //每一个是key,value
                String everyKeyAndCrash = keyAndCrash.get(i);
                //获取分隔符","的index
                final int splitIndex = everyKeyAndCrash.indexOf(",");
                // A fragment without "," is the rest of the previous crash text, which contained ";"
                if (splitIndex < 0) {
                    // A comma-less fragment before any key has nothing to attach to and is
                    // dropped.
                    if (lastKey != null) {
                        crashMap.put(lastKey, crashMap.get(lastKey) + ";" + everyKeyAndCrash);
                    }
                    continue;
                }
                //前面就是key
                final String key = everyKeyAndCrash.substring(0, splitIndex);
                //后面就是crash
                final String crash = everyKeyAndCrash.substring(splitIndex + 1, everyKeyAndCrash.length());
                // The split is at the first ",", so commas inside the JSON value stay in it;
                // "10,{"a":"1","b":"2"}" gives the key "10".
                crashMap.put(key, crash);
                lastKey = key;
            }
        }
        LeLanLog.d("获取到的异常map的大小:" + crashMap.size());

        return crashMap;
    }

    /**
     * 删除key标记的崩溃信息
     * @param context
     * @param key
     */
    public static void deleteCrashInfo(Context context ,String key){
        // The string is always rewritten, even when the key is absent; deletion keeps the
        // remaining records newest first, because the map is a LinkedHashMap.
        final Map<String, String> infoMap = getCrashInfoMap(context);
        //如果需要删除信息
        if (infoMap.size() > 0 && infoMap.containsKey(String.valueOf(key))) {
            //删除对应的数据
            infoMap.remove(String.valueOf(key));
        }
        saveMaps(context,infoMap);
    }

    /**
     * Writes maps in its own iteration order, in the same key,value; format. An empty map stores
     * an empty string, which getCrashInfoMap reads as no records.
     */
    public static void saveMaps(Context context,Map<String,String> maps){
        TreeMap<String,String> treeMap=null;
        try {
            treeMap = new TreeMap<>();
            Map<String,String> crashMap = maps;
            StringBuilder record = new StringBuilder();
            Set<Entry<String, String>> entries = crashMap.entrySet();
            for (Entry<String,String> entry : entries) {
                record = record.append(entry.getKey() + "," + entry.getValue() + ";");
            }
            SharedPreferencesUtils.setParam(context, "crash_info", record.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 将存储的json转成map并上传
     * @param context
     */
    public static void transToMapUpload(Context context){
        // Runs on the caller's thread. Records stay stored until an upload succeeds and the
        // listener deletes them.
        Map<String,String> infoMap = getCrashInfoMap(context);
        if(infoMap==null ||infoMap.size()==0){return;}
        for (Entry<String,String> entry : infoMap.entrySet()) {
            try {
                JSONObject json=new JSONObject(entry.getValue());
                Map<String, String> infos = new HashMap<String, String>();
                Iterator it = json.keys();
                // 遍历jsonObject数据，添加到Map对象
                while (it.hasNext()) {
                    String key = String.valueOf(it.next());
                    // a field that was null when saved (e.g. no versionName) is stored as JSON null
                    String value = json.isNull(key) ? null : (String) json.get(key);
                    LeLanLog.d("异常信息:key: "+key+" value: "+value);
                    infos.put(key, value);
                }
                CrashSPManager.getInstance().uploadCrashInfo(context,infos);
            } catch (JSONException e) {
                // A record that is not valid JSON is skipped and stays in storage.
                e.printStackTrace();
            }
        }
    }
}
