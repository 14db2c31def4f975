/*
 * Reads and writes rows of the User_info SQLite table, one row per account as enforced by
 * unique(account). The constructor picks the database file name from
 * YLSYSContants.IS_SPECIAL_SERVICE. Only the non-special case wraps the context in
 * DatabaseContext, so only that database lives in the redirected folder. Passwords pass through
 * DesUtil.encode on write and DesUtil.decode on read. Both read methods sort rows by
 * last_login_time as strings, newest-looking first. Each instance should end with closeDataBase,
 * after which it can no longer be used.
 */
package com.hx.layout.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.hx.layout.bean.UserInfo;
import com.hx.layout.constant.YLSYSContants;
import com.hx.layout.util.DesUtil;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 此DAO提供了用户信息的增、删、改、查的接口
 */
public class UserInfoDao {

    /**
     * Created in the constructor and set to null by closeDataBase.
     */
    private YLDataBaseHelper mDataBaseHelper; // 数据库的MANAGER

    public final static String TABLE_NAME = "User_info"; // 数据库的表名
    public final static String ACCOUNT = "account"; // 帐号
    public final static String PASSWORD = "password"; // 密码
    public final static String USER_ID = "userid"; // 用户ID
    public final static String USER_NAME = "username"; // 用户名
    public final static String IMG = "img"; // 图片地址
    public final static String TELE = "tele"; // 电话
    public final static String TOKEN = "token"; // 用户校验码
    public final static String LAST_LOGIN_TIME = "last_login_time"; // 最后登录时间

    /**
     * unique(account) makes a plain second insert of the same account fail. This is why insert
     * deletes the old row first.
     */
    public final static String CREATE_TABLE_SQL = // 创建用户信息表的SQL语句
            "create table if not exists " + TABLE_NAME + "(id integer primary key autoincrement," +
                    ACCOUNT + " text not null," +
                    PASSWORD + " text not null," +
                    USER_NAME + " text," +
                    USER_ID + " text," +
                    IMG + " text," +
                    TELE + " text," +
                    TOKEN + " text," +
                    LAST_LOGIN_TIME + " text, " +
                    "unique(" + ACCOUNT + ")" +
                    ");";

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public UserInfoDao(Context context) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // DATABASE_NAME_TEMP is a static field on YLDataBaseHelper, so every dao constructed
        // afterwards sees the name chosen here.
        if (YLSYSContants.IS_SPECIAL_SERVICE) {
            YLDataBaseHelper.DATABASE_NAME_TEMP = "YLSDK_SY_ZF.db";
        } else {
            YLDataBaseHelper.DATABASE_NAME_TEMP = "YLSDK_SY.db";
            context = new DatabaseContext(context);
        }

