/*
 * Parameters for the SFT payment channel, read-only strings grouped as follows. Merchant and order
 * data: merchant number, merchant order number, product name and description, currency, amount and
 * request time. Buyer member data: id, registration time and IP, verification status, name and
 * mobile. Bank card type and bank code, the notify URL, the user's IP and an extension field.
 * Finally the signature and its signature type.
 */
package com.hx.layout.bean.response.pay;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 盛付通支付参数
 */
public class SFTPayParamsResponse extends PayParamsResponse {
	private String charset;
	private String merchantNo;
	private String merchantOrderNo;
	private String productName;
	private String productDesc;
	private String currency;
	/**
	 * Kept as the server's string, separate from PayOrderInfo's amount; this class applies no
	 * format or unit checks.
	 */
	private String amount;
	private String requestTime;
	private String outMemberId;
	private String outMemberRegistTime;
	private String outMemberRegistIP;
	private String outMemberVerifyStatus;
	private String outMemberName;
	private String outMemberMobile;
	private String bankCardType;
	private String bankCode;
	private String notifyUrl;
	private String userIp;
	private String exts;
	private String signType;
	/**
	 * Paired with signType just above, which names how this signature value was produced.
	 */
	private String signMsg;

	public SFTPayParamsResponse() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getCharset() {
		return charset;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public String getMerchantOrderNo() {
		return merchantOrderNo;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getCurrency() {
		return currency;
	}

	public String getAmount() {
		return amount;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public String getOutMemberId() {
		return outMemberId;
	}

	public String getOutMemberRegistTime() {
		return outMemberRegistTime;
	}

	public String getOutMemberRegistIP() {
		return outMemberRegistIP;
	}

	public String getOutMemberVerifyStatus() {
		return outMemberVerifyStatus;
	}

	public String getOutMemberName() {
		return outMemberName;
	}

	public String getOutMemberMobile() {
		return outMemberMobile;
	}

	public String getBankCardType() {
		return bankCardType;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getUserIp() {
		return userIp;
	}

	public String getExts() {
		return exts;
	}

	public String getSignType() {
		return signType;
	}

	public String getSignMsg() {
		return signMsg;
	}
}
