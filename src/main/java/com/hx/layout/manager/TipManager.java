/*
 * Static helpers that start the SDK's screens from an Activity. Each passes the one value the
 * screen needs as an Intent extra: the order for the pay center, HTML or a URL for the web pay
 * screen, and an order JSON for the hybrid client.
 */
package com.hx.layout.manager;

import android.app.Activity;
import android.content.Intent;

import com.hx.layout.activity.PayCenterActivity;
import com.hx.layout.activity.PayWebActivity;
import com.hx.layout.bean.PayOrderInfo;
import com.shengpay.express.smc.HybridClientActivity;

/**
 * 界面跳转
 */
public class TipManager {

	public static void tipToPayCenterActivity(Activity activity, PayOrderInfo payOrderInfo) {
		// The PayOrderInfo goes in as an extra, so it must be Serializable or Parcelable.
		activity.startActivity(new Intent(activity, PayCenterActivity.class).putExtra(
				PayCenterActivity.EXTRA_ORDER, payOrderInfo));
	}

	/**
	 * 点卡支付页面（HTML）
	 */
	public static void tipToCardPayWebActivity(Activity activity, String htmlData) {
		activity.startActivity(new Intent(activity, PayWebActivity.class).putExtra(
				PayWebActivity.EXTRA_HTML, htmlData));
	}

	public static void tipToCMBCWebActivity(Activity activity, String url) {
		activity.startActivity(new Intent(activity, PayWebActivity.class).putExtra(
				PayWebActivity.EXTRA_URL, url));
	}

	public static void tipToWXGFWebActivity(Activity activity, String url) {
		// Same screen and extra as the CMBC page; only the method name differs.
		tipToCMBCWebActivity(activity, url);
	}

	/**
	 * 盛付通支付界面，orderJson为订单JSON
	 */
	public static void tipToHybridClientActivity(Activity activity, String orderJson) {
		activity.startActivity(new Intent(activity, HybridClientActivity.class).putExtra(
				HybridClientActivity.EXTRA_ORDER, orderJson));
	}
}
