package com.pudding.safetypay.hx;

import android.app.Activity;
import android.widget.Toast;

import com.pudding.safetypay.bean.PudTencentParams;

/**
 * Stand-in for the pudding safe-pay SDK's HXMethod, which is not served by any registry. It never
 * pays: start only tells the player that the payment was not made.
 */
public class HXMethod {
	private static HXMethod method;

	public static synchronized HXMethod getMethod() {
		if (method == null) {
			method = new HXMethod();
		}
		return method;
	}

	public void start(Activity activity, PudTencentParams params) {
		Toast.makeText(activity, "支付未完成：订单" + params.get("juhe_orderId"), Toast.LENGTH_SHORT).show();
	}
}
