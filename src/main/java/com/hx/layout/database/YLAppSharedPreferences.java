/*
 * Process-wide string store for SDK settings, backed by a private SharedPreferences file named
 * yl_sdk_config. One instance is created lazily from the first context passed in and reused
 * afterwards.
 */
package com.hx.layout.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * SDK的配置存储
 */
public class YLAppSharedPreferences {
	public static final String OTHER = "OTHER";
	private static final String NAME = "yl_sdk_config";
	private static YLAppSharedPreferences instance;
	private SharedPreferences mSharedPreferences;

	private YLAppSharedPreferences(Context context) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// The application context is used, so the singleton does not keep the Activity it was
		// first created from.
		mSharedPreferences = context.getApplicationContext().getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
	}

	public static synchronized YLAppSharedPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new YLAppSharedPreferences(context);
		}
		return instance;
	}

	public String loadKey(String key) {
		// A missing key reads back as the empty string, never null, so unset and saved-as-empty
		// look the same.
		return mSharedPreferences.getString(key, "");
	}

	public void saveKey(String key, String value) {
		// commit writes synchronously and blocks the caller until done; its boolean result is
		// ignored.
		mSharedPreferences.edit().putString(key, value).commit();
	}
}
