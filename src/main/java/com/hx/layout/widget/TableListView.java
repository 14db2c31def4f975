/*
 * A vertical list that fills itself once, from a background request started in its constructor.
 * The subclass's load runs on a pool thread through PayAsyncTask. Back on the main thread,
 * onResponse adds one TextView line per string, the error message for any code other than 5, or
 * emptyText for an empty list.
 */
package com.hx.layout.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.layout.base.BaseYLException;
import com.hx.layout.bean.response.ListResponse;
import com.hx.layout.callback.function.RequestCallBack;
import com.hx.layout.database.UserHelper;
import com.hx.layout.thread.PayAsyncTask;

/**
 * 从服务器读取当前用户的列表并逐行显示，没有时显示emptyText
 */
abstract class TableListView extends LinearLayout {

	TableListView(Context context, final String emptyText) {
		super(context);
		setOrientation(VERTICAL);
		// Read once on the constructing thread, so a user must already be set; if getUserInfo()
		// returns null this throws.
		final String userName = UserHelper.getUserInfo().getUserName();
		// Run on THREAD_POOL_EXECUTOR, so this load runs alongside other AsyncTasks instead of
		// waiting behind them on the default serial executor.
		new PayAsyncTask(context, new RequestCallBack() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public Object doInBackground() throws BaseYLException {
				return load(userName);
			}

			@Override
			public void onResponse(int errcode, String errmsg, Object result) {
				if (errcode != 5) {
					addLine(errmsg);
				} else if (((ListResponse) result).getList().isEmpty()) {
					addLine(emptyText);
				} else {
					for (String line : ((ListResponse) result).getList()) {
						addLine(line);
					}
				}
			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Called on the worker thread, so implementations must not touch views.
	 */
	abstract ListResponse load(String userName) throws BaseYLException;

	private void addLine(String text) {
		TextView textView = new TextView(getContext());
		textView.setText(text);
		// Padding values are in pixels.
		textView.setPadding(24, 16, 24, 16);
		addView(textView);
	}
}
