/*
 * Asks the player to confirm leaving the game. The exit button tears down the SDK's activities,
 * floating views, saved user data and dialogs, then hands control to the registered exit callback.
 * The other button only closes this dialog through DialogManager.
 */
package com.hx.layout.dialog.afterlogin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.database.UserHelper;
import com.hx.layout.imageloader.ImageLoader;
import com.hx.layout.manager.CallBackManager;
import com.hx.layout.manager.DialogManager;
import com.hx.layout.manager.FloatWindowManager;
import com.hx.layout.manager.YLActivityManager;
import com.hx.layout.resource.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

public class ExitGameDialog extends BaseNothingDialog implements
		View.OnClickListener {
	private View contentView;
	private Button btExit;
	private Button btBBS;
	private ImageLoader mImageLoader;

	public ExitGameDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}

		// Lets the back key dismiss the dialog.
		setCancelable(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_dialog_exit_game");
		setContentView(contentView);

		// build ui
		initView();
		initListener();
		mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		btExit = (Button) ReflectResource.getInstance(mContext)
				.getWidgetView(contentView, "btn_exit");
		btBBS = (Button) ReflectResource.getInstance(mContext).getWidgetView(
				contentView, "btn_bbs");
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		btExit.setOnClickListener(this);
		btBBS.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == btExit.getId()) {
			YLActivityManager.getInstance().closeAllActivity();
			FloatWindowManager.getInstance().releaseAllViews();
			// Both the user info and the deep user info are set to null.
			UserHelper.setUserInfo(null);
			UserHelper.setDeepUserInfo(null);
			DialogManager.getInstance().closeAllDialog();
			// The exit callback is null-checked and invoked before CallBackManager.reset runs in
			// the next step.
			if(CallBackManager.getInstance().getExitCallBack()!=null){
				CallBackManager.getInstance().getExitCallBack().onExit();
			}
			CallBackManager.getInstance().reset();
		} else if (id == btBBS.getId()) {
			DialogManager.getInstance().closeExitGameDialog();
		}
	}

	private void openForumUrl(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		mContext.startActivity(intent);
	}
}
