package com.pudding.safetypay.lbwan;

import android.app.Activity;
import android.widget.Toast;

import com.pudding.safetypay.bean.PudWechatParams;

/**
 * Stand-in for the pudding safe-pay SDK's LBMethod, which is not served by any registry. It never
 * pays: start only tells the player that the payment was not made.
 */
public class LBMethod {
	private static LBMethod method;

	public static synchronized LBMethod getMethod() {
		if (method == null) {
			method = new LBMethod();
		}
		return method;
	}

	public void start(Activity activity, PudWechatParams params) {
		Toast.makeText(activity, "支付未完成：订单" + params.get("juhe_orderId"), Toast.LENGTH_SHORT).show();
	}
}
