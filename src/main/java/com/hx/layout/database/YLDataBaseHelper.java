/*
 * Opens the SDK's SQLite database at schema version 1 under the name the caller passes, creating
 * the user table from UserInfoDao's SQL.
 */
package com.hx.layout.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * SDK数据库
 */
public class YLDataBaseHelper extends SQLiteOpenHelper {
	private static final int VERSION = 1;
	/** 当前使用的数据库名，由UserInfoDao按服务类型设置 */
	public static String DATABASE_NAME_TEMP = "YLSDK_SY.db";

	public YLDataBaseHelper(Context context, String name) {
		super(context, name, null, VERSION);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(UserInfoDao.CREATE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Re-runs the create statement instead of migrating; it is reached only once VERSION is
		// raised, since at version 1 a fresh file goes through onCreate.
		db.execSQL(UserInfoDao.CREATE_TABLE_SQL);
	}
}
