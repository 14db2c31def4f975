/*
 * Host-side callback for authorization: exactly one of the two methods reports the outcome.
 */
package com.hx.layout.callback;

/**
 * 授权回调
 */
public interface AuthCallBack {
	void onAuthSuccess();

	void onAuthFailed();
}
