package com.taldalia.game.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.UserOnlineTimeBean;

/**
 * 在线时长的本地记录 (SQLite)：SDKTimesUtils 每次计时写一行 (秒)，上报成功后按账号删除。
 * 一行即 UserOnlineTimeBean：type, token, duration, accountid, timestamp。
 */
public class DBUtils {

    private static final String DB_NAME = "lelangf_online_time.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "online_time";

    private static DBUtils dbUtils;
    private SQLiteOpenHelper helper;

    private DBUtils() {
    }

    public static DBUtils getInstance() {
        if (dbUtils == null) {
            synchronized (DBUtils.class) {
                if (dbUtils == null) {
                    dbUtils = new DBUtils();
                }
            }
        }
        return dbUtils;
    }

    private synchronized SQLiteDatabase db() {
        if (helper == null) {
            Context context = LeLanSDK.getInstance().getContext().getApplicationContext();
            helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + " type TEXT, token TEXT, duration INTEGER, accountid TEXT, timestamp TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /**
     * 记一次计时：duration 为秒数
     */
    public void insertData(String type, String token, String duration, String accountid) {
        if (TextUtils.isEmpty(accountid) || TextUtils.isEmpty(duration)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("token", token);
        values.put("duration", Long.parseLong(duration));
        values.put("accountid", accountid);
        values.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        db().insert(TABLE, null, values);
    }

    /**
     * 该账号本地累计、尚未上报的秒数
     */
    public long getThisData(String accountid) {
        if (TextUtils.isEmpty(accountid)) {
            return 0;
        }
        Cursor cursor = db().rawQuery("SELECT SUM(duration) FROM " + TABLE + " WHERE accountid = ?", new String[]{accountid});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * 待上报的记录：最近一条的账号，type 和 token 取其最近一条，duration 为该账号的秒数合计；
     * 没有记录时各字段为空
     */
    public UserOnlineTimeBean getThisOnlineBean() {
        UserOnlineTimeBean bean = new UserOnlineTimeBean();
        Cursor cursor = db().rawQuery("SELECT id, type, token, accountid, timestamp FROM " + TABLE + " ORDER BY id DESC LIMIT 1", null);
        try {
            if (!cursor.moveToFirst()) {
                return bean;
            }
            bean.setId(cursor.getInt(0));
            bean.setType(cursor.getString(1));
            bean.setToken(cursor.getString(2));
            bean.setAccountid(cursor.getString(3));
            bean.setTimestamp(cursor.getString(4));
        } finally {
            cursor.close();
        }
        bean.setDuration(String.valueOf(getThisData(bean.getAccountid())));
        return bean;
    }

    /**
     * 删掉该账号的记录 (已上报或无法上报)
     */
    public void delData(String accountid) {
        if (TextUtils.isEmpty(accountid)) {
            return;
        }
        db().delete(TABLE, "accountid = ?", new String[]{accountid});
    }
}
