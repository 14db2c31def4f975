/*
 * Keeps a list of activities the SDK opened so they can all be finished at once: activities add
 * and remove themselves, and closeAllActivity finishes each one, then empties the list.
 */
package com.hx.layout.manager;

import android.app.Activity;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * SDK自己打开的界面
 */
public class YLActivityManager {
	private static YLActivityManager instance;
	private ArrayList<Activity> mActivities = new ArrayList<Activity>();

	private YLActivityManager() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public static synchronized YLActivityManager getInstance() {
		if (instance == null) {
			instance = new YLActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		// No duplicate check; adding the same activity twice stores two entries, and remove drops
		// only one.
		mActivities.add(activity);
	}

	public void removeActivity(Activity activity) {
		mActivities.remove(activity);
	}

	/**
	 * 关闭SDK打开的所有界面
	 */
	public void closeAllActivity() {
		// Iterates over a copy because finish may lead an activity to call removeActivity, which
		// would change the list during the loop.
		for (Activity activity : new ArrayList<Activity>(mActivities)) {
			activity.finish();
		}
		mActivities.clear();
	}
}
