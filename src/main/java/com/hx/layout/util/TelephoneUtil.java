/*
 * Small device checks: whether external storage is mounted, whether the API level is at least
 * Honeycomb, and finding the Activity behind a possibly wrapped Context.
 */
package com.hx.layout.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Environment;

/**
 * 设备相关工具
 */
public class TelephoneUtil {

	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * 从上下文（可能被包装）中找到Activity，找不到时返回null
	 */
	public static Activity scanForActivity(Context context) {
		// Follows getBaseContext() down the wrapper chain; a theme wrapper around an Activity
		// resolves to that Activity, while an Application context ends at a base that is not a
		// wrapper and gives null.
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}
}
