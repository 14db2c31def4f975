/*
 * Host-side callback fired after a successful registration, before the automatic login.
 */
package com.hx.layout.callback;

/**
 * 注册回调
 */
public interface RegisterCallBack {
	void onRegisterSuccess();
}
