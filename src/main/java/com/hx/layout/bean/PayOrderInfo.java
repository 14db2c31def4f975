/*
 * Serializable order record, which PayCenterActivity receives as an Intent extra. It holds the
 * amount as a decimal string in yuan (for example "6.00"), the product name and description, and
 * the game's extra data, plus order and userName, which the SDK sets. All six fields are plain
 * strings with getters and setters, and the copy constructor copies each of them.
 */
package com.hx.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.Serializable;

/**
 * 支付订单信息：金额（元）、商品名称与描述、游戏方的订单号或透传数据；order与userName由SDK设置
 */
public class PayOrderInfo implements Serializable {
	private String amount;
	private String productName;
	private String productDesc;
	private String extra;
	private String order;
	private String userName;

	public PayOrderInfo() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Makes an independent record, so the copy can be changed, for example by setting order,
	 * without touching the caller's object.
	 */
	public PayOrderInfo(PayOrderInfo other) {
		this();
		this.amount = other.amount;
		this.productName = other.productName;
		this.productDesc = other.productDesc;
		this.extra = other.extra;
		this.order = other.order;
		this.userName = other.userName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
