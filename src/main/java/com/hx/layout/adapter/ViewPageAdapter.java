/*
 * Pages through a fixed list of prebuilt views. Each page object is the View itself, so
 * isViewFromObject is an identity check. instantiateItem adds the view at that position to the
 * container and destroyItem removes it again. The list is stored as given, not copied.
 */
package com.hx.layout.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以View列表为页的适配器
 */
public class ViewPageAdapter extends PagerAdapter {
	private ArrayList<View> mViews;

	public ViewPageAdapter(ArrayList<View> views) {
		mViews = views;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mViews.get(position));
		return mViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
