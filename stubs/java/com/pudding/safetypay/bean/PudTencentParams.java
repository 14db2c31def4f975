package com.pudding.safetypay.bean;

/**
 * Stand-in for the pudding safe-pay SDK's WeChat pay parameters, which is not served by any registry: it keeps
 * the values that are set.
 */
public class PudTencentParams extends PudParams {

	public void setPartnerId(String value) {
		put("partnerId", value);
	}

	public void setPrepayId(String value) {
		put("prepayId", value);
	}

	public void setPackageValue(String value) {
		put("packageValue", value);
	}

	public void setNonceStr(String value) {
		put("nonceStr", value);
	}

	public void setTimeStamp(String value) {
		put("timeStamp", value);
	}

	public void setSign(String value) {
		put("sign", value);
	}
}
