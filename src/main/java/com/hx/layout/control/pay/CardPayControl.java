/*
 * Opens the card payment page: performPay gets an Activity from the context through
 * TelephoneUtil.scanForActivity and passes it, with the HTML given at construction, to
 * TipManager.tipToCardPayWebActivity.
 */
package com.hx.layout.control.pay;

import android.app.Activity;
import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.manager.TipManager;
import com.hx.layout.util.TelephoneUtil;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 点卡支付
 */
public class CardPayControl extends BaseControl{
	private String htmlData;

	public CardPayControl(Context context,String htmlData) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.htmlData = htmlData;
	}
	
	public void performPay(){
		Activity activity = TelephoneUtil.scanForActivity(mContext);
		TipManager.tipToCardPayWebActivity(activity, htmlData);
	}
	

}
