/*
 * EditText subclass with no added behavior, only the constructor used when inflating from XML.
 */
package com.hx.layout.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * SDK的输入框
 */
public class YLEditText extends EditText {

	public YLEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
