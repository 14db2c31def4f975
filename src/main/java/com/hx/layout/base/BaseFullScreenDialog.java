/*
 * Dialog base whose theme is picked once, at construction, from YLSYSContants.FULL_SCREEN: a light
 * fullscreen theme without title bar when it is set, otherwise a light theme without title bar.
 * Changing the flag later leaves dialogs that already exist unchanged.
 */
package com.hx.layout.base;

import android.app.Dialog;
import android.content.Context;

import com.hx.layout.constant.YLSYSContants;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 全屏对话框基类，游戏全屏时对话框也全屏
 */
public class BaseFullScreenDialog extends Dialog {
	protected Context mContext;

	public BaseFullScreenDialog(Context context) {
		super(context, YLSYSContants.FULL_SCREEN ? android.R.style.Theme_Light_NoTitleBar_Fullscreen
				: android.R.style.Theme_Light_NoTitleBar);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		mContext = context;
	}
}
