/*
 * Opens the H5 payment page: performPay gets an Activity from the context through
 * TelephoneUtil.scanForActivity and passes it, with the pay URL given at construction, to
 * TipManager.tipToWXGFWebActivity.
 */
package com.hx.layout.control.pay;

import android.app.Activity;
import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.manager.TipManager;
import com.hx.layout.util.TelephoneUtil;
import com.ylwl.fixpatch.AntilazyLoad;

public class WXGFH5PayControl extends BaseControl{
	private String payUrl;

	public WXGFH5PayControl(Context context,String payUrl) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.payUrl = payUrl;
	}
	
	public void performPay(){
		Activity activity = TelephoneUtil.scanForActivity(mContext);
		TipManager.tipToWXGFWebActivity(activity, payUrl);
	}
}
