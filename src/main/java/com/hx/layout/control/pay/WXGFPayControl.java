/*
 * Starts a payment through the HXMethod SDK entry. performPay fills a PudTencentParams with the
 * order id, package name, screen orientation and the prepaid-order fields of a
 * WXGFPayParamsResponse. It then calls HXMethod.start with the context cast to an Activity.
 */
package com.hx.layout.control.pay;

import android.app.Activity;
import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.bean.ScreenType;
import com.hx.layout.bean.response.pay.WXGFPayParamsResponse;
import com.hx.layout.constant.YLSYSContants;
import com.hx.layout.util.LogUtil;
import com.pudding.safetypay.PudSafePayConstans;
import com.pudding.safetypay.bean.PudTencentParams;
import com.pudding.safetypay.hx.HXMethod;
import com.ylwl.fixpatch.AntilazyLoad;

public class WXGFPayControl extends BaseControl {

	
	private WXGFPayParamsResponse mPayParamsResponse;

	public WXGFPayControl(Context context, WXGFPayParamsResponse payParamsResponse) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mPayParamsResponse = payParamsResponse;
	}

	/**
	 * orderId is only logged and stored in the request; no check is made on it here.
	 */
	public void performPay(String orderId) {
		
		LogUtil.i("WXGFPayControl--Method:performPay--"+orderId);
		
		HXMethod hxMethod = HXMethod.getMethod();
        PudTencentParams pudRequestParams = new PudTencentParams();
        pudRequestParams.setJhPayChannelType("10201");// 微信充值
        pudRequestParams.setJhPackageName(mContext.getPackageName());
        pudRequestParams.setJuhe_orderId(orderId);// 传入订单id

        // Any screen type other than SCREEN_LAND, including an unset one, is sent as portrait.
        if (YLSYSContants.SCREEN_TYPE == ScreenType.SCREEN_LAND) {
            pudRequestParams.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_LANDSCAPE);
        } else {
            pudRequestParams.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_PORTRAIT);
        }
        // These seven values are copied exactly as the server response holds them, with no check
        // for null or empty ones.
        pudRequestParams.setAppId(mPayParamsResponse.getAppId());// 微信 appid
        pudRequestParams.setPartnerId(mPayParamsResponse.getPartnerId());// 微信 partnerId
        pudRequestParams.setPrepayId(mPayParamsResponse.getPrepayId());
        pudRequestParams.setPackageValue(mPayParamsResponse.getPackageValue());
        pudRequestParams.setNonceStr(mPayParamsResponse.getNonceStr());
        pudRequestParams.setTimeStamp(mPayParamsResponse.getTimeStamp());
        pudRequestParams.setSign(mPayParamsResponse.getSign());// 签名
        
        // mContext must be an Activity, since start below casts it; otherwise a ClassCastException
        // is thrown after this log line.
        LogUtil.i("WXGFPayControl--payParamsResponse"+mPayParamsResponse.toString());

        //调用支付方法
        hxMethod.start((Activity) mContext, pudRequestParams);
	}
}
