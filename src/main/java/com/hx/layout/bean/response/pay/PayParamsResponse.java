/*
 * Common base for the pay-parameter replies of each method. It adds nothing to ResultWrapper, so
 * for platform coin payment it stands alone as just a state and a message.
 */
package com.hx.layout.bean.response.pay;

import com.hx.layout.bean.response.ResultWrapper;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 支付参数应答（平台币支付）
 */
public class PayParamsResponse extends ResultWrapper {

	public PayParamsResponse() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
