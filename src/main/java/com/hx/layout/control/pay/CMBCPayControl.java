/*
 * Opens the CMBC payment page: performPay gets an Activity from the stored context through
 * TelephoneUtil.scanForActivity and hands it, with the url data given at construction, to
 * TipManager.
 */
package com.hx.layout.control.pay;

import android.app.Activity;
import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.manager.TipManager;
import com.hx.layout.util.TelephoneUtil;
import com.ylwl.fixpatch.AntilazyLoad;

public class CMBCPayControl extends BaseControl{
	
	
	
	private String urlData;

	public CMBCPayControl(Context context,String urlData) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.urlData = urlData;
	}
	
	public void performPay(){
		Activity activity = TelephoneUtil.scanForActivity(mContext);
		TipManager.tipToCMBCWebActivity(activity, urlData);
	}
	

}
