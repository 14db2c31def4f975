/*
 * WeChat H5 payment reply: it carries only payUrl, the page address to open, which fits the URL
 * mode of PayWebActivity.
 */
package com.hx.layout.bean.response.pay;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 微信H5支付参数
 */
public class WXGFH5PayParamsResponse extends PayParamsResponse {
	private String payUrl;

	public WXGFH5PayParamsResponse() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getPayUrl() {
		return payUrl;
	}
}
