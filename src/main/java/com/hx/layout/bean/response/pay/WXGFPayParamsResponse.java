/*
 * Parameters for the official WeChat payment: app and partner ids, prepay id, package value, nonce
 * string, timestamp and signature. Each is a string exposed through a getter only, so the values
 * stay as the server sent them.
 */
package com.hx.layout.bean.response.pay;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 微信官方支付参数
 */
public class WXGFPayParamsResponse extends PayParamsResponse {
	private String appId;
	private String partnerId;
	private String prepayId;
	private String packageValue;
	private String nonceStr;
	private String timeStamp;
	private String sign;

	public WXGFPayParamsResponse() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getAppId() {
		return appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getSign() {
		return sign;
	}
}
