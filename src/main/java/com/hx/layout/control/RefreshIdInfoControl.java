/*
 * Asks the server to refresh the logged-in user's identity info by wrapping
 * RequestApi.refreshIdInfo in a Callable for the inherited execute, which reports to the given
 * ActionCallBack.
 */
package com.hx.layout.control;

import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserHelper;
import com.hx.layout.http.RequestApi;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.concurrent.Callable;

/**
 * 刷新用户身份信息
 */
public class RefreshIdInfoControl extends BaseControl {

	public RefreshIdInfoControl(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void refreshIdInfo(ActionCallBack actionCallBack) {
		// The name is read here, on the calling thread, so the request uses the user current at
		// call time rather than when the task runs.
		final String userName = UserHelper.getUserInfo().getUserName();
		execute(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				return RequestApi.refreshIdInfo(userName);
			}
		}, false, actionCallBack);
	}
}
