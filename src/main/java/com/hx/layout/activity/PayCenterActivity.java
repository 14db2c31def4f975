/*
 * Shows an order and lets the user pick one of six pay methods. onCreate reads the PayOrderInfo
 * extra, fills the product, amount and order views, and sets this activity as click listener on
 * each method button. A click finds the button's index, wraps the matching method code and the
 * order in a PayInfoWrapper, and hands it to PayControl with payResultCallBack. That callback maps
 * the status to the host's PayCallBack and finishes the activity. Back press reports a cancel
 * through the same path, and the activity is added to YLActivityManager in onCreate and removed in
 * onDestroy.
 */
package com.hx.layout.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hx.layout.bean.PayInfoWrapper;
import com.hx.layout.bean.PayOrderInfo;
import com.hx.layout.callback.PayCallBack;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.control.pay.PayControl;
import com.hx.layout.manager.CallBackManager;
import com.hx.layout.manager.YLActivityManager;
import com.hx.layout.resource.ReflectResource;

/**
 * 支付中心：显示订单，每种支付方式一个按钮，支付结果转为PayCallBack回调
 */
public class PayCenterActivity extends Activity implements View.OnClickListener {
	/**
	 * The caller must put a PayOrderInfo under this key. onCreate reads it and uses it right away,
	 * so it has to be present.
	 */
	public static final String EXTRA_ORDER = "payOrderInfo";
	/** 按钮与PayControl支付方式：1支付宝 2盛付通 3平台币 4点卡 5招行 12微信H5 */
	private static final String[] METHOD_BUTTONS = { "btn_alipay", "btn_shengpay", "btn_coin",
			"btn_card", "btn_cmbc", "btn_wxh5" };
	/**
	 * Parallel to METHOD_BUTTONS, entry i of one belongs to entry i of the other, so both arrays
	 * must keep the same length and order.
	 */
	private static final int[] METHODS = { 1, 2, 3, 4, 5, 12 };
	private View contentView;
	private PayOrderInfo mPayOrderInfo;
	private PayControl mPayControl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YLActivityManager.getInstance().addActivity(this);
		mPayOrderInfo = (PayOrderInfo) getIntent().getSerializableExtra(EXTRA_ORDER);
		mPayControl = new PayControl(this);
		ReflectResource resource = ReflectResource.getInstance(this);
		contentView = resource.getLayoutView("yl_activity_pay_center");
		setContentView(contentView);
		((TextView) resource.getWidgetView(contentView, "tv_product")).setText(mPayOrderInfo.getProductName());
		((TextView) resource.getWidgetView(contentView, "tv_amount")).setText("￥" + mPayOrderInfo.getAmount());
		((TextView) resource.getWidgetView(contentView, "tv_order")).setText(mPayOrderInfo.getOrder());
		for (String name : METHOD_BUTTONS) {
			resource.getWidgetView(contentView, name).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < METHODS.length; i++) {
			// The clicked view is compared by identity with each named button. For example, a
			// click on btn_wxh5 at index 5 sends method 12.
			if (v == ReflectResource.getInstance(this).getWidgetView(contentView, METHOD_BUTTONS[i])) {
				mPayControl.pay(new PayInfoWrapper(METHODS[i], mPayOrderInfo), payResultCallBack);
			}
		}
	}

	/**
	 * 5成功、6失败、3取消；支付宝以1回报其resultStatus：9000成功、6001取消、其他失败
	 */
	private ActionCallBack payResultCallBack = new ActionCallBack() {

		@Override
		public void onActionResult(int status, Object object) {
			// Once the activity is finishing, for example after back press has already reported a
			// cancel, a late result is dropped, so the host gets no second callback.
			if (isFinishing()) {
				return;
			}
			if (status == 1) {
				// Alipay's status 1 is turned into the common codes: "9000" becomes 5 (success),
				// "6001" becomes 3 (cancel), and any other value or null becomes 6 (failure).
				status = "9000".equals(object) ? 5 : "6001".equals(object) ? 3 : 6;
			}
			PayCallBack payCallBack = CallBackManager.getInstance().getPayCallBack();
			if (payCallBack != null) {
				if (status == 5) {
					payCallBack.onPaySuccess();
				} else if (status == 3) {
					payCallBack.onPayCancel();
				} else {
					payCallBack.onPayFailed();
				}
			}
			// The activity finishes even when no PayCallBack is registered.
			finish();
		}
	};

	@Override
	public void onBackPressed() {
		mPayControl.cancelTask();
		// Stops PayControl's pending work first, then reports status 3, which calls onPayCancel
		// and finishes the activity in place of the default back handling.
		payResultCallBack.onActionResult(3, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		YLActivityManager.getInstance().removeActivity(this);
	}
}
