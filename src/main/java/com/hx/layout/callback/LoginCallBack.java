/*
 * Host-side callback reporting whether a login succeeded or failed.
 */
package com.hx.layout.callback;

/**
 * 登录回调
 */
public interface LoginCallBack {
	void onLoginSuccess();

	void onLoginFail();
}
