/*
 * Pairs a pay method code, such as 12 from PayCenterActivity, with the order it applies to.
 * getOrder reads through the wrapped PayOrderInfo, so that order must not be null.
 */
package com.hx.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 支付方式与订单
 */
public class PayInfoWrapper {
	private int payMethod;
	private PayOrderInfo payOrderInfo;

	public PayInfoWrapper(int payMethod, PayOrderInfo payOrderInfo) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.payMethod = payMethod;
		this.payOrderInfo = payOrderInfo;
	}

	public int getPayMethod() {
		return payMethod;
	}

	public String getOrder() {
		return payOrderInfo.getOrder();
	}

	public PayOrderInfo getPayOrderInfo() {
		return payOrderInfo;
	}
}
