/*
 * Asks the server to send an SMS code to the given phone number, through RequestApi.getCode on a
 * background task. Errors are toasted, and the caller's callback gets 1 with the reply or 0 with
 * the message. A second call cancels an unfinished first one.
 */
package com.hx.layout.control;

import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.http.RequestApi;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.concurrent.Callable;

/**
 * 获取注销账号的短信验证码
 */
public class GetCodeControl extends BaseControl {

	public GetCodeControl(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void getCode(final String tele, ActionCallBack actionCallBack) {
		execute(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				return RequestApi.getCode(tele);
			}
		}, true, actionCallBack);
	}
}
