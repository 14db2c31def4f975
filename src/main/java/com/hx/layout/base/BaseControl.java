/*
 * Base for the request controllers. execute runs a Callable on AsyncTask's thread pool through
 * PayAsyncTask and turns its outcome into a single ActionCallBack call: status 1 with the
 * response, or 0 with the message. Subclasses share mContext and a single task slot, so starting a
 * new request cancels any unfinished one.
 */
package com.hx.layout.base;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.callback.function.RequestCallBack;
import com.hx.layout.thread.PayAsyncTask;
import com.hx.layout.util.ToastUtil;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.concurrent.Callable;

/**
 * 控制器基类
 */
public class BaseControl {
	protected Context mContext;
	private PayAsyncTask mTask;

	public BaseControl(Context context) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		mContext = context;
	}

	/**
	 * 后台执行请求：成功时以1和应答回调，失败时以0和提示信息回调（toastError为true时先提示）；
	 * 取消的请求不回调
	 */
	protected void execute(final Callable<Object> request, final boolean toastError,
			final ActionCallBack actionCallBack) {
		// Keeps one request per controller: an unfinished earlier task is cancelled before the new
		// one takes its place.
		cancelTask();
		mTask = new PayAsyncTask(mContext, new RequestCallBack() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public Object doInBackground() throws BaseYLException {
				try {
					return request.call();
				} catch (BaseYLException e) {
					throw e;
				} catch (Exception e) {
					// Any other exception is wrapped with its message and code 0, so the task only
					// ever sees BaseYLException.
					throw new BaseYLException(e.getMessage());
				}
			}

			@Override
			public void onResponse(int errcode, String errmsg, Object result) {
				// errcode 3 marks a cancelled request, which gets neither a toast nor a callback.
				if (errcode == 3) {
					return;
				}
				if (errcode != 5 && toastError && !TextUtils.isEmpty(errmsg)) {
					ToastUtil.showToast(errmsg, mContext);
				}
				if (actionCallBack != null) {
					// For example, errcode 5 with a reply object gives onActionResult(1, reply),
					// while errcode 6 with the message "wrong password" gives onActionResult(0,
					// "wrong password").
					actionCallBack.onActionResult(errcode == 5 ? 1 : 0, errcode == 5 ? result : errmsg);
				}
			}
		});
		mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 取消未完成的请求
	 */
	public void cancelTask() {
		// A finished task is left alone, and onCancel reaches only a task that is still pending or
		// running.
		if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) {
			mTask.onCancel();
		}
	}
}
