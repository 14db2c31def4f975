/*
 * Alipay order parameters returned by the server: partner and seller ids, the amount as total_fee,
 * the notify URL, the trade number, subject and body, the input charset, and the signature with
 * its type. Every value is a string with a getter only, so nothing in this class changes them.
 */
package com.hx.layout.bean.response.pay;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 支付宝支付参数
 */
public class AliPayParamsResponse extends PayParamsResponse {
	private String partner;
	private String total_fee;
	private String notify_url;
	private String seller_id;
	private String out_trade_no;
	private String subject;
	private String body;
	private String _input_charset;
	private String sign;
	private String sign_type;

	public AliPayParamsResponse() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getPartner() {
		return partner;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	public String get_input_charset() {
		return _input_charset;
	}

	public String getSign() {
		return sign;
	}

	public String getSign_type() {
		return sign_type;
	}
}
