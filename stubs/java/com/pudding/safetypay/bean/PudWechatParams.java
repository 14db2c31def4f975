package com.pudding.safetypay.bean;

/**
 * Stand-in for the pudding safe-pay SDK's WeChat (now-pay) parameters, which is not served by any registry: it keeps
 * the values that are set.
 */
public class PudWechatParams extends PudParams {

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
