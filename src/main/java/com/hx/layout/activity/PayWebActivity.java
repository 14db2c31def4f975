/*
 * Shows a payment page in a WebView with JavaScript enabled. If the intent carries EXTRA_HTML,
 * that markup is loaded directly; otherwise the address in EXTRA_URL is opened. The plain
 * WebViewClient keeps navigation inside the view, and the activity is registered with
 * YLActivityManager while it lives.
 */
package com.hx.layout.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hx.layout.manager.YLActivityManager;
import com.hx.layout.resource.ReflectResource;

/**
 * 网页支付：显示HTML（点卡），或打开URL（招行、微信H5）
 */
public class PayWebActivity extends Activity {
	public static final String EXTRA_HTML = "html";
	public static final String EXTRA_URL = "url";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YLActivityManager.getInstance().addActivity(this);
		View contentView = ReflectResource.getInstance(this).getLayoutView("yl_activity_pay_web");
		setContentView(contentView);
		WebView webView = (WebView) ReflectResource.getInstance(this).getWidgetView(contentView, "wv_pay");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		String html = getIntent().getStringExtra(EXTRA_HTML);
		// When both extras are set, the HTML wins, and the URL is read only when no HTML is given.
		if (html != null) {
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		} else {
			webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		YLActivityManager.getInstance().removeActivity(this);
	}
}
