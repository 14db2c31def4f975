/*
 * Puts a small floating button over an Activity's window and toggles a menu window when the button
 * is tapped. showCurrentFloatWindow removes earlier views, inflates both layouts from the resource
 * package and adds only the button; the menu is added and removed on demand. A menu item closes
 * the menu and opens the deposit box, delete-account or choose-photo dialog through DialogManager,
 * and the last one starts the camera or gallery. mActivity, mFloatView and mMenuView are shared by
 * all methods.
 */
package com.hx.layout.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.hx.layout.bean.UserInfo;
import com.hx.layout.callback.function.ChoosePhotoFromCallBack;
import com.hx.layout.database.UserHelper;
import com.hx.layout.resource.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 悬浮窗：游戏界面上的小按钮，点击展开菜单（存号箱、注销账号、更换头像）
 */
public class FloatWindowManager implements View.OnClickListener {
	private static FloatWindowManager instance;
	private Activity mActivity;
	private View mFloatView;
	private View mMenuView;

	private FloatWindowManager() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public static synchronized FloatWindowManager getInstance() {
		if (instance == null) {
			instance = new FloatWindowManager();
		}
		return instance;
	}

	/**
	 * TYPE_APPLICATION attaches to the activity's window, and FLAG_NOT_FOCUSABLE keeps key input
	 * with the game. The window is placed from the top-left corner at x 0 and the given y.
	 */
	private WindowManager.LayoutParams layoutParams(int y) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.y = y;
		return params;
	}

	public void showCurrentFloatWindow(Activity activity) {
		// Runs before mActivity is replaced, so views on the previous activity are removed through
		// that activity's window manager.
		releaseAllViews();
		mActivity = activity;
		ReflectResource resource = ReflectResource.getInstance(activity);
		mFloatView = resource.getLayoutView("yl_float_window");
		resource.getWidgetView(mFloatView, "btn_float").setOnClickListener(this);
		mMenuView = resource.getLayoutView("yl_float_menu");
		for (String name : new String[] { "tv_deposit_box", "tv_delete_account", "tv_change_photo" }) {
			resource.getWidgetView(mMenuView, name).setOnClickListener(this);
		}
		// Only the button is attached, at y 200; the menu stays detached until the button is
		// tapped.
		activity.getWindowManager().addView(mFloatView, layoutParams(200));
	}

	/**
	 * 移除悬浮窗与菜单
	 */
	public void releaseAllViews() {
		for (View view : new View[] { mFloatView, mMenuView }) {
			// getParent is non-null only while the view is attached, so a view never added or
			// already removed is skipped.
			if (view != null && view.getParent() != null) {
				mActivity.getWindowManager().removeView(view);
			}
		}
		// Dropped so the next show inflates fresh views.
		mFloatView = null;
		mMenuView = null;
	}

	@Override
	public void onClick(View v) {
		ReflectResource resource = ReflectResource.getInstance(mActivity);
		// The button is matched by looking it up again in the float layout and comparing
		// references.
		if (v == resource.getWidgetView(mFloatView, "btn_float")) {
			// Toggles the menu: attaches it at y 320 if detached, otherwise removes it.
			if (mMenuView.getParent() == null) {
				mActivity.getWindowManager().addView(mMenuView, layoutParams(320));
			} else {
				mActivity.getWindowManager().removeView(mMenuView);
			}
			return;
		}
		// Saved so the photo callback, which may run later, uses the activity this click came from
		// even if the manager moves to another activity.
		final Activity activity = mActivity;
		// The menu is removed before any dialog opens; menu items are clickable only while the
		// menu is attached, so there is a view to remove.
		mActivity.getWindowManager().removeView(mMenuView);
		if (v == resource.getWidgetView(mMenuView, "tv_deposit_box")) {
			DialogManager.getInstance().showDepositBoxDialog(activity);
		} else if (v == resource.getWidgetView(mMenuView, "tv_delete_account")) {
			UserInfo userInfo = UserHelper.getUserInfo();
			DialogManager.getInstance().showDeleteAccountDialog(activity, userInfo.getTele(),
					userInfo.getUserName());
		} else {
			// Any other view is treated as tv_change_photo, the third menu item given this
			// listener.
			DialogManager.getInstance().showChoosePhotoFromDialog(activity, new ChoosePhotoFromCallBack() {

				@Override
				public void onChooseResult(boolean isCamera) {
					// true opens the camera capture intent and false the picker over external
					// images; startActivity is used, so no result comes back here.
					activity.startActivity(isCamera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
							: new Intent(Intent.ACTION_PICK).setDataAndType(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"));
				}
			});
		}
	}
}
