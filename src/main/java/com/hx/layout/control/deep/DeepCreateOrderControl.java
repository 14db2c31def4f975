/*
 * Creates an order for the deep side, sending the order's amount, product name, description and
 * extra with the deep user's name to deep/order/create via the inherited execute.
 */
package com.hx.layout.control.deep;

import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.bean.PayOrderInfo;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserHelper;
import com.hx.layout.http.RequestApi;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.concurrent.Callable;

/**
 * 深度方下单：成功时以1和DeepCreateResponse回调，否则以提示信息回调
 */
public class DeepCreateOrderControl extends BaseControl {

	public DeepCreateOrderControl(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void deepCreateOrder(final PayOrderInfo payOrderInfo, ActionCallBack actionCallBack) {
		// Uses the deep user from UserHelper.getDeepUserInfo, not the regular user, read once at
		// call time.
		final String userName = UserHelper.getDeepUserInfo().getUserName();
		execute(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				// deepCreateOrder passes deep as true, so the deep pid and key sign this request;
				// null order fields are left out.
				return RequestApi.deepCreateOrder(payOrderInfo, userName);
			}
		}, false, actionCallBack);
	}
}
