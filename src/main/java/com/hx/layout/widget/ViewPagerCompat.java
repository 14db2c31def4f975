/*
 * Adds no behavior to ViewPager; it only provides the constructor that layout inflation calls with
 * attributes.
 */
package com.hx.layout.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * SDK的ViewPager
 */
public class ViewPagerCompat extends ViewPager {

	public ViewPagerCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
