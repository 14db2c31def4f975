/*
 * Fetches payment parameters from the server on a PayAsyncTask and relays the outcome to one
 * ActionCallBack. getPayParams stores the listener and cancels any unfinished earlier task. It
 * then starts a new task whose background step calls RequestApi.getPayParams with the wanted
 * response class, and onResponse passes the code and result on.
 */
package com.hx.layout.control.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.hx.layout.base.BaseControl;
import com.hx.layout.base.BaseYLException;
import com.hx.layout.bean.PayInfoWrapper;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.callback.function.RequestCallBack;
import com.hx.layout.http.RequestApi;
import com.hx.layout.thread.PayAsyncTask;
import com.hx.layout.util.TelephoneUtil;
import com.ylwl.fixpatch.AntilazyLoad;

public class GetPayParamsControl extends BaseControl {
	private PayAsyncTask mBaseAsyncTask;
	ActionCallBack mActionCallBack;

	public GetPayParamsControl(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void cancelTask() {
		if (mBaseAsyncTask != null) {
			// Only a task that has not reached FINISHED is cancelled, so with no task or a
			// finished one this does nothing.
			if (mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED)
				mBaseAsyncTask.onCancel();
		}
	}
	
	public void getPayParams(final PayInfoWrapper payInfoWrapper,final Class<?> c, ActionCallBack actionCallBack) {
		mActionCallBack = actionCallBack; 
		cancelTask();
		mBaseAsyncTask = new PayAsyncTask(mContext, new RequestCallBack() {

			@Override
			public void onResponse(int errcode, String errmsg, Object result) {

				if (mActionCallBack != null) {
					if (result == null) {
						// When no result object comes back, the error message is sent in its
						// place, so the listener gets either the parsed response or the text.
						result = errmsg;
					}
					mActionCallBack.onActionResult(errcode, result);
				}
			}

			@Override
			public Object doInBackground() throws BaseYLException {
				try {
					return RequestApi.getPayParams(c, mContext,payInfoWrapper);
				} catch (Exception e) {
					// Any exception from the request is replaced by a BaseYLException with a fixed
					// retry message, so its original cause is not passed on.
					throw new BaseYLException("支付失败，请稍后重试！");
				}

			}

			@Override
			public void onPreExecute() {

			}
		});
		// From Honeycomb on, plain execute() runs AsyncTasks one at a time, so the thread pool
		// executor lets this request run beside other tasks.
		if (TelephoneUtil.hasHoneycomb()) {
			mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);// 并行线程池
		} else {
			mBaseAsyncTask.execute();
		}
	}
	
}
