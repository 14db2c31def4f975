package com.pudding.safetypay.bean;

import java.util.HashMap;

/**
 * Stand-in for the pudding safe-pay SDK's WeChat pay parameters, which is not served by any registry: it keeps
 * the values that are set.
 */
public class PudTencentParams extends HashMap<String, String> {

	public void setJhPayChannelType(String value) {
		put("jhPayChannelType", value);
	}

	public void setJhPackageName(String value) {
		put("jhPackageName", value);
	}

	public void setJuhe_orderId(String value) {
		put("juhe_orderId", value);
	}

	public void setJuhe_screentype(String value) {
		put("juhe_screentype", value);
	}

	public void setAppId(String value) {
		put("appId", value);
	}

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
