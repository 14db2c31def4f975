/*
 * WeChat pay parameters for a further channel: appId, the merchant order number, name, amount,
 * detail and start time, the order type, currency and charset, the notify URL, the pay channel
 * type, the signature type and signature, and a msg field. All are strings with getters only, so
 * this class neither parses nor checks them and the values reach their readers unchanged.
 */
package com.hx.layout.bean.response.pay;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 微信（现在支付）支付参数
 */
public class WXXYTPayParamsResponse extends PayParamsResponse {
	private String appId;
	private String mhtOrderNo;
	private String mhtOrderName;
	private String mhtOrderAmt;
	private String mhtOrderDetail;
	private String mhtOrderStartTime;
	private String notifyUrl;
	private String mhtOrderType;
	private String mhtCurrencyType;
	private String mhtCharset;
	private String payChannelType;
	private String mhtSignType;
	private String msg;
	private String mhtSignature;

	public WXXYTPayParamsResponse() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getAppId() {
		return appId;
	}

	public String getMhtOrderNo() {
		return mhtOrderNo;
	}

	public String getMhtOrderName() {
		return mhtOrderName;
	}

	public String getMhtOrderAmt() {
		return mhtOrderAmt;
	}

	public String getMhtOrderDetail() {
		return mhtOrderDetail;
	}

	public String getMhtOrderStartTime() {
		return mhtOrderStartTime;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getMhtOrderType() {
		return mhtOrderType;
	}

	public String getMhtCurrencyType() {
		return mhtCurrencyType;
	}

	public String getMhtCharset() {
		return mhtCharset;
	}

	public String getPayChannelType() {
		return payChannelType;
	}

	public String getMhtSignType() {
		return mhtSignType;
	}

	public String getMsg() {
		return msg;
	}

	public String getMhtSignature() {
		return mhtSignature;
	}
}
