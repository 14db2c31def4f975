/*
 * Tests YLSYGame.pay end to end. An order is validated, the SDK starts the pay center, and each
 * button there is tapped to see which callback, toast or next screen follows. Under Robolectric a
 * started activity is only recorded, so the helpers capture its intent and build the next activity
 * from it. Outcomes depend on the server: its order ids, its answer for each pay method, and any
 * coins or vouchers a test adds with give.
 */
package com.hx.layout.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.hx.layout.SdkTestBase;
import com.hx.layout.activity.PayCenterActivity;
import com.hx.layout.activity.PayWebActivity;
import com.hx.layout.bean.PayOrderInfo;
import com.hx.layout.http.RequestApi;
import com.hx.layout.resource.ReflectResource;
import com.shengpay.express.smc.HybridClientActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PayTest extends SdkTestBase {
	private String account;

	private static PayOrderInfo order(String productName, String amount) {
		PayOrderInfo order = new PayOrderInfo();
		order.setProductName(productName);
		order.setAmount(amount);
		return order;
	}

	private void login() throws Exception {
		authorize("false");
		account = newAccount();
		loginAs(account, "pw");
		// Drops the login callbacks so the assertions below see pay callbacks only.
		calls.clear();
	}

	/** pays 6.00 through YLSYGame.pay and opens the pay center it starts */
	private PayCenterActivity payCenter() throws Exception {
		YLSYGame.pay(activity, order("60 元宝", "6.00"), this);
		waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
		// getNextStartedActivity removes the intent it returns, unlike peek, so a second
		// payCenter() call waits for a new start.
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(PayCenterActivity.class, intent).setup().get();
	}

	private void tap(Activity screen, String button) {
		ReflectResource.getInstance(screen).getWidgetView(screen.getWindow().getDecorView(), button).performClick();
	}

	/**
	 * Consuming each intent lets several taps on the same screen be checked one after another.
	 */
	private Intent startedBy(Activity screen) throws Exception {
		waitFor(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
		return Shadows.shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void invalidOrderIsCancelledWithAToast() throws Exception {
		login();
		YLSYGame.pay(activity, order("", "6.00"), this);
		assertEquals("商品名称不能为空", ShadowToast.getTextOfLatestToast());
		YLSYGame.pay(activity, order("60 元宝", "0"), this);
		assertEquals("支付金额必须为大于0的数字", ShadowToast.getTextOfLatestToast());
		YLSYGame.pay(activity, order("60 元宝", "六元"), this);
		assertEquals(Arrays.asList("payCancel", "payCancel", "payCancel"), calls);
	}

	@Test
	public void aFailedIdentityRefreshCancelsThePayment() throws Exception {
		login();
		// Deletes the account on the server, which then fails every request for it, so the refresh
		// before paying fails.
		RequestApi.post("user/delete", false, "userName", account, "password", "pw");
		YLSYGame.pay(activity, order("60 元宝", "6.00"), this);
		waitFor(() -> !calls.isEmpty());
		assertEquals(Arrays.asList("payCancel"), calls);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(Shadows.shadowOf(activity).peekNextStartedActivity());
	}

	@Test
	public void payCenterShowsTheOrderTheStandInCreated() throws Exception {
		login();
		PayCenterActivity center = payCenter();
		PayOrderInfo order = (PayOrderInfo) center.getIntent().getSerializableExtra(PayCenterActivity.EXTRA_ORDER);
		// The server names each order HX followed by its running counter.
		assertTrue(order.getOrder().startsWith("HX"));
		assertEquals(account, order.getUserName());
		TextView orderView = (TextView) ReflectResource.getInstance(center).getWidgetView(
				center.getWindow().getDecorView(), "tv_order");
		assertEquals(order.getOrder(), orderView.getText().toString());
	}

	@Test
	public void alipayNotPaidIsACancel() throws Exception {
		login();
		PayCenterActivity center = payCenter();
		// PayTask answers resultStatus 6001 on every call, which the SDK must report as a cancel
		// before closing the pay center.
		tap(center, "btn_alipay");
		waitFor(() -> !calls.isEmpty());
		assertEquals(Arrays.asList("payCancel"), calls);
		assertTrue(center.isFinishing());
	}

	@Test
	public void platformCoinsAreRefusedUntilTheUserHasEnough() throws Exception {
		login();
		tap(payCenter(), "btn_coin");
		waitFor(() -> !calls.isEmpty());
		assertEquals(Arrays.asList("payFailed"), calls);
		assertEquals("平台币余额不足", ShadowToast.getTextOfLatestToast());

		// The first try fails with zero coins. After 10 coins are added, a new 6.00 order succeeds
		// and the server deducts it: 10 - 6 = 4, printed as the double 4.0. calls is not cleared
		// in between, so success is the second entry.
		give(account, "coins", "10");
		tap(payCenter(), "btn_coin");
		waitFor(() -> calls.size() == 2);
		assertEquals("paySuccess", calls.get(1));
		assertTrue(serverUser(account).contains("\"coins\":4.0"));
	}

	@Test
	public void aVoucherThatCoversTheOrderPaysIt() throws Exception {
		login();
		// A voucher of 6 covers the 6.00 order, so the server answers state 4 before it looks at
		// the pay method; any button would do.
		give(account, "voucher", "满6减6", "voucherAmount", "6");
		tap(payCenter(), "btn_alipay");
		waitFor(() -> !calls.isEmpty());
		assertEquals(Arrays.asList("paySuccess"), calls);
	}

	@Test
	public void cardOpensTheWebPayPageWithTheHtml() throws Exception {
		login();
		PayCenterActivity center = payCenter();
		tap(center, "btn_card");
		Intent intent = startedBy(center);
		// For the card method the server answers with a raw HTML page, not JSON; the SDK must
		// carry it in the intent and load it into the web view.
		assertTrue(intent.getStringExtra(PayWebActivity.EXTRA_HTML).contains("点卡支付"));
		PayWebActivity web = Robolectric.buildActivity(PayWebActivity.class, intent).setup().get();
		WebView webView = (WebView) ReflectResource.getInstance(web).getWidgetView(web.getWindow().getDecorView(), "wv_pay");
		assertTrue(Shadows.shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<html>"));
	}

	@Test
	public void cmbcWechatAndShengpayOpenTheirScreens() throws Exception {
		login();
		PayCenterActivity center = payCenter();
		String orderId = ((PayOrderInfo) center.getIntent().getSerializableExtra(PayCenterActivity.EXTRA_ORDER)).getOrder();
		tap(center, "btn_cmbc");
		// cmbc gets a bare URL from the server and wxh5 a payUrl field; both must reach the web
		// page unchanged.
		assertEquals("http://localhost/cmbc/pay?orderid=" + orderId, startedBy(center).getStringExtra(PayWebActivity.EXTRA_URL));
		tap(center, "btn_wxh5");
		assertEquals("http://localhost/wxh5/pay?orderid=" + orderId, startedBy(center).getStringExtra(PayWebActivity.EXTRA_URL));
		tap(center, "btn_shengpay");
		Intent shengpay = startedBy(center);
		assertEquals(HybridClientActivity.class.getName(), shengpay.getComponent().getClassName());
		// The shengpay intent targets HybridClientActivity and carries order JSON built from the
		// server's fields; none of these three buttons reports a callback when its screen opens.
		assertTrue(shengpay.getStringExtra(HybridClientActivity.EXTRA_ORDER).contains("\"merchantOrderNo\":\"" + orderId + "\""));
		assertTrue(calls.isEmpty());
	}

	@Test
	public void backKeyInThePayCenterIsACancel() throws Exception {
		login();
		PayCenterActivity center = payCenter();
		center.onBackPressed();
		assertEquals(Arrays.asList("payCancel"), calls);
		assertTrue(center.isFinishing());
	}
}
