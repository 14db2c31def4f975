package com.pudding.safetypay.bean;

import java.util.HashMap;

/**
 * Stand-in for the pudding safe-pay SDK's parameters that both of its pay methods take, which are
 * not served by any registry: it keeps the values that are set.
 */
public class PudParams extends HashMap<String, String> {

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
}
