/*
 * Keeps a list of remembered login accounts (SelectPhone records) in two stores: an app-private
 * list read and written through SharedPreferencesUtils under the key "selectphone", and a file
 * dacb.nip at the root of external storage. Reads go through getAppAccountInfoCache and
 * getLocalAccountInfoCache, which always return a non-null list. Writes go through
 * updateAppAccountInfoCache and updateLocalAccountInfoCache, which keep only the first eight
 * entries. The save, remove, token-update and keepLoginData methods read both stores, edit the
 * lists by account id and write them back, so the most recent login sits at index 0. Nearly every
 * method catches exceptions and falls back to an empty list, null or an empty string.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.QueryRealNameInfoListener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.sdk.log.TaldaLiaLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserUtils {

    private UserUtils() {

    }

    /**
     * Lazily created by getInstance. The static methods isBlackGoldUser and getLoginToken read
     * this field directly, so getInstance must have run first. Otherwise they land in their catch
     * blocks and return false or an empty string.
     */
    private static UserUtils userUtils;

    /**
     * Creates the single instance on the first call. The second null check inside the synchronized
     * block stops two threads that both saw null from each creating one.
     */
    public static UserUtils getInstance() {
        if (userUtils == null) {
            synchronized (UserUtils.class) {
                if (userUtils == null) {
                    userUtils = new UserUtils();
                }
            }
        }
        return userUtils;
    }

    /**
     * Returns true only when some account is remembered and its black-gold flag equals 1. With a
     * current login token, the flag comes from the SDK's live login data. Without one, it comes
     * from the first remembered account (app list first, else the file list). context is cast to
     * Activity, so a non-Activity context, like any other exception, yields false.
     */
    public static boolean isBlackGoldUser(Context context) {
        try {
            SelectPhone firstUser = null;
            firstUser = userUtils.getFirstUser((Activity) context);
            // With no remembered account in either store, the answer is false even when a login
            // token is set.
            if (firstUser == null) {
                return false;
            }
            int is_black_gold_user;
            if (!TextUtils.isEmpty(LeLanConfig.login_token)) {
                is_black_gold_user = LeLanSDK.getInstance().getLoginData().getData().getIs_black_gold_user();
            } else {
                is_black_gold_user = UserUtils.getInstance().getFirstUser((Activity) context).getIsBlackGoldUser();
            }
            if (is_black_gold_user == 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Keeps the first eight entries in their order. A list shorter than eight comes back as the
     * same object, while eight or more are copied. For example, 10 entries give a new list holding
     * indices 0 to 7. A null list gives an empty list.
     */
    private List<SelectPhone> limitSize(List<SelectPhone> datas) {
        List<SelectPhone> list;
        try {
            if (datas != null) {
                if (datas.size() < 8) {
                    return datas;
                }
                list = new ArrayList<>();

                for (int i = 0; i < datas.size(); i++) {
                    if (i < 8) {
                        list.add(datas.get(i));
                    }
                }
            } else {
                list = new ArrayList<>();
            }
        } catch (Exception e) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns the app list with the file list appended after it, with no check for accounts
     * present in both. An account saved in each store therefore appears twice, and getThisUser
     * meets the app copy first. Any failure gives an empty list.
     */
    public List<SelectPhone> allSelectPhones(Activity activity) {
        List<SelectPhone> datas;
        try {
            List<SelectPhone> sddata = getLocalAccountInfoCache();
            List<SelectPhone> appdata = getAppAccountInfoCache(activity);
            appdata.addAll(appdata.size(), sddata);
            datas = appdata;

        } catch (Exception e) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    /**
     * A null result or an exception becomes a new empty list, so callers can call size and add on
     * the result without checks.
     */
    public List<SelectPhone> getAppAccountInfoCache(Context context) {
        List<SelectPhone> selectPhones = null;
        try {
            selectPhones = SharedPreferencesUtils.getSelectBean(context, "selectphone");

            if (selectPhones == null) {
                selectPhones = new ArrayList<>();
            }
        } catch (Exception e) {
            selectPhones = new ArrayList<>();
        }
        return selectPhones;
    }

    /**
     * Returns index 0 of getSelecPhoneList, which is the latest saved account because the save
     * methods insert at the front. Returns null when neither store holds an account.
     */
    public SelectPhone getFirstUser(Activity activity) {
        try {
            List<SelectPhone> datas = getSelecPhoneList(activity);

            if (datas != null && datas.size() > 0) {
                return datas.get(0);
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Reads dacb.nip from the root of external storage. A missing file, a null result from
     * readbysd or any exception gives an empty list.
     */
    public List<SelectPhone> getLocalAccountInfoCache() {
        List<SelectPhone> list;
        try {

            list = new ArrayList<>();
            File accountCacheFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/dacb.nip");
            if (accountCacheFile.exists()) {
                list = SharedPreferencesUtils.readbysd(accountCacheFile);
            }

            if (list == null) {
                list = new ArrayList<>();
            }

        } catch (Exception e) {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Prefers the in-memory LeLanConfig.login_token. Otherwise it uses the token of the first
     * account in the app list only, never the file list. The "" + concatenation turns a null token
     * into the text "null". Returns an empty string when there is no account or on failure.
     */
    public String getLoginToken(Context context) {
        try {

            if (!TextUtils.isEmpty(LeLanConfig.login_token)) {
                return LeLanConfig.login_token;
            }
            List<SelectPhone> sddata = userUtils.getAppAccountInfoCache(context);

            if (sddata != null && sddata.size() > 0) {
                return "" + sddata.get(0).getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 优先返回应用内缓存的账号列表，为空时返回本地sd卡缓存的账号列表
     */
    public List<SelectPhone> getSelecPhoneList(Activity activity) {
        try {
            List<SelectPhone> sddata = getLocalAccountInfoCache();
            List<SelectPhone> datas = getAppAccountInfoCache(activity);
            TaldaLiaLog.d("sddata=" + sddata + ", datas=" + datas);
            // The two lists are never merged here: any non-empty app list wins, even when the file
            // holds other accounts.
            if (datas.size() > 0) {
                return datas;
            } else {
                if (sddata.size() > 0) {
                    return sddata;
                }
            }
        } catch (Exception e) {

        }
        return new ArrayList<>();
    }


    /**
     * Linear search by account id over the combined list from allSelectPhones. Returns the first
     * match, which is the app copy when both stores hold the id, or null.
     */
    public SelectPhone getThisUser(Activity activity, String accountId) {
        try {
            List<SelectPhone> datas = allSelectPhones(activity);
            for (int i = 0; i < datas.size(); i++) {
                SelectPhone selectPhone = datas.get(i);
                if (selectPhone.getAccount_id().equals(accountId)) {
                    return selectPhone;
                }
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }


    /**
     * Without a login token, the listener is called at once, on the caller's thread, with null.
     * Otherwise the token and listener are handed to LoginManager.queryRealNameInfo.
     */
    public void judgeRealNameStatus(QueryRealNameInfoListener realNameInfoListener) {
        if (TextUtils.isEmpty(LeLanConfig.login_token)) {
            realNameInfoListener.queryRealNameResult(null);
            return;
        }
        LoginManager.queryRealNameInfo(LeLanConfig.login_token, realNameInfoListener);

    }


    /**
     * 本地sd有/john.data应该合并到/dacb.nip，sp里面的数据也应该合并到dacb到sd卡
     */
    public void keepLoginData(Context context) {

        // Runs in three stages: tidy john.data, merge it into dacb.nip, then reconcile dacb.nip
        // with the app list so both stores hold the same accounts. An exception at any stage
        // abandons the rest, possibly after one store was already written.
        try {
            List<SelectPhone> datas = new ArrayList<>();

            File sharedAccountFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/john.data");
            if (sharedAccountFile.exists()) {
                datas = SharedPreferencesUtils.readbysd(sharedAccountFile);
            }

            // readbysd can return null. That becomes an empty list, so the merge below sees no
            // entries.
            if (datas == null) {
                datas = new ArrayList<>();
            } else {
                //缓存一份数据sd
                if (datas.size() > 0) {
                    List<SelectPhone> nameSet = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        SelectPhone selectPhone = datas.get(i);
                        // Entries without a display name get their name copied in, and the tidied
                        // list is written back to john.data itself.
                        if (TextUtils.isEmpty(selectPhone.getShow_name())) {
                            selectPhone.setShow_name(selectPhone.getName());
                        }
                        nameSet.add(selectPhone);
                    }

                    datas = nameSet;

                    if (sharedAccountFile.exists()) {
                        SharedPreferencesUtils.storetosd(sharedAccountFile, datas);
                    }

                }
            }

            List<SelectPhone> sddata = getLocalAccountInfoCache();

            if (datas.size() > 0) {
                // Only john.data accounts whose id is absent from dacb.nip are appended after the
                // existing file entries. For example, file ids [A,B] and john.data ids [B,C] give
                // [A,B,C], keeping the file's own B.
                if (sddata.size() > 0) {
                    List<SelectPhone> deletes = new ArrayList<>();
                    deletes.addAll(datas);
                    //处理相同的帐号的情况
                    for (int i = 0; i < datas.size(); i++) {
                        for (int j = 0; j < sddata.size(); j++) {
                            if (datas.get(i).getAccount_id().equals(sddata.get(j).getAccount_id())) {
                                deletes.remove(datas.get(i));
                            }
                        }
                    }
                    sddata.addAll(deletes);

                } else {
                    sddata.addAll(datas);
                }
            }

            // Writing and then re-reading dacb.nip yields the merged list, already cut to eight,
            // as sddata2.
            updateLocalAccountInfoCache(sddata);
            List<SelectPhone> appdata = getAppAccountInfoCache(context);
            List<SelectPhone> sddata2 = getLocalAccountInfoCache();

            // If the app list is empty, it is seeded from the file. If the file is empty, it is
            // seeded from the app list.
            if (appdata.size() == 0) {
                if (sddata2.size() > 0) {
                    updateAppAccountInfoCache(context, sddata2);
                }
            } else {
                if (sddata2.size() == 0) {
                    updateLocalAccountInfoCache(appdata);
                } else {
                    //处理相同的帐号的情况
                    List<SelectPhone> deletes = new ArrayList<>();
                    for (int i = 0; i < appdata.size(); i++) {
                        for (int j = 0; j < sddata2.size(); j++) {
                            if (appdata.get(i).getAccount_id().equals(sddata2.get(j).getAccount_id())) {
                                deletes.add(sddata2.get(j));
                            }
                        }
                    }
                    sddata2.removeAll(deletes);
                    appdata.addAll(sddata2);
                    updateLocalAccountInfoCache(appdata);
                    updateAppAccountInfoCache(context, appdata);
                }
            }

        } catch (Exception e) {

        }
    }


    /**
     * Removes only the first app-list entry with the user's account id. The list is written back
     * even when nothing matched.
     */
    public void removeAppUser(Activity activity, SelectPhone user) {
        try {
            List<SelectPhone> list = getAppAccountInfoCache(activity);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getAccount_id().equals(user.getAccount_id())) {
                        list.remove(list.get(i));
                        break;
                    }
                }

            }
            updateAppAccountInfoCache(activity, list);
        } catch (Exception e) {
        }
    }

    /**
     * Removes the account from dacb.nip and separately from john.data; the app list is untouched.
     * dacb.nip is rewritten only when it held entries, and john.data only when it exists and held
     * entries.
     */
    public void removeLocalUser(SelectPhone user) {

        try {
            List<SelectPhone> datas = getLocalAccountInfoCache();

            if (datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getAccount_id().equals(user.getAccount_id())) {
                        datas.remove(datas.get(i));
                        break;
                    }
                }
                updateLocalAccountInfoCache(datas);
            }

            List<SelectPhone> datas2 = new ArrayList<>();

            File sharedAccountFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/john.data");
            if (sharedAccountFile.exists()) {
                datas2 = SharedPreferencesUtils.readbysd(sharedAccountFile);
            }
            if (datas2 != null && datas2.size() > 0) {
                for (int i = 0; i < datas2.size(); i++) {
                    if (datas2.get(i).getAccount_id().equals(user.getAccount_id())) {
                        datas2.remove(datas2.get(i));
                        break;
                    }
                }
                if (sharedAccountFile.exists()) {
                    SharedPreferencesUtils.storetosd(sharedAccountFile, datas2);
                }
            }

        } catch (Exception e) {
        }
    }


    //处理相同的帐号的情况
    public void saveLoginData(Context context, SelectPhone selectPhone) {
        // Moves the account to the front of the app list. Any entry with the same id is removed
        // first, so saving again never duplicates an account. Once the list passes eight, the last
        // entry is dropped on write.
        try {

            List<SelectPhone> sddata = getAppAccountInfoCache(context);
            for (int i = 0; i < sddata.size(); i++) {
                if (sddata.get(i).getAccount_id().equals(selectPhone.getAccount_id())) {
                    sddata.remove(sddata.get(i));
                    break;
                }
            }
            // Index 0 is where getFirstUser and getLoginToken look for the latest account.
            sddata.add(0, selectPhone);

            updateAppAccountInfoCache(context, sddata);

            // Same front insertion for dacb.nip; when the file list is empty, it just receives the
            // single account.
            List<SelectPhone> datas1 = getLocalAccountInfoCache();

            if (datas1.size() > 0) {
                for (int i = 0; i < datas1.size(); i++) {
                    if (datas1.get(i).getAccount_id().equals(selectPhone.getAccount_id())) {
                        datas1.remove(datas1.get(i));
                        break;
                    }
                }
                datas1.add(0, selectPhone);
            } else {
                datas1.add(selectPhone);
            }

            updateLocalAccountInfoCache(datas1);
        } catch (Exception e) {
        }
    }


    /**
     * Trims to eight and stores under "selectphone". A null context skips the write, and the
     * method reports no outcome to its caller.
     */
    public void updateAppAccountInfoCache(Context context, List<SelectPhone> selectPhones) {
        try {
            List<SelectPhone> phones = limitSize(selectPhones);
            if (context != null && phones != null) {

                boolean b = SharedPreferencesUtils.putSelectBean(context, phones, "selectphone");

            }


        } catch (Exception e) {

        }
    }

    /**
     * Creates dacb.nip if it is missing, then writes the trimmed list. If creation fails, the
     * stack trace is printed and the second exists check skips the write.
     */
    public void updateLocalAccountInfoCache(List<SelectPhone> selectPhones) {

        try {
            List<SelectPhone> phones = limitSize(selectPhones);
            if (phones != null) {
                File accountCacheFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/dacb.nip");
                if (!accountCacheFile.exists()) {
                    try {
                        accountCacheFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (accountCacheFile.exists()) {
                    SharedPreferencesUtils.storetosd(accountCacheFile, phones);

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Every entry whose token equals oldToken gets newToken, first in the app list and then in the
     * file. Matching is by token, not account id, so all accounts sharing the old token change
     * together.
     */
    public void updateUserToken(Activity activity, String oldToken, String newToken) {

        try {
            List<SelectPhone> sddata = getAppAccountInfoCache(activity);

            for (int i = 0; i < sddata.size(); i++) {
                if (sddata.get(i).getToken().equals(oldToken)) {
                    sddata.get(i).setToken(newToken);
                }
            }

            updateAppAccountInfoCache(activity, sddata);

            List<SelectPhone> sddata3 = getLocalAccountInfoCache();

            for (int i = 0; i < sddata3.size(); i++) {
                if (sddata3.get(i).getToken().equals(oldToken)) {
                    sddata3.get(i).setToken(newToken);
                }
            }
            updateLocalAccountInfoCache(sddata3);
        } catch (Exception e) {

        }
    }


    //处理相同的帐号的情况
    public void saveLoginData(Context context, LoginData.DataBean dataBean) {
        if (dataBean != null) {
            try {
                // Copies the login response into a SelectPhone, taking login_time from the
                // response's ts field. A null dataBean skips everything and stores nothing.
                SelectPhone selectPhone = new SelectPhone();
                selectPhone.setName(dataBean.getName());
                selectPhone.setAccount_id(dataBean.getAccount_id());

                selectPhone.setUser_type(dataBean.getUser_type());
                selectPhone.setToken(dataBean.getToken());
                selectPhone.setShow_name(dataBean.getShow_name());
                selectPhone.setLogin_time(dataBean.getTs());

                // Same front insertion into both stores as the SelectPhone overload, keeping one
                // entry per account id with this login first.
                List<SelectPhone> sddata = getAppAccountInfoCache(context);
                for (int i = 0; i < sddata.size(); i++) {
                    if (sddata.get(i).getAccount_id().equals(selectPhone.getAccount_id())) {
                        sddata.remove(sddata.get(i));
                        break;
                    }
                }
                sddata.add(0, selectPhone);

                updateAppAccountInfoCache(context, sddata);

                List<SelectPhone> datas1 = getLocalAccountInfoCache();

                if (datas1.size() > 0) {
                    for (int i = 0; i < datas1.size(); i++) {
                        if (datas1.get(i).getAccount_id().equals(selectPhone.getAccount_id())) {
                            datas1.remove(datas1.get(i));
                            break;
                        }
                    }
                    datas1.add(0, selectPhone);
                } else {
                    datas1.add(selectPhone);
                }

                updateLocalAccountInfoCache(datas1);

            } catch (Exception e) {

            }
        }


    }
}
