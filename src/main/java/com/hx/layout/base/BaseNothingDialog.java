/*
 * Dialog base with no title and a transparent window background, so only the subclass's own
 * content shows. Both settings are made in the constructor, before any subclass can call
 * setContentView; requestWindowFeature has to be called before the content is added.
 */
package com.hx.layout.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 无标题、无边框的对话框基类
 */
public class BaseNothingDialog extends Dialog {
	protected Context mContext;

	public BaseNothingDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
