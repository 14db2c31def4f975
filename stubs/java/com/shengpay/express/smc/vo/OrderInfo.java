/*
 * Keeps each field in the order it was set; getSignOriginal leaves out signMsg and null values,
 * whereas getOrderJson puts every field, signMsg included, into a JSONObject, so the signing text
 * and the JSON differ.
 */
package com.shengpay.express.smc.vo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Shengpay SDK's order, which is not served by any registry: it keeps the
 * fields that are set and builds the order JSON and the text to sign from them.
 */
public class OrderInfo {
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	public void setCharset(String value) {
		fields.put("charset", value);
	}

	public void setMerchantNo(String value) {
		fields.put("merchantNo", value);
	}

	public void setMerchantOrderNo(String value) {
		fields.put("merchantOrderNo", value);
	}

	public void setProductName(String value) {
		fields.put("productName", value);
	}

	public void setProductDesc(String value) {
		fields.put("productDesc", value);
	}

	public void setCurrency(String value) {
		fields.put("currency", value);
	}

	public void setAmount(String value) {
		fields.put("amount", value);
	}

	public void setRequestTime(String value) {
		fields.put("requestTime", value);
	}

	public void setOutMemberId(String value) {
		fields.put("outMemberId", value);
	}

	public void setOutMemberRegistTime(String value) {
		fields.put("outMemberRegistTime", value);
	}

	public void setOutMemberRegistIP(String value) {
		fields.put("outMemberRegistIP", value);
	}

	public void setOutMemberVerifyStatus(String value) {
		fields.put("outMemberVerifyStatus", value);
	}

	public void setOutMemberName(String value) {
		fields.put("outMemberName", value);
	}

	public void setOutMemberMobile(String value) {
		fields.put("outMemberMobile", value);
	}

	public void setBankCardType(String value) {
		fields.put("bankCardType", value);
	}

	public void setBankCode(String value) {
		fields.put("bankCode", value);
	}

	public void setNotifyUrl(String value) {
		fields.put("notifyUrl", value);
	}

	public void setUserIP(String value) {
		fields.put("userIP", value);
	}

	public void setExts(String value) {
		fields.put("exts", value);
	}

	public void setSignType(String value) {
		fields.put("signType", value);
	}

	public void setSignMsg(String value) {
		fields.put("signMsg", value);
	}

	public String getUserIP() {
		return fields.get("userIP");
	}

	/** the fields but signMsg, in the order they were set, as key=value joined by '&' */
	public String getSignOriginal() {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : fields.entrySet()) {
			if (!entry.getKey().equals("signMsg") && entry.getValue() != null) {
				text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
			}
		}
		return text.toString();
	}

	public JSONObject getOrderJson() {
		JSONObject json = new JSONObject();
		try {
			for (Map.Entry<String, String> entry : fields.entrySet()) {
				json.put(entry.getKey(), entry.getValue());
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
