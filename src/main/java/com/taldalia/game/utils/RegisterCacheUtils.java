/*
 * Keeps a list of registered account names in SharedPreferences under "register_cache", stored as
 * one JSON array string through Gson. Every call reads and parses the whole list again, and adding
 * rewrites it in full, so there is no in-memory copy to keep in step.
 */
package com.taldalia.game.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.ArrayList;
import java.util.List;

public class RegisterCacheUtils {

    public final String TAG = "RegisterCacheUtils";

    private volatile static RegisterCacheUtils registerCacheUtils;

    public RegisterCacheUtils() {
    }


    public static RegisterCacheUtils getInstance() {
        if (registerCacheUtils == null) {
            synchronized (RegisterCacheUtils.class) {
                if (registerCacheUtils == null) {
                    registerCacheUtils = new RegisterCacheUtils();
                }
            }
        }
        return registerCacheUtils;
    }

    /**
     * 添加注册缓存
     *
     * @param context
     * @param account
     */
    public void addRegisterCache(Context context, String account) {
        List<String> registerCackeList = getRegisterCache(context);
        // Appends without checking for an existing entry, so adding the same account twice stores
        // it twice.
        registerCackeList.add(account);
        String registerCacheStr = new Gson().toJson(registerCackeList);
        LeLanLog.d(TAG + "addRegisterCache ");
        SharedPreferencesUtils.setParam(context, "register_cache", registerCacheStr);
    }

    /**
     * 获取账号注册缓存
     *
     * @return
     */
    public List<String> getRegisterCache(Context context) {
        String registerCacheStr = (String) SharedPreferencesUtils.getParam(context, "register_cache", "");
        // Gson can return null here, as for the stored default when nothing has been saved; the
        // check below turns that into an empty, writable list.
        List<String> registerCacheList = new Gson().fromJson(registerCacheStr, new TypeToken<List<String>>() {
        }.getType());
        if (registerCacheList == null) {
            registerCacheList = new ArrayList<>();
        }
        return registerCacheList;
    }

    /**
     * 账号是否存在注册缓存中
     *
     * @param account
     * @return
     */
    public boolean isExistRegisterCacle(Context context, String account) {
        List<String> registerCacheList = getRegisterCache(context);
        if (registerCacheList.size() > 0) {
            for (int x = 0; x < registerCacheList.size(); x++) {
                // Exact, case-sensitive match; account must be non-null whenever the list has
                // entries, since equals is called on it.
                if (account.equals(registerCacheList.get(x))) {
                    return true;
                }
            }
        }
        return false;
    }
}
