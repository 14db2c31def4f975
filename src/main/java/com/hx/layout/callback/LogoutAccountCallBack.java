/*
 * Host-side callback that is called when the current account is logged out to switch accounts.
 */
package com.hx.layout.callback;

/**
 * 账户注销（切换账号）回调
 */
public interface LogoutAccountCallBack {
	void onLogout();
}
