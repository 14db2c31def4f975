/*
 * Runs a RequestCallBack's work off the main thread and reports the outcome as one numeric code
 * through the same callback's onResponse. The callback's onPreExecute runs first on the main
 * thread, then its doInBackground runs on a worker, and any exception message is kept in
 * mErrorMessage. Afterwards either onCancelled or onPostExecute turns that message or the returned
 * object into a code. mErrorMessage is the only state passed between the worker step and the
 * main-thread step; AsyncTask runs onPostExecute after doInBackground has returned, so the value
 * written there is seen.
 */
package com.hx.layout.thread;

import android.content.Context;
import android.os.AsyncTask;

import com.hx.layout.base.BaseYLException;
import com.hx.layout.bean.response.ResultWrapper;
import com.hx.layout.callback.function.RequestCallBack;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 后台请求任务：在后台执行RequestCallBack.doInBackground()，在主线程回报
 * 5 成功（应答state为"1"，或非ResultWrapper的结果）、4 代金券已支付（state为"4"）、
 * 6 失败（其他state带ResultWrapper，异常带其信息）、3 已取消
 */
public class PayAsyncTask extends AsyncTask<Void, Void, Object> {
	private RequestCallBack mRequestCallBack;
	/**
	 * Written only on the worker when the call throws; when non-null, onPostExecute reports 6
	 * whatever the result was.
	 */
	private String mErrorMessage;

	public PayAsyncTask(Context context, RequestCallBack requestCallBack) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		mRequestCallBack = requestCallBack;
	}

	/**
	 * 取消任务，后台执行结束后回报3
	 */
	public void onCancel() {
		// Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so the callback
		// gets 3 and never a result code.
		cancel(true);
	}

	@Override
	protected void onPreExecute() {
		mRequestCallBack.onPreExecute();
	}

	@Override
	protected Object doInBackground(Void... params) {
		try {
			return mRequestCallBack.doInBackground();
		} catch (BaseYLException e) {
			mErrorMessage = e.getMessage();
		} catch (Exception e) {
			// Any other exception gets a fixed generic text, so code 6 still carries a message for
			// the user.
			mErrorMessage = "请求失败，请稍后重试";
		}
		return null;
	}

	@Override
	protected void onCancelled(Object result) {
		mRequestCallBack.onResponse(3, "", null);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Checked first because the returned value is null whenever an exception was caught.
		if (mErrorMessage != null) {
			mRequestCallBack.onResponse(6, mErrorMessage, null);
		} else if (result instanceof ResultWrapper) {
			ResultWrapper resultWrapper = (ResultWrapper) result;
			if ("1".equals(resultWrapper.getState())) {
				mRequestCallBack.onResponse(5, "", result);
			} else if ("4".equals(resultWrapper.getState())) {
				mRequestCallBack.onResponse(4, resultWrapper.getErrcMsg(), result);
			} else {
				mRequestCallBack.onResponse(6, resultWrapper.getErrcMsg(), result);
			}
		} else {
			mRequestCallBack.onResponse(5, "", result);
		}
	}
}
