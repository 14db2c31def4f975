/*
 * Turns an SFTPayParamsResponse into an order and opens the hybrid payment screen with it.
 * getOrderStr copies each response field into an OrderInfo. It sets the product description, bank
 * card type and bank code only when StringUtils.hasText accepts them, then serializes the order
 * with getOrderJson. performPay gets an Activity and passes that text to
 * TipManager.tipToHybridClientActivity.
 */
package com.hx.layout.control.pay;

import android.app.Activity;
import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.bean.response.pay.SFTPayParamsResponse;
import com.hx.layout.manager.TipManager;
import com.hx.layout.util.LogUtil;
import com.hx.layout.util.TelephoneUtil;
import com.shengpay.express.smc.utils.StringUtils;
import com.shengpay.express.smc.vo.OrderInfo;
import com.ylwl.fixpatch.AntilazyLoad;

public class SFTPayControl extends BaseControl {
	private SFTPayParamsResponse mPayParams;

	public SFTPayControl(Context context, SFTPayParamsResponse payParams) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mPayParams = payParams;
	}

	private String getOrderStr() {
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCharset(mPayParams.getCharset());
		orderInfo.setMerchantNo(mPayParams.getMerchantNo());
		orderInfo.setMerchantOrderNo(mPayParams.getMerchantOrderNo());
		orderInfo.setProductName(mPayParams.getProductName()); // 商品名称
		// Optional fields that StringUtils.hasText rejects are left unset rather than copied.
		if (StringUtils.hasText(mPayParams.getProductDesc())) {
			orderInfo.setProductDesc(mPayParams.getProductDesc()); // 商品描述
		}
		orderInfo.setCurrency(mPayParams.getCurrency());
		orderInfo.setAmount(mPayParams.getAmount());
		orderInfo.setRequestTime(mPayParams.getRequestTime());
		orderInfo.setOutMemberId(mPayParams.getOutMemberId());
		orderInfo.setOutMemberRegistTime(mPayParams.getOutMemberRegistTime());
		orderInfo.setOutMemberRegistIP(mPayParams.getOutMemberRegistIP());
		orderInfo.setOutMemberVerifyStatus(mPayParams.getOutMemberVerifyStatus());
		orderInfo.setOutMemberName(mPayParams.getOutMemberName());
		orderInfo.setOutMemberMobile(mPayParams.getOutMemberMobile());
		if (StringUtils.hasText(mPayParams.getBankCardType())) {
			orderInfo.setBankCardType(mPayParams.getBankCardType());
		}
		if (StringUtils.hasText(mPayParams.getBankCode())) {
			orderInfo.setBankCode(mPayParams.getBankCode());
		}
		orderInfo.setNotifyUrl(mPayParams.getNotifyUrl());
		orderInfo.setUserIP(mPayParams.getUserIp());
		LogUtil.i( "mPayParams.getUserIp():"+ mPayParams.getUserIp() +"----orderInfo.getUserIP():"+ orderInfo.getUserIP());
		orderInfo.setExts(mPayParams.getExts());
		orderInfo.setSignType(mPayParams.getSignType());
		orderInfo.getSignOriginal();
		// The signature is taken as delivered in the response, together with its sign type, and is
		// not computed here.
		orderInfo.setSignMsg(mPayParams.getSignMsg());
		// The OrderInfo lives only inside this call; only its JSON text leaves the method.
		return orderInfo.getOrderJson().toString();
	}

	public void performPay() {
		// The order string is rebuilt from mPayParams on every call, reading the getters at that
		// moment.
		Activity activity = TelephoneUtil.scanForActivity(mContext);
		TipManager.tipToHybridClientActivity(activity, getOrderStr());
	}

}
