/*
 * Single-method callback that receives the camera-or-album choice as one boolean.
 */
package com.hx.layout.callback.function;

/**
 * 选照片回调：true为拍照，false为相册
 */
public interface ChoosePhotoFromCallBack {
	void onChooseResult(boolean isCamera);
}
