/*
 * Broadcast receiver that removes the floating button and menu when the system reports the Home
 * key closing system dialogs. It is a lazily made singleton, and getHomeListenerReceiver returns
 * it without creating one.
 */
package com.hx.layout.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hx.layout.manager.FloatWindowManager;

/**
 * Home键监听：按下Home键时释放悬浮窗
 */
public class HomeListenerReceiver extends BroadcastReceiver {
	private static HomeListenerReceiver instance;

	public static synchronized HomeListenerReceiver getInstance() {
		if (instance == null) {
			instance = new HomeListenerReceiver();
		}
		return instance;
	}

	/**
	 * 已创建的接收器，未创建时为null
	 */
	public static HomeListenerReceiver getHomeListenerReceiver() {
		return instance;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" counts; other reasons are
		// ignored.
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
				&& "homekey".equals(intent.getStringExtra("reason"))) {
			FloatWindowManager.getInstance().releaseAllViews();
		}
	}
}
