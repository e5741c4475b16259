package com.taldalia.game.utils;

import android.content.Context;

import com.taldalia.game.bean.SelectPhone;

import java.io.File;
import java.util.List;

/**
 * 取缓存的第一个账号：SharedPreferences 里的账号列表，或 sd 卡文件里的账号列表。
 */
public class GetSelectphoneUtil {

    /**
     * SharedPreferences 中 key 对应列表的第一个账号，没有返回 null
     */
    public static SelectPhone GetSelectPhone(Context context, String key) {
        try {
            List<SelectPhone> list = SharedPreferencesUtils.getSelectBean(context, key);
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * sd 卡文件中的第一个账号；没有文件或没有账号时返回一个空账号（token 为 null）
     */
    public static SelectPhone getSelectBySd(File file) {
        if (file != null && file.exists()) {
            List<SelectPhone> list = SharedPreferencesUtils.readbysd(file);
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return new SelectPhone();
    }
}
