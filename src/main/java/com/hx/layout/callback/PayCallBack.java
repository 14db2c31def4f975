/*
 * Host-side payment callback; PayCenterActivity maps status 5 to success and 3 to cancel, and
 * everything else to failure.
 */
package com.hx.layout.callback;

/**
 * 支付回调
 */
public interface PayCallBack {
	void onPaySuccess();

	void onPayFailed();

	void onPayCancel();
}
