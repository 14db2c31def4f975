/*
 * Builds a WeChat payment request from a server-supplied pay-params response plus an order id, and
 * passes it to LBMethod to start the payment. Construct the control with a response, then call
 * performPay.
 */
package com.hx.layout.control.pay;

import android.app.Activity;
import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.bean.ScreenType;
import com.hx.layout.bean.response.pay.WXXYTPayParamsResponse;
import com.hx.layout.constant.YLSYSContants;
import com.pudding.safetypay.PudSafePayConstans;
import com.pudding.safetypay.bean.PudWechatParams;
import com.pudding.safetypay.lbwan.LBMethod;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 
 *@Describe:微信支付控制器
 */
@Deprecated
public class WXXYTPayControl extends BaseControl{
	
	/**
	 * Supplies every merchant field copied in performPay, so it must be non-null before that call.
	 */
	private WXXYTPayParamsResponse mPayParamsResponse;
	
	/**
	 * 构造方法
	 * @param context
	 */
	public WXXYTPayControl(Context context,WXXYTPayParamsResponse payParamsResponse) {
		super(context);
		// Boolean.FALSE unboxes to false, so the print never runs. The block only leaves a
		// reference to AntilazyLoad in the constructor.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		
		this.mPayParamsResponse=payParamsResponse;
	}
	
	/**
	 * 微信支付
	 * @param orderid
	 */
	public void performPay(String orderid) {
		
		LBMethod lbMethod = LBMethod.getMethod();
		PudWechatParams params = new PudWechatParams();
		params.setJhPayChannelType("10001");
		params.setJhPackageName(mContext.getPackageName());
		params.setJuhe_orderId(orderid);
		
		// Orientation comes from the global screen setting, not from the current context. Any
		// value other than SCREEN_LAND is sent as portrait.
		if (YLSYSContants.SCREEN_TYPE == ScreenType.SCREEN_LAND) {
			params.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_LANDSCAPE);
		} else {
			params.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_PORTRAIT);
		}
		
		params.setAppId(mPayParamsResponse.getAppId());
		params.setMhtOrderNo(mPayParamsResponse.getMhtOrderNo());
		params.setMhtOrderName(mPayParamsResponse.getMhtOrderName());
		params.setMhtOrderAmt(mPayParamsResponse.getMhtOrderAmt());
		params.setMhtOrderDetail(mPayParamsResponse.getMhtOrderDetail());
		params.setMhtOrderStartTime(mPayParamsResponse.getMhtOrderStartTime());
		params.setNotifyUrl(mPayParamsResponse.getNotifyUrl());
		params.setMhtOrderType(mPayParamsResponse.getMhtOrderType());
		params.setMhtCurrencyType(mPayParamsResponse.getMhtCurrencyType());
		params.setMhtCharset(mPayParamsResponse.getMhtCharset());
		params.setPayChannelType(mPayParamsResponse.getPayChannelType());
		params.setMhtSignType(mPayParamsResponse.getMhtSignType());
		params.setMsg(mPayParamsResponse.getMsg());
		params.setMhtSignature(mPayParamsResponse.getMhtSignature());
		
		// The cast requires the context held by BaseControl to be an Activity. A non-Activity
		// context throws ClassCastException here.
		lbMethod.start((Activity) mContext, params);
	}
}
