package com.pudding.safetypay.bean;

import java.util.HashMap;

/**
 * Stand-in for the pudding safe-pay SDK's WeChat (now-pay) parameters, which is not served by any registry: it keeps
 * the values that are set.
 */
public class PudWechatParams extends HashMap<String, String> {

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

	public void setMhtOrderNo(String value) {
		put("mhtOrderNo", value);
	}

	public void setMhtOrderName(String value) {
		put("mhtOrderName", value);
	}

	public void setMhtOrderAmt(String value) {
		put("mhtOrderAmt", value);
	}

	public void setMhtOrderDetail(String value) {
		put("mhtOrderDetail", value);
	}

	public void setMhtOrderStartTime(String value) {
		put("mhtOrderStartTime", value);
	}

	public void setNotifyUrl(String value) {
		put("notifyUrl", value);
	}

	public void setMhtOrderType(String value) {
		put("mhtOrderType", value);
	}

	public void setMhtCurrencyType(String value) {
		put("mhtCurrencyType", value);
	}

	public void setMhtCharset(String value) {
		put("mhtCharset", value);
	}

	public void setPayChannelType(String value) {
		put("payChannelType", value);
	}

	public void setMhtSignType(String value) {
		put("mhtSignType", value);
	}

	public void setMsg(String value) {
		put("msg", value);
	}

	public void setMhtSignature(String value) {
		put("mhtSignature", value);
	}
}
