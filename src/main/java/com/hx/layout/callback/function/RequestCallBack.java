/*
 * Steps of a background request as BaseControl uses them: onPreExecute first, then doInBackground
 * off the main thread, which throws BaseYLException on failure, then onResponse with a code, a
 * message and the result.
 */
package com.hx.layout.callback.function;

import com.hx.layout.base.BaseYLException;

/**
 * 请求回调：doInBackground在后台线程执行，onResponse在主线程回报结果
 */
public interface RequestCallBack {
	void onPreExecute();

	Object doInBackground() throws BaseYLException;

	void onResponse(int errcode, String errmsg, Object result);
}