        mDataBaseHelper = new YLDataBaseHelper(context, YLDataBaseHelper.DATABASE_NAME_TEMP);
    }

    /**
     * 关闭数据库
     */
    public void closeDataBase() {
        // Both getters are called before closing, which opens the database if it was not already
        // open.
        SQLiteDatabase db = mDataBaseHelper.getReadableDatabase();
        SQLiteDatabase db2 = mDataBaseHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.close();
        }
        if (db2.isOpen()) {
            db2.close();
        }
        mDataBaseHelper.close();
        // Any later method call on this instance throws NullPointerException, so a fresh
        // UserInfoDao is needed.
        mDataBaseHelper = null;
    }

    /**
     * 删除与指定账号名称有关的用户信息
     *
     * @param accountName 指定的账号名称
     */
    public void deleteByName(String accountName) {
        SQLiteDatabase db = mDataBaseHelper.getWritableDatabase();
        // Deletes every row with that account; nothing changes if none match.
        db.delete(TABLE_NAME, ACCOUNT + "=?", new String[]{ // 删除与指定账号名称有关的用户信息
                accountName
        });
    }

    /**
     * 获取当前首选显示的用户的用户信息
     *
     * @return 当前首选显示的用户信息
     */
    public UserInfo getLastLoginUserInfo() {
        SQLiteDatabase db = mDataBaseHelper.getReadableDatabase();
        ArrayList<UserInfo> list = new ArrayList<UserInfo>();
        // Reads the whole table unordered; ordering is done in memory below.
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            UserInfo info = new UserInfo();
            info.setAccount(cursor.getString(cursor.getColumnIndex(ACCOUNT)));
            info.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
            info.setUserName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
            // Stored passwords are the DesUtil.encode output, so decode returns the value given to
            // insert or update.
            info.setPassword(DesUtil.decode(cursor.getString(cursor.getColumnIndex(PASSWORD))));
            info.setImg(cursor.getString(cursor.getColumnIndex(IMG)));
            info.setTele(cursor.getString(cursor.getColumnIndex(TELE)));
            info.setToken(cursor.getString(cursor.getColumnIndex(TOKEN)));
            info.setLastLoginTime(cursor.getString(cursor.getColumnIndex(LAST_LOGIN_TIME)));
            list.add(info);
        }
        cursor.close();
        if (list.size() > 1) {
            Collections.sort(list, new Comparator<UserInfo>() {
                @Override
                public int compare(UserInfo lhs, UserInfo rhs) {
                    // A null or all-blank time is replaced by "1000000" so that it can be
                    // compared.
                    String time1 =
                            lhs.getLastLoginTime() == null ?
                                    "1000000":
                                    TextUtils.isEmpty(lhs.getLastLoginTime().replaceAll(" ", "")) ?
                                        "1000000":
                                        lhs.getLastLoginTime();
                    String time2 =
                            rhs.getLastLoginTime() == null ?
                                    "1000000" :
                                    TextUtils.isEmpty(rhs.getLastLoginTime().replaceAll(" ", "")) ?
                                            "1000000":
                                            rhs.getLastLoginTime();
                    // Reversed string comparison sorts in descending lexicographic order. With lhs
                    // "5" and rhs "1000000", "1000000".compareTo("5") is negative, so lhs sorts
                    // first.
                    return time2.compareTo(time1);
                }
            });
        }
        // An empty table yields a new empty UserInfo. Otherwise info starts null and is filled
        // from the first sorted row.
        UserInfo info = list.size() > 0 ? null : new UserInfo(); // 没有用户信息时返回新的空用户信息对象
        if (list.size() > 0) { // 则获取首个用户信息
            try {
                info = (UserInfo) list.get(0).clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                // Used only when clone throws; the first row is then copied through the
                // two-argument constructor instead.
                info = new UserInfo(list.get(0), true);
            }
        }
        return info;
    }

    /**
     * 获取用户信息列表
     *
     * @return 用户信息列表
     */
    public ArrayList<UserInfo> getUserInfoList() {
        // Same read and sort as getLastLoginUserInfo, but returns every row. An empty table gives
        // an empty list, never null.
        SQLiteDatabase db = mDataBaseHelper.getReadableDatabase();
        ArrayList<UserInfo> list = new ArrayList<UserInfo>();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            UserInfo info = new UserInfo();
            info.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
            info.setAccount(cursor.getString(cursor.getColumnIndex(ACCOUNT)));
            info.setUserName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
            info.setPassword(DesUtil.decode(cursor.getString(cursor.getColumnIndex(PASSWORD))));
            info.setImg(cursor.getString(cursor.getColumnIndex(IMG)));
            info.setTele(cursor.getString(cursor.getColumnIndex(TELE)));
            info.setToken(cursor.getString(cursor.getColumnIndex(TOKEN)));
            info.setLastLoginTime(cursor.getString(cursor.getColumnIndex(LAST_LOGIN_TIME)));
            list.add(info);
        }
        cursor.close();
        if (list.size() > 1) {
            Collections.sort(list, new Comparator<UserInfo>() {
                @Override
                public int compare(UserInfo lhs, UserInfo rhs) {
                    String time1 =
                            lhs.getLastLoginTime() == null ?
                                    "1000000":
                                    TextUtils.isEmpty(lhs.getLastLoginTime().replaceAll(" ", "")) ?
                                            "1000000":
                                            lhs.getLastLoginTime();
                    String time2 =
                            rhs.getLastLoginTime() == null ?
                                    "1000000" :
                                    TextUtils.isEmpty(rhs.getLastLoginTime().replaceAll(" ", "")) ?
                                            "1000000":
                                            rhs.getLastLoginTime();
                    return time2.compareTo(time1);
                }
            });
        }
        return list;
    }

    /**
     * 插入用户信息
     * @param info 要插入的用户信息
     */
    public void insert(UserInfo info) {
        // A null info or an empty account writes nothing.
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            return;
        }
        SQLiteDatabase db = mDataBaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Removing any existing row first turns this into a replace that the unique constraint
        // allows. The new row receives a new id.
        db.delete(TABLE_NAME, ACCOUNT + "=?", new String[]{
                info.getAccount()
        });
        values.put(ACCOUNT, info.getAccount());
        values.put(USER_ID, info.getUserId());
        values.put(USER_NAME, info.getUserName());
        values.put(PASSWORD, DesUtil.encode(info.getPassword()));
        values.put(IMG, info.getImg());
        values.put(TELE, info.getTele());
        values.put(TOKEN, info.getToken());
        values.put(LAST_LOGIN_TIME, info.getLastLoginTime());
        db.insert(TABLE_NAME, null, values);
        values.clear();
    }

    /**
     * 插入旧的用户信息
     *
     * @param info 需要插入的旧的用户信息
     */
    public void insertOldData(UserInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            return;
        }
        SQLiteDatabase db = mDataBaseHelper.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, ACCOUNT + "=?", new String[]{
                info.getAccount()
        }, null, null, null);
        // Inserts a full row only when the account is absent. For a known account, only the user
        // name and password are overwritten and the other columns are kept.
        if (cursor.getCount() < 1) {
            ContentValues values = new ContentValues();
            values.put(ACCOUNT, info.getAccount());
            values.put(USER_ID, info.getUserId());
            values.put(USER_NAME, info.getUserName());
            values.put(PASSWORD, DesUtil.encode(info.getPassword()));
            values.put(IMG, info.getImg());
            values.put(TELE, info.getTele());
            values.put(TOKEN, info.getToken());
            values.put(LAST_LOGIN_TIME, info.getLastLoginTime());
            db.insert(TABLE_NAME, null, values);
            values.clear();
        } else {
            ContentValues values = new ContentValues();
            values.put(USER_NAME, info.getUserName());
            values.put(PASSWORD, DesUtil.encode(info.getPassword()));
            db.update(TABLE_NAME, values, ACCOUNT + "=?", new String[]{
                    info.getAccount()
            });
            values.clear();
        }
        cursor.close();
    }

    /**
     * 删除用户信息到一个唯一的信息
     *
     * @param account
     */
    public void removeToOnlyOne(String account) {
        SQLiteDatabase db = mDataBaseHelper.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        // moveToLast succeeds only when the table has rows. All rows whose account differs are
        // then deleted. For rows a, b and c with account "b", only b remains. If the account is
        // not stored at all, every row is removed.
        if (cursor.moveToLast()) {
            db.delete(TABLE_NAME, ACCOUNT + "!=?", new String[]{
                    account
            });
        }
        cursor.close();
    }

    /**
     * 更新用户信息
     * @param info
     */
    public void update(UserInfo info) {
        // Only non-empty fields are written, so a null or empty value leaves that column
        // unchanged. An account with no row is not updated.
        SQLiteDatabase db = mDataBaseHelper.getWritableDatabase();
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            return;
        }
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(info.getPassword())) {
            values.put(PASSWORD, DesUtil.encode(info.getPassword()));
        }
        if (!TextUtils.isEmpty(info.getUserName())) {
            values.put(USER_NAME, info.getUserName());
        }
        if (!TextUtils.isEmpty(info.getImg())) {
            values.put(IMG, info.getImg());
        }
        if (!TextUtils.isEmpty(info.getTele())) {
            values.put(TELE, info.getTele());
        }
        if (!TextUtils.isEmpty(info.getUserId())) {
            values.put(USER_ID, info.getUserId());
        }
        if (!TextUtils.isEmpty(info.getToken())) {
            values.put(TOKEN, info.getToken());
        }
        if (!TextUtils.isEmpty(info.getLastLoginTime())) {
            values.put(LAST_LOGIN_TIME, info.getLastLoginTime());
        }
        db.update(TABLE_NAME, values, ACCOUNT + "=?", new String[]{
                info.getAccount()
        });
        values.clear();
    }
}
