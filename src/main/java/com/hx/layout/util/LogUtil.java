/*
 * Thin wrappers over android.util.Log with one fixed tag; String.valueOf turns a null message into
 * "null" so logging never fails on it.
 */
package com.hx.layout.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
	private static final String TAG = "HXSdk";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
