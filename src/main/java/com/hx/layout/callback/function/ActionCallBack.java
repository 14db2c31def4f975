/*
 * Generic result callback; in BaseControl, status 1 carries the reply object and 0 carries the
 * error message string.
 */
package com.hx.layout.callback.function;

/**
 * 操作结果回调，status为结果码，object为结果
 */
public interface ActionCallBack {
	void onActionResult(int status, Object object);
}
