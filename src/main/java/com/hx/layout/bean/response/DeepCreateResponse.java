/*
 * Server reply to creating an order: it adds orderid to the state and message inherited from
 * ResultWrapper.
 */
package com.hx.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 深度方下单应答
 */
public class DeepCreateResponse extends ResultWrapper {
	private String orderid;

	public DeepCreateResponse() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getOrderid() {
		return orderid;
	}
}
