/*
 * Shows a chooser with camera, gallery and cancel rows, and reports the pick to the
 * ChoosePhotoFromCallBack given at construction: true for camera, false for gallery, and nothing
 * for cancel. onCreate inflates the layout by name and wires the rows. show must run after
 * onCreate, because it animates contentView in and sizes the window to full width. dismiss plays
 * an exit animation on the same view and closes the window only when that animation ends, through
 * superDismiss. Every row click, cancel included, hands the closing to DialogManager.
 */
package com.hx.layout.dialog.afterlogin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.callback.function.ChoosePhotoFromCallBack;
import com.hx.layout.manager.DialogManager;
import com.hx.layout.resource.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 选照片
 *
 */
public class ChoosePhotoFromDialog extends BaseNothingDialog {
	private View contentView;
	private LinearLayout llCamera;
	private LinearLayout llGallery;
	private LinearLayout llCancel;
	/**
	 * May be null; both choosing rows check it before calling, so the dialog still closes without
	 * reporting a result.
	 */
	ChoosePhotoFromCallBack mChoosePhotoFromCallBack;

	public ChoosePhotoFromDialog(Context context,ChoosePhotoFromCallBack mChoosePhotoFromCallBack) {
		super(context);
		// Boolean.FALSE unboxes to false, so this print never runs.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mChoosePhotoFromCallBack=mChoosePhotoFromCallBack;
		// 设置Dialog无Title边框样式
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置Dialog背景透明
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	/**
	 * Lets the animation listener reach Dialog.dismiss; a bare super.dismiss() inside the
	 * anonymous listener would not resolve to this dialog's parent class.
	 */
	final void superDismiss(){
		super.dismiss();
	}
	/**
	 * Reads contentView, so it only works after onCreate has run. The window stays open until the
	 * out animation ends. A touch outside cancels the dialog, and Dialog.cancel ends up in this
	 * same path.
	 */
	@Override
	public void dismiss() {
		//先执行动画再关闭
		Animation outAnim = ReflectResource.getInstance(mContext).getAnim(
				mContext, "yl_anim_photo_dialog_out");
		outAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
						superDismiss();
			}
		});
		contentView.startAnimation(outAnim);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_dialog_select_photo");
		setContentView(contentView);
		llCamera = (LinearLayout) ReflectResource.getInstance(mContext)
				.getWidgetView(contentView, "ll_camera");
		llGallery = (LinearLayout) ReflectResource.getInstance(mContext)
				.getWidgetView(contentView, "ll_gallery");
		llCancel = (LinearLayout) ReflectResource.getInstance(mContext)
				.getWidgetView(contentView, "ll_cancel");

		llCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mChoosePhotoFromCallBack!=null){
                      mChoosePhotoFromCallBack.onChooseResult(true);
				}
				DialogManager.getInstance().closeChoosePhotoFromDialog();
			}
		});

		llGallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mChoosePhotoFromCallBack!=null){
					mChoosePhotoFromCallBack.onChooseResult(false);
				}
				DialogManager.getInstance().closeChoosePhotoFromDialog();
			}
		});

		llCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogManager.getInstance().closeChoosePhotoFromDialog();
			}
		});
	}

	/**
	 * super.show() comes first because on the first show it builds the dialog and runs onCreate,
	 * which sets the contentView used below.
	 */
	@Override
	public void show() {
		super.show();
		Animation inAnim = ReflectResource.getInstance(mContext).getAnim(
				mContext, "yl_anim_photo_dialog_in");
		contentView.setAnimation(inAnim);
		Window win = this.getWindow();
		WindowManager.LayoutParams wl = win.getAttributes();
		wl.x = 0;
		// The y offset is set to the full display height in pixels and x to zero; these take
		// effect when the attributes are applied below.
		wl.y = win.getWindowManager().getDefaultDisplay().getHeight();
		// 设置窗口宽度为充满全屏
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		// 设置窗口高度为包裹内容
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// 将属性设置给窗口
		onWindowAttributesChanged(wl);
		// 点击外边可取消
		setCanceledOnTouchOutside(true);
	}

}
