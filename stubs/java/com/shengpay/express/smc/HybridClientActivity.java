package com.shengpay.express.smc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Shengpay SDK's pay screen, which is not served by any registry: it shows the
 * order JSON it was given and never pays.
 */
public class HybridClientActivity extends Activity {
	public static final String EXTRA_ORDER = "orderInfo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		textView.setText("盛付通支付（未支付）\n" + getIntent().getStringExtra(EXTRA_ORDER));
		setContentView(textView);
	}
}
