package com.hx.layout.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.hx.layout.bean.PayOrderInfo;

/**
 * 校验工具
 */
public class CheckUtil {

	/**
	 * Static checks made before requests or payment: one reports whether there is a connected
	 * active network, the other validates an order and returns the text to show, or an empty
	 * string when the order is valid.
	 */
	public static boolean checkNetworkConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both getSystemService and getActiveNetworkInfo can return null, so each step is guarded.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 支付参数校验
	 *
	 * @return 参数有效时为空串，否则为要提示的信息
	 */
	public static String checkPayParamsValid(PayOrderInfo payOrderInfo) {
		if (payOrderInfo == null || TextUtils.isEmpty(payOrderInfo.getProductName())) {
			return "商品名称不能为空";
		}
		try {
			// The amount must parse as a number above zero: "0.01" passes, while "0", "-5", null
			// or "abc" (the parse throws and is logged) reach the amount message.
			if (Double.parseDouble(payOrderInfo.getAmount()) > 0) {
				return "";
			}
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
		return "支付金额必须为大于0的数字";
	}
}
